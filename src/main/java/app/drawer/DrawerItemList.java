/*
 * Focus navigator over the drawer's item views: after the base focus handling, it asks the menu to
 * restyle the changed item with animation.
 */
package app.drawer;

import android.view.View;

import app.widget.FocusNavigator;

import java.util.Collection;

public class DrawerItemList extends FocusNavigator {

    public final SideMenuDrawer menu;

    public DrawerItemList(SideMenuDrawer menu, Collection<? extends View> items) {
        super(items);
        this.menu = menu;
    }

    @Override
    public void onFocusChanged(final View view, final boolean selected) {
        super.onFocusChanged(view,selected);
        menu.updateItemFocus(view,true);
    }
}
