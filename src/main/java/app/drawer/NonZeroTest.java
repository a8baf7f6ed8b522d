/*
 * Shared predicate that is true for any non-zero integer; a null argument throws
 * NullPointerException when it is unboxed.
 */
package app.drawer;

import java.util.function.Predicate;

public final class NonZeroTest implements Predicate<Integer> {

    public static final NonZeroTest INSTANCE = new NonZeroTest();

    @Override
    public final boolean test(Integer integer) {
        return integer != 0;
    }

}
