package app.main.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.text.format.DateUtils;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.ammo.runtime.tv.R;

import app.ui.style.FeatureFlags;
import com.codes.entity.social.Comment;

import app.feed.share.ShareFragment;
import app.ui.style.FontStyles;
import app.ui.style.LinkActionListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.function.Consumer;
import java.util.regex.Matcher;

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

    /** The style's font at the given size; the colour is kept. */
    public static void applyFont(TextView view, FontStyles.Style style, int size) {
        view.setTypeface(style.typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** A user's details: the screen name over the biography, either left out when empty. */
    public static String formatDetails(String screenName, String biography) {
        if (TextUtils.isEmpty(screenName) || TextUtils.isEmpty(biography)) {
            return TextUtils.isEmpty(screenName) ? biography : screenName;
        }
        return screenName + "\n" + biography;
    }

    /**
     * The text with its web addresses as links in the style's font and colour. A tap hands the
     * address to the listener, "http://" put before one written without a scheme.
     */
    public static CharSequence linkify(String text, LinkActionListener listener, FontStyles.Style style) {
        SpannableString linked = new SpannableString(text == null ? "" : text);
        Matcher matcher = Patterns.WEB_URL.matcher(linked);
        while (matcher.find()) {
            String address = matcher.group();
            String link = address.contains("://") ? address : "http://" + address;
            linked.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.openLink(link);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(style.color);
                    paint.setTypeface(style.typeface);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return linked;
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

    /** A text button: the style's font and colour, centred. */
    public static void applyButtonStyle(TextView view, FontStyles.Style style) {
        applyTextStyle(view, style, style.color);
        view.setGravity(Gravity.CENTER);
    }

    /** The first letter in upper case, the rest in lower case: "STATUS" gives "Status". */
    public static String capitalize(String text) {
        return TextUtils.isEmpty(text) ? text : text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    /** The checked drawable in the checked state, the other one else, fading between them. */
    public static Drawable createStateDrawable(Drawable checked, Drawable unchecked, int fadeMillis) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked}, checked);
        states.addState(new int[0], unchecked);
        states.setEnterFadeDuration(fadeMillis);
        states.setExitFadeDuration(fadeMillis);
        return states;
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showSnackbar(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_LONG).show();
    }

    /** HTML as styled text, all of it in the given colour. */
    public static Spanned fromHtml(String html, Html.ImageGetter imageGetter, int color) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null));
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A price's amount: "$4.99", "4,99 €" and "1,299.00" give 4.99, 4.99 and 1299; none gives 0. */
    public static double parsePrice(String price) {
        String amount = price == null ? "" : price.replaceAll("[^0-9.,]", "");
        amount = amount.contains(".") ? amount.replace(",", "") : amount.replace(',', '.');
        try {
            return amount.isEmpty() ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Seconds as "m:ss", or "h:mm:ss" from an hour: 125 gives "2:05", 3725 gives "1:02:05". */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        return hours > 0 ? String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    public static void showAlert(Context context, int title, int message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showConfirmDialog(FragmentActivity activity, int title, String message, int positive,
                                         DialogInterface.OnClickListener onPositive, int negative,
                                         DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show();
    }

    /** The user turned an offering down: the content stays locked. */
    public static void handleOfferingCancelled(Context context) {
        showToast(context, R.string.offering_cancelled);
    }

    /** A device that is not free to play starts its free-to-play wait afresh should it become one. */
    public static void handleNotFreeToPlay(Context context) {
        FeatureFlags.getPreferences().edit().remove("freeToPlayTimestamp").apply();
    }

    /** The style's font in its colour at the given size. */
    public static void applyStyleWithColor(TextView view, FontStyles.Style style, int size) {
        view.setTypeface(style.typeface);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(style.color);
    }

    /**
     * HTML text (line breaks kept) whose links, in the given colour, call the listener's openLink
     * with their address when tapped.
     */
    public static CharSequence linkifyText(String html, LinkActionListener listener, int linkColor) {
        SpannableStringBuilder text = new SpannableStringBuilder(HtmlCompat.fromHtml(
                html == null ? "" : html.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    listener.openLink(span.getURL());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** A date as the time since then, such as "5 minutes ago". */
    public static CharSequence formatDate(long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }

    /** Opens the share sheet of a comment or post over the activity of the context. */
    public static void shareComment(Context context, Comment comment) {
        ShareFragment.newInstance(comment).show(((FragmentActivity) context).getSupportFragmentManager(), "share");
    }
}
