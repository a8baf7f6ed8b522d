package app.drawer;

import java.util.function.Function;

public final class IntScaleFunction implements Function {
	public static final IntScaleFunction INSTANCE = new IntScaleFunction ();

	@Override public final Object apply (Object t) {
		// Multiplies by SideMenuDrawer.onePercent and casts to int, dropping any fraction.
		return (int) ((int) t * SideMenuDrawer.onePercent);
	}
}
