/*
 * Builds a news-style cell of type SIMPLE, running the base class's setupLayout and setupViews
 * after construction. The static helper sets the type because no statement can come before the
 * super call, and it changes the caller's config object too. Each bind reapplies the rounded style
 * to item_layout.
 */
package app.feed.holders;

import com.codes.entity.CODESContentObject;
import com.codes.ui.view.custom.RoundRectLayout;

public class RoundedSimpleCell extends BaseNewsViewHolder {

    public RoundedSimpleCell(InlineViewHolder.InlineConfig config) {
        super(withSimpleType(config));
        setupLayout();
        setupViews();
    }

    // the type has to be set before the base constructor runs
    private static InlineViewHolder.InlineConfig withSimpleType(InlineViewHolder.InlineConfig config) {
        config.type = InlineViewHolder.InlineType.SIMPLE;
        return config;
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        applyRoundedStyle((RoundRectLayout) itemView.findViewById(com.ammo.runtime.tv.R.id.item_layout));
    }
}
