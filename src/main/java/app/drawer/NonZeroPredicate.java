package app.drawer;

import l.a.j0.n_2;

public final class NonZeroPredicate implements n_2 {
	public static final NonZeroPredicate INSTANCE = new NonZeroPredicate ();

	/**
	 * Unboxes to int, so null or non-Integer input throws.
	 */
	@Override public final boolean test (Object i) {
		return (int) i != 0;
	}
}
