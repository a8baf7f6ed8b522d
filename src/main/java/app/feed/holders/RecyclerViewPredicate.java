/*
 * Shared predicate that is true when a view is a RecyclerView or any subclass, and false for other
 * views and for null.
 */
package app.feed.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Predicate;

/** Accepts views that are RecyclerViews. */
public final class RecyclerViewPredicate implements Predicate {
    public static final RecyclerViewPredicate INSTANCE = new RecyclerViewPredicate();

    @Override
    public final boolean test(Object obj) {
        return ((View) obj) instanceof RecyclerView;
    }
}
