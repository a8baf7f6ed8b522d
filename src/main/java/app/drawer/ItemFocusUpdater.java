/*
 * Adapts the menu's updateItemFocus into a Consumer of views, so each view handed to it is updated
 * with one fixed animate choice.
 */
package app.drawer;

import android.view.View;

import java.util.function.Consumer;

public final class ItemFocusUpdater implements Consumer<View> {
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
