package app.feed.actions;

import com.codes.entity.CODESContentObject;
import com.codes.entity.ObjectType;

import java.util.Map;

public final class BookTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final BookTypeMapper INSTANCE = new BookTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        Map<ObjectType, ContentListAdapter.ViewTypeResolver> typeMappers = ContentListAdapter.RESOLVERS;
        // Books choose between two layouts by the details flag alone; every other display option
        // is ignored.
        return filter.withDetails ? ContentListAdapter.ViewType.BOOK_WITH_DETAILS : ContentListAdapter.ViewType.BOOK;
    }
}
