/*
 * Resolves every content object to the IMAGE row type, whatever object or display options are
 * passed.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

public final class ImageTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final ImageTypeMapper INSTANCE = new ImageTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        return ContentListAdapter.ViewType.IMAGE;
    }
}
