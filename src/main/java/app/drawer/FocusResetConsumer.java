/*
 * Clears an item view's focus, then has the menu restyle it with animation; closeDrawer runs it
 * over every item.
 */
package app.drawer;

import android.view.View;

import java.util.function.Consumer;

public final class FocusResetConsumer implements Consumer<View> {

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
