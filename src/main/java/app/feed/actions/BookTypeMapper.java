/*
 * Picks the book row type for a content object from the filter's withDetails flag alone:
 * BOOK_WITH_DETAILS when it is set, BOOK otherwise.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

public final class BookTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final BookTypeMapper INSTANCE = new BookTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        return filter.withDetails ? ContentListAdapter.ViewType.BOOK_WITH_DETAILS : ContentListAdapter.ViewType.BOOK;
    }
}
