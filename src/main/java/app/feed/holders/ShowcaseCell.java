package app.feed.holders;

import com.codes.entity.CODESContentObject;

/**
 * Inline cell of SHOWCASE type. The caller's config object is changed in place, not copied.
 */
public class ShowcaseCell extends BaseInlineCell {

    public ShowcaseCell(InlineViewHolder.InlineConfig config) {
        super(withShowcaseType(config));
    }

    // the type has to be set before the base constructor runs
    private static InlineViewHolder.InlineConfig withShowcaseType(InlineViewHolder.InlineConfig config) {
        config.type = InlineViewHolder.InlineType.SHOWCASE;
        return config;
    }

    @Override
    public void bind(int pos, CODESContentObject content) {
        super.bind(pos, content);
    }
}
