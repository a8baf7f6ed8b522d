package app.feed.holders;

import l.a.j0.g_2;

/** Maps an integer to whether it equals 1. */
public final class IntEqualsOneFunction implements g_2 {
    public static final IntEqualsOneFunction INSTANCE = new IntEqualsOneFunction();

    @Override
    public final Object apply(Object obj) {
        // Every value but 1, including 0 and 2, gives false, and null throws.
        return ((Integer) obj).intValue() == 1;
    }
}
