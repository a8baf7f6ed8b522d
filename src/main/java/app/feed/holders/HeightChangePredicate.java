package app.feed.holders;

import java.util.function.Predicate;

/**
 * Used by updateThumbnailHeight. It is true only for a height that differs from the thumbnail's
 * current layout height.
 */
public final class HeightChangePredicate implements Predicate {
    public final InlineViewHolder holder;

    @Override
    public final boolean test(Object o) {
        // The argument must be a non-null Integer, and the thumbnail view must already have layout
        // params.
        Integer height = (Integer) o;
        // only pass heights that differ from the current thumbnail height
        return height.intValue() != holder.thumbnailView.getLayoutParams().height;
    }

    public HeightChangePredicate(InlineViewHolder holder) {
        this.holder = holder;
    }
}
