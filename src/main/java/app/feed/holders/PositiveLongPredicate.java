package app.feed.holders;

import l.a.j0.n_2;

/** Accepts positive values. */
public final class PositiveLongPredicate implements n_2 {
    public static final PositiveLongPredicate INSTANCE = new PositiveLongPredicate();

    @Override
    public final boolean test(Object obj) {
        // Zero and negative values fail, and a null input throws on unboxing.
        return ((Long) obj).longValue() > 0;
    }
}
