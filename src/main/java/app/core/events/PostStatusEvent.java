package app.core.events;

/**
 * A user's posts changed: they posted (or removed) something.
 */
public class PostStatusEvent {
    public final String userId;
    public final boolean posted;

    public PostStatusEvent(String userId, boolean posted) {
        this.userId = userId;
        this.posted = posted;
    }
}
