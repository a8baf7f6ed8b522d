package app.util;

import android.text.Html;
import android.util.TypedValue;
import android.widget.TextView;

import java.time.Instant;

import app.main.ui.util.ViewUtils;
import app.ui.style.FontStyles;

/**
 * Text styling and parsing for the feed cells.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static boolean isDarkColor(int color) {
        return ViewUtils.isDarkColor(color);
    }

    public static int dpToPx(float dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static long dpToPixels(int dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static int colorWithOpacity(int color, float opacity) {
        return ViewUtils.colorWithAlpha(color, opacity);
    }

    /** The style's font and colour at its size times the scale. */
    public static void applyTextStyle(TextView view, FontStyles.Style style, float scale) {
        view.setTypeface(style.typeface);
        view.setTextColor(style.color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size * scale);
    }

    /** Body text: the style at the scale, with some line spacing. */
    public static void applyBodyTextStyle(TextView view, FontStyles.Style style, float scale) {
        applyTextStyle(view, style, scale);
        view.setLineSpacing(0, 1.2f);
    }

    /** Overlay text: the style scaled by the cell's ratio, on one line. */
    public static void applyOverlayTextStyle(TextView view, FontStyles.Style style, Float ratio) {
        applyTextStyle(view, style, ratio);
        view.setMaxLines(1);
    }

    /** The text of an HTML fragment. */
    public static String formatHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    public static long parseLong(String value, long defaultValue) {
        return ViewUtils.parseLong(value, defaultValue);
    }

    /** An ISO-8601 instant in epoch milliseconds. */
    public static Long parseIsoTime(String value) {
        return Instant.parse(value).toEpochMilli();
    }
}
