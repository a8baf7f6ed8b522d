/*
 * Shared predicate that accepts a Long only when it is above zero, rejecting 0 and negatives;
 * non-Long input fails the cast.
 */
package app.feed.holders;

import java.util.function.Predicate;

/** Accepts positive values. */
public final class PositiveIdPredicate implements Predicate {
    public static final PositiveIdPredicate INSTANCE = new PositiveIdPredicate();

    @Override
    public final boolean test(Object obj) {
        return ((Long) obj).longValue() > 0;
    }
}
