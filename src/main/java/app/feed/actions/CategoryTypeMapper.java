/*
 * Maps every content object to the CATEGORY row type, ignoring both the object and the display
 * options.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

public final class CategoryTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final CategoryTypeMapper INSTANCE = new CategoryTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        return ContentListAdapter.ViewType.CATEGORY;
    }
}
