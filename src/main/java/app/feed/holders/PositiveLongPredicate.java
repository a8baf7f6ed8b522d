/*
 * Shared predicate that is true only for a Long greater than zero, so 0 and -5 both fail; other
 * types break the cast.
 */
package app.feed.holders;

import java.util.function.Predicate;

/** Accepts positive values. */
public final class PositiveLongPredicate implements Predicate {
    public static final PositiveLongPredicate INSTANCE = new PositiveLongPredicate();

    @Override
    public final boolean test(Object obj) {
        return ((Long) obj).longValue() > 0;
    }
}
