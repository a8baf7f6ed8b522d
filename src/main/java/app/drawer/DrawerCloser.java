package app.drawer;

import l.a.j0.d;

public final class DrawerCloser implements d<SideMenuDrawer> {

    public static final DrawerCloser INSTANCE = new DrawerCloser();

    @Override
    public final void accept(SideMenuDrawer sideMenuDrawer) {
        sideMenuDrawer.closeDrawer();
    }

}
