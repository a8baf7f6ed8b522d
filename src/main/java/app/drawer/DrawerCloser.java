/*
 * Shared, stateless consumer that closes whichever SideMenuDrawer it is given; a null drawer
 * throws NullPointerException.
 */
package app.drawer;

import java.util.function.Consumer;

public final class DrawerCloser implements Consumer<SideMenuDrawer> {

    public static final DrawerCloser INSTANCE = new DrawerCloser();

    @Override
    public final void accept(SideMenuDrawer sideMenuDrawer) {
        sideMenuDrawer.closeDrawer();
    }

}
