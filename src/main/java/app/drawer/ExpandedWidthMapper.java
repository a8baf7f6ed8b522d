package app.drawer;

import l.a.j0.g_2;

/**
 * The open menu width, a percentage of the screen width, in pixels.
 */
public final class ExpandedWidthMapper implements g_2<Integer, Integer> {
    public static final ExpandedWidthMapper INSTANCE = new ExpandedWidthMapper();

    @Override
    public final Integer apply(Integer percent) {
        return (int) (percent * SideMenuDrawer.onePercent);
    }
}
