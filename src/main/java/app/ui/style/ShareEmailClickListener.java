/*
 * Click handler for the email option in a share bottom sheet: it shares by email through
 * ScreenUtils and then dismisses the sheet.
 */
package app.ui.style;

import android.view.View;

import app.view.util.ShareHandler;

import com.codes.entity.CODESContentObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import timber.log.Timber;

public final class ShareEmailClickListener implements View.OnClickListener {
    public final ShareOptionsListener owner;
    public final CODESContentObject content;
    public final BottomSheetDialog dialog;

    public ShareEmailClickListener(ShareOptionsListener owner, CODESContentObject content, BottomSheetDialog dialog) {
        this.owner = owner;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The owner must be a ShareHandler, or the cast throws. The email is built from the
        // handler's own context, content and params.
        ShareHandler handler = (ShareHandler) owner;
        Timber.d("onShareByEmail");
        ScreenUtils.shareByEmail(handler.context, handler.content, handler.params);
        // The dismiss comes after the share call, so the sheet closes only once shareByEmail has
        // returned.
        dialog.dismiss();
    }
}
