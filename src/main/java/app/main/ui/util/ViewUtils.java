package app.main.ui.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** A configured colour, with or without its '#'; transparent when absent or unreadable. */
    public static int parseColor(String color) {
        return parseColorOrDefault(color, Color.TRANSPARENT);
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String value = color.trim();
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static int colorWithAlpha(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
