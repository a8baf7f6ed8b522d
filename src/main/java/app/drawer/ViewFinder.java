package app.drawer;

import android.view.View;

import l.a.j0.g_2;

public final class ViewFinder implements g_2<Integer, View> {
    public final SideMenuDrawer menu;

    public ViewFinder(SideMenuDrawer menu) {
        this.menu = menu;
    }

    @Override
    public final View apply(Integer id) {
        return menu.findView(id);
    }
}
