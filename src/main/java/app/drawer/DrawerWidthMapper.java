package app.drawer;

import app.main.ui.util.ViewUtils;

import java.util.function.Function;

/**
 * The collapsed menu width: a percentage of the screen on TV, dp elsewhere.
 */
public final class DrawerWidthMapper implements Function<Float, Integer> {
    public final SideMenuDrawer menu;

    public DrawerWidthMapper(SideMenuDrawer menu) {
        this.menu = menu;
    }

    @Override
    public final Integer apply(Float width) {
        return menu.isTv ? (int) (width * SideMenuDrawer.onePercent) : ViewUtils.dpToPx(width);
    }
}
