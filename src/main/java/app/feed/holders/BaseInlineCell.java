package app.feed.holders;

/**
 * A plain inline cell: thumbnail, title overlay and inline text, as the base binds them.
 */
public class BaseInlineCell extends InlineViewHolder {

    public BaseInlineCell(InlineConfig config) {
        super(config);
    }
}
