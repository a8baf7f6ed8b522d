/*
 * Resolves every content object to the INFO row type; both arguments are ignored.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

public final class InfoTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final InfoTypeMapper INSTANCE = new InfoTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        return ContentListAdapter.ViewType.INFO;
    }
}
