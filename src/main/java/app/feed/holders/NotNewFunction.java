/*
 * Maps an availability string to true unless it equals "new"; null also gives true.
 */
package app.feed.holders;

import java.util.function.Function;

public final class NotNewFunction implements Function<String, Boolean> {
    public static final NotNewFunction INSTANCE = new NotNewFunction();

    @Override
    public final Boolean apply(String availability) {
        return !"new".equals(availability);
    }
}
