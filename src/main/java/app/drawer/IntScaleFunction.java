package app.drawer;

import l.a.j0.g_2;

public final class IntScaleFunction implements g_2 {
	public static final IntScaleFunction INSTANCE = new IntScaleFunction ();

	@Override public final Object apply (Object t) {
		// Multiplies by SideMenuDrawer.onePercent and casts to int, dropping any fraction.
		return (int) ((int) t * SideMenuDrawer.onePercent);
	}
}
