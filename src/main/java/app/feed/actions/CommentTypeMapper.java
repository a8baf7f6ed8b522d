/*
 * Maps every content object to the COMMENT row type; neither the object nor the display options
 * affect the result.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

public final class CommentTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final CommentTypeMapper INSTANCE = new CommentTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        return ContentListAdapter.ViewType.COMMENT;
    }
}
