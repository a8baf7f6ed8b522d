/*
 * Reports as a Boolean whether a list has at least one element; a null list throws
 * NullPointerException.
 */
package app.feed.holders;

import java.util.List;
import java.util.function.Function;

public final class NonEmptyListFunction implements Function<List, Boolean> {
    public static final NonEmptyListFunction INSTANCE = new NonEmptyListFunction();

    @Override
    public final Boolean apply(List list) {
        return !list.isEmpty();
    }
}
