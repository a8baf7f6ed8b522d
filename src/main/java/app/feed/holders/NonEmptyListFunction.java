package app.feed.holders;

import java.util.List;

import l.a.j0.g_2;

public final class NonEmptyListFunction implements g_2<List, Boolean> {
    public static final NonEmptyListFunction INSTANCE = new NonEmptyListFunction();

    /**
     * A null list throws NullPointerException rather than counting as empty.
     */
    @Override
    public final Boolean apply(List list) {
        return !list.isEmpty();
    }
}
