package app.drawer;

import l.a.j0.n_2;

public final class NonZeroTest implements n_2<Integer> {

    public static final NonZeroTest INSTANCE = new NonZeroTest();

    @Override
    public final boolean test(Integer integer) {
        return integer != 0;
    }

}
