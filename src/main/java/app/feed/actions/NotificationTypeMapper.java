/*
 * Always returns NOTIFICATION as the row type. The resolver holds no state, so its single shared
 * INSTANCE serves all callers.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

public final class NotificationTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final NotificationTypeMapper INSTANCE = new NotificationTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        return ContentListAdapter.ViewType.NOTIFICATION;
    }
}
