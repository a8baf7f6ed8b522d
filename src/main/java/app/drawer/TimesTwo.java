package app.drawer;

import l.a.j0.g_2;

/**
 * Doubles the value, for example 150 to 300. A null argument throws NullPointerException on
 * unboxing.
 */
public final class TimesTwo implements g_2<Integer, Integer> {

    public static final TimesTwo INSTANCE = new TimesTwo();

    @Override
    public final Integer apply(Integer integer) {
        return integer * 2;
    }

}
