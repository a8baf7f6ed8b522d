package app.feed.holders;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.function.Function;

/** Maps a LinearLayoutManager to whether its orientation is vertical. */
public final class VerticalOrientationFunction implements Function {
    public static final VerticalOrientationFunction INSTANCE = new VerticalOrientationFunction();

    @Override
    public final Object apply(Object obj) {
        // HORIZONTAL maps to false.
        return ((LinearLayoutManager) obj).getOrientation() == LinearLayoutManager.VERTICAL;
    }
}
