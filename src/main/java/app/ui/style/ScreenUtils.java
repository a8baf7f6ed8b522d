package app.ui.style;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size, margins and paddings of views.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        }
    }

    public static void setSideMargins(View view, int margin) {
        setMargins(view, margin, 0, margin, 0);
    }

    public static void setAllMargins(View view, int margin) {
        setMargins(view, margin, margin, margin, margin);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void setDividerVisibility(View root, int viewId, int visibility) {
        View divider = root.findViewById(viewId);
        if (divider != null) {
            divider.setVisibility(visibility);
        }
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
