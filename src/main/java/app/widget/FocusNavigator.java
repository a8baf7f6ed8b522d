/*
 * Keeps one shared key handler and one focus listener on every item and drives each item's
 * focusable and selected flags from them. Items start unfocusable. restoreFocus or moveFocus makes
 * all of them focusable before asking one to take focus, and once focus sits outside every item
 * they turn unfocusable again. Arrow keys step by list index, so list order is the navigation
 * order.
 */
package app.widget;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * D-pad focus over a list of item views: up and down move the focus, the centre key chooses the
 * focused item. The focused item is marked selected, so it is found again when focus returns. The
 * items take focus only once it is handed to them and give it up when it leaves them.
 */
public class FocusNavigator {
    /**
     * A copy of the given collection, so later changes to that collection do not reach the
     * navigator.
     */
    public final List<View> views;
    public View defaultView;
    /**
     * Shared by every item; its listener starts null and must be set to hear choices.
     */
    public final KeyHandler keyHandler = new KeyHandler();

    public FocusNavigator(Collection<? extends View> items) {
        views = new ArrayList<>(items);
        defaultView = views.isEmpty() ? null : views.get(0);
        setFocusable(false);
        for (View view : views) {
            view.setOnKeyListener(keyHandler);
            view.setOnFocusChangeListener(this::onFocusChanged);
        }
    }

    /**
     * The flag is whether the view gained focus: gaining marks only that item selected, and losing
     * turns all items unfocusable only when none still holds focus.
     */
    public void onFocusChanged(View view, boolean selected) {
        if (selected) {
            for (View item : views) {
                item.setSelected(item == view);
            }
        } else if (!hasFocus()) {
            setFocusable(false);
        }
    }

    /**
     * Counts focus held by an item or by any view inside it.
     */
    public boolean hasFocus() {
        for (View item : views) {
            if (item.hasFocus()) {
                return true;
            }
        }
        return false;
    }

    public void setFocusable(boolean focusable) {
        for (View item : views) {
            item.setFocusable(focusable);
        }
    }

    /**
     * Focusable must be set first, since an unfocusable view refuses requestFocus; the selection
     * follows through onFocusChanged.
     */
    public void restoreFocus(View view) {
        setFocusable(true);
        view.requestFocus();
    }

    /**
     * Marks the target selected before requesting focus; a null target, such as defaultView of an
     * empty list, does nothing.
     */
    public void moveFocus(View view) {
        if (view != null) {
            setFocusable(true);
            for (View item : views) {
                item.setSelected(item == view);
            }
            view.requestFocus();
        }
    }

    public class KeyHandler implements View.OnKeyListener {
        public ItemListener listener;

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            boolean choose = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
            // -1 when the view is not an item, and then arrow keys are left alone.
            int index = views.indexOf(view);
            // The listener is told first; the view's own long-click result is returned.
            if (choose && event.getAction() == KeyEvent.ACTION_DOWN && event.isLongPress()) {
                if (listener != null) {
                    listener.onItemLongClick(view);
                }
                return view.performLongClick();
            }
            if (choose && event.getAction() == KeyEvent.ACTION_UP) {
                if (listener != null) {
                    listener.onItemClick(view);
                }
                return view.performClick();
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && index >= 0) {
                // Stepping stops at the ends: with three items, Down on index 2 fails 2 + 1 < 3,
                // so the key falls through to return false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && index + 1 < views.size()) {
                    moveFocus(views.get(index + 1));
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && index > 0) {
                    moveFocus(views.get(index - 1));
                    return true;
                }
            }
            return false;
        }
    }

    /** Told when an item is chosen. */
    public static class ItemListener {
        public final FocusNavigator navigator;

        public ItemListener(FocusNavigator navigator) {
            this.navigator = navigator;
        }

        public boolean onItemClick(View view) {
            return false;
        }

        public boolean onItemLongClick(View view) {
            return false;
        }
    }
}
