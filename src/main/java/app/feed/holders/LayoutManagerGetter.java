package app.feed.holders;

import androidx.recyclerview.widget.RecyclerView;

import l.a.j0.g_2;

/** Returns the layout manager of a RecyclerView. */
public final class LayoutManagerGetter implements g_2 {
    public static final LayoutManagerGetter INSTANCE = new LayoutManagerGetter();

    /**
     * Casts without a check, so anything but a RecyclerView throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        return ((RecyclerView) obj).getLayoutManager();
    }
}
