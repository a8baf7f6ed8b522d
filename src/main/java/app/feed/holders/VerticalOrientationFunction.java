package app.feed.holders;

import androidx.recyclerview.widget.LinearLayoutManager;

import l.a.j0.g_2;

/** Maps a LinearLayoutManager to whether its orientation is vertical. */
public final class VerticalOrientationFunction implements g_2 {
    public static final VerticalOrientationFunction INSTANCE = new VerticalOrientationFunction();

    @Override
    public final Object apply(Object obj) {
        // Orientation 1 is LinearLayoutManager.VERTICAL, so HORIZONTAL (0) maps to false.
        return ((LinearLayoutManager) obj).getOrientation() == 1;
    }
}
