package app.ui.style;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.codes.entity.CODESContentObject;

/**
 * Screen size, margins and paddings of views, and sharing through the apps that take it.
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

    /** Offers the text with its subject to the apps that share. */
    public static void shareSubjectAndText(Context context, String subject, String text) {
        share(context, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text));
    }

    public static void shareText(Context context, String text) {
        share(context, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
    }

    /** Writes the text as a text message. */
    public static void shareMessage(Context context, String text) {
        share(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text));
    }

    /** Writes an e-mail: the params' title as subject, their description and the content's link as text. */
    public static void shareByEmail(Context context, CODESContentObject content, Bundle params) {
        share(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, params.getString("description") + "\n\n" + content.getLink()));
    }

    /** Lets the user choose the app; the chooser shows even when no app takes it. */
    private static void share(Context context, Intent intent) {
        context.startActivity(Intent.createChooser(intent, null));
    }
}
