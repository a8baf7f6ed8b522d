package app.drawer;

import android.view.View;

import l.a.j0.d;

public final class ItemFocusUpdater implements d<View> {
    public final SideMenuDrawer menu;
    public final boolean animate;

    public ItemFocusUpdater(SideMenuDrawer menu, boolean animate) {
        this.menu = menu;
        this.animate = animate;
    }

    @Override
    public final void accept(View view) {
        menu.updateItemFocus(view, animate);
    }
}
