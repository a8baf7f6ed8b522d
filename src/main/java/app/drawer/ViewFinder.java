/*
 * Lets code that maps ids to views look them up through the menu's findView, as an IntFunction.
 */
package app.drawer;

import android.view.View;

import java.util.function.IntFunction;

public final class ViewFinder implements IntFunction<View> {
    public final SideMenuDrawer menu;

    public ViewFinder(SideMenuDrawer menu) {
        this.menu = menu;
    }

    @Override
    public final View apply(int id) {
        return menu.findView(id);
    }
}
