/*
 * Tests whether a gamification has ended, meaning its state is either "completed" or "failed". The
 * shared INSTANCE holds no state.
 */
package app.feed.holders;

import com.codes.entity.row.Gamification;

import java.util.function.Predicate;

public final class FinishedGamificationPredicate implements Predicate<Gamification> {
    public static final FinishedGamificationPredicate INSTANCE = new FinishedGamificationPredicate();

    @Override
    public final boolean test(Gamification gamification) {
        return gamification.isState("completed") || gamification.isState("failed");
    }
}
