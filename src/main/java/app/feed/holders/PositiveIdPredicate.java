package app.feed.holders;

import l.a.j0.n_2;

/** Accepts positive values. */
public final class PositiveIdPredicate implements n_2 {
    public static final PositiveIdPredicate INSTANCE = new PositiveIdPredicate();

    @Override
    public final boolean test(Object obj) {
        // Zero and negative ids fail, and a null input throws on unboxing.
        return ((Long) obj).longValue() > 0;
    }
}
