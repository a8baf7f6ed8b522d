/*
 * Reports whether an object holding an Integer is non-zero; any other type fails the cast.
 */
package app.drawer;

import java.util.function.Predicate;

public final class NonZeroPredicate implements Predicate {
	public static final NonZeroPredicate INSTANCE = new NonZeroPredicate ();

	@Override public final boolean test (Object i) {
		return (int) i != 0;
	}
}
