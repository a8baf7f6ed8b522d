/*
 * Turns a Float aspect ratio into a full-width thumbnail height, truncated to int; with a 1080 px
 * screen, 1.5 gives 720.
 */
package app.feed.holders;

import java.util.function.Function;

public final class ThumbnailHeightMapper implements Function {
    public static final ThumbnailHeightMapper INSTANCE = new ThumbnailHeightMapper();

    @Override
    public final Object apply(Object o) {
        Float aspectRatio = (Float) o;
        return (int) (InlineViewHolder.SCREEN_WIDTH / aspectRatio);
    }
}
