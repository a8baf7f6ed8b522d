/*
 * Shared predicate that is true for a LinearLayoutManager or any subclass, and false for other
 * layout managers and for null; non-LayoutManager input fails the cast.
 */
package app.feed.holders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Predicate;

/** Accepts layout managers that are LinearLayoutManagers. */
public final class LinearLayoutManagerPredicate implements Predicate {
    public static final LinearLayoutManagerPredicate INSTANCE = new LinearLayoutManagerPredicate();

    @Override
    public final boolean test(Object obj) {
        return ((RecyclerView.LayoutManager) obj) instanceof LinearLayoutManager;
    }
}
