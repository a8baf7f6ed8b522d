package app.drawer;

import java.util.function.Function;

/**
 * The open menu width, a percentage of the screen width, in pixels.
 */
public final class ExpandedWidthMapper implements Function<Integer, Integer> {
    public static final ExpandedWidthMapper INSTANCE = new ExpandedWidthMapper();

    @Override
    public final Integer apply(Integer percent) {
        return (int) (percent * SideMenuDrawer.onePercent);
    }
}
