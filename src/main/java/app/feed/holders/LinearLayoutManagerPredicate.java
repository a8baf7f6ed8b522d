package app.feed.holders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import l.a.j0.n_2;

/** Accepts layout managers that are LinearLayoutManagers. */
public final class LinearLayoutManagerPredicate implements n_2 {
    public static final LinearLayoutManagerPredicate INSTANCE = new LinearLayoutManagerPredicate();

    @Override
    public final boolean test(Object obj) {
        // Subclasses such as GridLayoutManager also pass, since they extend LinearLayoutManager.
        return ((RecyclerView.LayoutManager) obj) instanceof LinearLayoutManager;
    }
}
