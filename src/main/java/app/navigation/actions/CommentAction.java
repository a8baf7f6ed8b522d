package app.navigation.actions;

import com.codes.entity.social.Post;

/**
 * Asks for the comment screen of a post.
 */
public class CommentAction {
    public final Post post;

    public CommentAction(Post post) {
        this.post = post;
    }
}
