/*
 * Performs one share action for a share screen. accept treats the event as a ShareFragment and
 * picks a route from the ordinal of the action's kind. The routes are subject-and-text sharing,
 * plain-text sharing, copying the link to the clipboard, a ShareDialog link share, a text send
 * pinned to one app package, and a message share. The text routes build their text from the
 * fragment's title and description. The consumer keeps only the action and position it was built
 * with.
 */
package app.feed.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.bridge.ShareBridge;
import app.core.analytics.UiBridge;
import app.feed.share.ShareFragment;
import app.main.ui.util.ViewUtils;
import app.ui.style.ScreenUtils;

import java.util.Objects;
import java.util.function.Consumer;

import timber.log.Timber;

/**
 * Consumes a share event by delivering a share action
 */
public final class ShareActionConsumer implements Consumer<ShareOptions.ShareEvent> {
    public final ShareOptions.ShareAction action;
    public final int position;

    public ShareActionConsumer(ShareOptions.ShareAction action, int position) {
        this.action = action;
        this.position = position;
    }

    @Override
    public final void accept(ShareOptions.ShareEvent shareEvent) {
        // The event must be a ShareFragment; any other implementation throws ClassCastException
        // here. A fragment with no context ends the call before anything is shared.
        ShareFragment fragment = (ShareFragment) shareEvent;
        Context ctx = fragment.getContext();
        if (ctx == null) return;
        // Dispatch goes by ordinal position, so reordering the kind enum changes which route runs.
        // Ordinal 0 and any ordinal above 6 do nothing.
        switch (action.kind.ordinal()) {
            case 1:
                ScreenUtils.shareSubjectAndText(fragment.getContext(), fragment.title, fragment.description);
                break;
            case 2:
                ScreenUtils.shareText(fragment.getContext(), fragment.title + "\n" + fragment.description);
                break;
            case 3:
                ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The clip label and the clip text are both the link. The toast and the
                    // tracked copy event happen only when the clipboard service exists.
                    clipboard.setPrimaryClip(ClipData.newPlainText(fragment.link, fragment.link));
                    ViewUtils.showToast(ctx, R.string.link_copied);
                    UiBridge uiBridge = App.instance.services.getUiBridge();
                    uiBridge.trackEvent(R.string.event_share_app_completed, "type", "copy");
                }
                break;
            case 4:
                // An empty or null link skips this route silently, with no toast.
                if (!TextUtils.isEmpty(fragment.link)) {
                    ShareBridge shareBridge = App.instance.services.shareBridge();
                    // Throws NullPointerException when the share bridge service is absent, before
                    // any dialog is tried.
                    Objects.requireNonNull(shareBridge);
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(fragment.link))
                                .build();
                        // AUTOMATIC mode lets ShareDialog choose how to present the link. When
                        // link content can't be shown, an error is logged and a toast is shown
                        // instead.
                        new ShareDialog(fragment).show(content, ShareDialog.Mode.AUTOMATIC);
                    } else {
                        Timber.e("ShareDialog can't show ShareLinkContent");
                        ViewUtils.showToast(fragment.getContext(), R.string.error_sharing_link);
                    }
                }
                break;
            case 5: {
                // Title and description are separated by a blank line here and in the message
                // route, but by a single newline in the plain-text route.
                shareWhatsApp(fragment.getContext(), fragment.title + "\n\n" + fragment.description);
                break;
            }
            case 6: {
                ScreenUtils.shareMessage(fragment.getContext(), fragment.title + "\n\n" + fragment.description);
                break;
            }
            default:
                break;
        }
    }

    private void shareWhatsApp(Context context, String text) {
        if (context == null) {
            Timber.w("Can't share because context is null");
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");

            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws at startActivity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ViewUtils.showToast(context, R.string.whatsapp_not_installed);
            }
        }
    }
}
