/*
 * Shared function that doubles an integer; results past Integer.MAX_VALUE wrap, e.g. 2^30 gives
 * -2^31.
 */
package app.drawer;

import java.util.function.Function;

public final class TimesTwo implements Function<Integer, Integer> {

    public static final TimesTwo INSTANCE = new TimesTwo();

    @Override
    public final Integer apply(Integer integer) {
        return integer * 2;
    }

}
