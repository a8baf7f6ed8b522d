package app.ui.style;

import android.content.res.Resources;
import android.view.View;

/**
 * Screen size and the spacing and divider helpers of the screens.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    /** Left and right padding; top and bottom are kept. */
    public static void setHorizontalPadding(View view, int padding) {
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    /** A container's sides: its children pad themselves above and below. */
    public static void setContainerPadding(View view, int padding) {
        view.setPadding(padding, 0, padding, 0);
    }

    public static void setDividerColor(View root, int viewId, int color) {
        View divider = root.findViewById(viewId);
        if (divider != null) {
            divider.setBackgroundColor(color);
        }
    }
}
