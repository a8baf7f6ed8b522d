package app.drawer;

import app.main.ui.util.ViewUtils;
import l.a.j0.g_2;

/**
 * The collapsed menu width: a percentage of the screen on TV, dp elsewhere.
 */
public final class DrawerWidthMapper implements g_2<Float, Integer> {
    public final SideMenuDrawer menu;

    public DrawerWidthMapper(SideMenuDrawer menu) {
        this.menu = menu;
    }

    @Override
    public final Integer apply(Float width) {
        return menu.isTv ? (int) (width * SideMenuDrawer.onePercent) : ViewUtils.dpToPx(width);
    }
}
