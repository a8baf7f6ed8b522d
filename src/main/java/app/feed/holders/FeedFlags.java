package app.feed.holders;

/**
 * Feed switches: ENABLED gives legacy news cells the full-width thumbnail.
 */
public final class FeedFlags {
    public static boolean ENABLED = true;

    private FeedFlags() {
    }
}
