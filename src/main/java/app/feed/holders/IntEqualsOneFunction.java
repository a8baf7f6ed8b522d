package app.feed.holders;

import java.util.function.Function;

/** Maps an integer to whether it equals 1. */
public final class IntEqualsOneFunction implements Function {
    public static final IntEqualsOneFunction INSTANCE = new IntEqualsOneFunction();

    @Override
    public final Object apply(Object obj) {
        // Every value but 1, including 0 and 2, gives false, and null throws.
        return ((Integer) obj).intValue() == 1;
    }
}
