package app.feed.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import l.a.j0.n_2;

/** Accepts views that are RecyclerViews. */
public final class RecyclerViewPredicate implements n_2 {
    public static final RecyclerViewPredicate INSTANCE = new RecyclerViewPredicate();

    @Override
    public final boolean test(Object obj) {
        // Subclasses of RecyclerView pass too, and a null view fails rather than throwing.
        return ((View) obj) instanceof RecyclerView;
    }
}
