/*
 * Shared function object that takes a RecyclerView and returns its layout manager, or null when
 * none is set; any input that is not a RecyclerView fails on the cast.
 */
package app.feed.holders;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Function;

/** Returns the layout manager of a RecyclerView. */
public final class LayoutManagerGetter implements Function {
    public static final LayoutManagerGetter INSTANCE = new LayoutManagerGetter();

    @Override
    public final Object apply(Object obj) {
        return ((RecyclerView) obj).getLayoutManager();
    }
}
