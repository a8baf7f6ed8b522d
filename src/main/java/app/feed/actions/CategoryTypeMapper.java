package app.feed.actions;

import com.codes.entity.CODESContentObject;
import com.codes.entity.ObjectType;

import java.util.Map;

/**
 * Always maps to the category view type; the content object and display options do not change the
 * result.
 */
public final class CategoryTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final CategoryTypeMapper INSTANCE = new CategoryTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        Map<ObjectType, ContentListAdapter.ViewTypeResolver> typeMappers = ContentListAdapter.RESOLVERS;
        return ContentListAdapter.ViewType.CATEGORY;
    }
}
