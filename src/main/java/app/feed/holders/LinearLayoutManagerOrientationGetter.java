/*
 * Shared function object that returns the orientation of a layout manager as a boxed int. The
 * input must really be a LinearLayoutManager or the cast fails, so a check such as
 * LinearLayoutManagerPredicate goes before it.
 */
package app.feed.holders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Function;

/** Reads the orientation of a LinearLayoutManager. */
public final class LinearLayoutManagerOrientationGetter implements Function {
    public static final LinearLayoutManagerOrientationGetter INSTANCE = new LinearLayoutManagerOrientationGetter();

    @Override
    public final Object apply(Object obj) {
        return ((LinearLayoutManager) ((RecyclerView.LayoutManager) obj)).getOrientation();
    }
}
