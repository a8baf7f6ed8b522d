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

    public static void applyPadding(View view, int padding) {
        setPadding(view, padding, padding, padding, padding);
    }

    public static void setDividerVisibility(View root, int viewId, int visibility) {
        View divider = root.findViewById(viewId);
        if (divider != null) {
            divider.setVisibility(visibility);
        }
    }
}
