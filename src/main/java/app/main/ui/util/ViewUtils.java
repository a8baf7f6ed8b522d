package app.main.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.ui.style.FontStyles;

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

    public static long parseLong(String value, long defaultValue) {
        try {
            return TextUtils.isEmpty(value) ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean isDarkColor(int color) {
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    /** The style's font and size in the given colour. */
    public static void applyStyle(TextView view, FontStyles.Style style, int color) {
        view.setTypeface(style.typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size);
        view.setTextColor(color);
    }

    public static void applyStyle(TextView view, FontStyles.Style style) {
        applyStyle(view, style, style.color);
    }

    public static void applyTextStyle(TextView view, FontStyles.Style style, int color) {
        applyStyle(view, style, color);
    }

    /** A dark gradient rising from the bottom, stronger when both overlays show. */
    public static GradientDrawable createOverlayGradient(boolean gamification, boolean details) {
        int bottom = gamification && details ? 0xdd000000 : 0xaa000000;
        return createGradient(new int[]{Color.TRANSPARENT, bottom}, false);
    }

    /** A progress bar drawable: the progress in one colour over a track in the other. */
    public static Drawable createProgressDrawable(int progressColor, int trackColor) {
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(trackColor),
                new ClipDrawable(new ColorDrawable(progressColor), Gravity.START, ClipDrawable.HORIZONTAL)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }

    public static Drawable getDrawableByName(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public static void showToast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
