/*
 * Turns an aspect ratio into a pixel height for the full screen width.
 */
package app.feed.holders;

import java.util.function.Function;

public final class ScaleRatioFunction implements Function<Float, Integer> {
    public static final ScaleRatioFunction INSTANCE = new ScaleRatioFunction();

    @Override
    public final Integer apply(Float ratio) {
        // Example: a width of 1080 with ratio 1.5 gives 720. A ratio of 0 gives Integer.MAX_VALUE,
        // and a null ratio throws.
        return (int) (InlineViewHolder.SCREEN_WIDTH / ratio);
    }
}
