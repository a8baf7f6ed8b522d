package app.feed.actions;

import com.codes.entity.CODESContentObject;
import com.codes.entity.ObjectType;

import java.util.Map;

/**
 * Always maps to the comment view type, whatever object or display options are passed in.
 */
public final class CommentTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final CommentTypeMapper INSTANCE = new CommentTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        Map<ObjectType, ContentListAdapter.ViewTypeResolver> typeMappers = ContentListAdapter.RESOLVERS;
        return ContentListAdapter.ViewType.COMMENT;
    }
}
