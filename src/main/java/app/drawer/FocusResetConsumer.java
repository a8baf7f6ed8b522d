package app.drawer;

import android.view.View;

import l.a.j0.d;

public final class FocusResetConsumer implements d<View> {

    public final SideMenuDrawer menu;

    public FocusResetConsumer(final SideMenuDrawer menu) {
        this.menu = menu;
    }


    @Override
    public final void accept(View view) {
        view.clearFocus();
        menu.updateItemFocus(view,true);
    }
}
