package app.main.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import java.util.function.Consumer;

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

    /** A drawable of the app by name; 0 when the name is empty or unknown. */
    public static int getDrawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDrawableId(View view, String name) {
        return view == null ? 0 : getDrawableId(view.getContext(), name);
    }

    /** A background given as a colour ("#rrggbb") or a drawable name. */
    public static void setBackground(Context context, View view, String colorOrName) {
        if (colorOrName.contains("#")) {
            view.setBackgroundColor(parseColor(colorOrName));
        } else {
            view.setBackgroundResource(getDrawableId(context, colorOrName));
        }
    }

    public static int darkenColor(int color, float factor) {
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor), Math.round(Color.blue(color) * factor));
    }

    public static int fadeColor(int color, float alpha) {
        return colorWithAlpha(color, alpha);
    }

    public static GradientDrawable createGradient(int[] colors, boolean horizontal) {
        return new GradientDrawable(horizontal ? GradientDrawable.Orientation.LEFT_RIGHT
                : GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    public static <T> void ifNotNull(T value, Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
