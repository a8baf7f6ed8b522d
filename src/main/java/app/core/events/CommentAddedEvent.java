/*
 * Pairs a comment with the added flag; both are fixed when the event is built.
 */
package app.core.events;

import com.codes.entity.social.Comment;

/**
 * A comment was posted.
 */
public class CommentAddedEvent {
    public final boolean added;
    public final Comment comment;

    public CommentAddedEvent(boolean added, Comment comment) {
        this.added = added;
        this.comment = comment;
    }
}
