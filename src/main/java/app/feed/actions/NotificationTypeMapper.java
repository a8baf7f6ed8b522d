package app.feed.actions;

import com.codes.entity.CODESContentObject;
import com.codes.entity.ObjectType;

import java.util.Map;

/**
 * Every object resolves to the notification view type; neither the object nor the display options
 * are consulted.
 */
public final class NotificationTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final NotificationTypeMapper INSTANCE = new NotificationTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        Map<ObjectType, ContentListAdapter.ViewTypeResolver> typeMappers = ContentListAdapter.RESOLVERS;
        return ContentListAdapter.ViewType.NOTIFICATION;
    }
}
