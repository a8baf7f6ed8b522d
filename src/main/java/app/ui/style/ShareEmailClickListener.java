package app.ui.style;

import android.view.View;

import app.view.util.ShareHandler;

import com.codes.entity.CODESContentObject;

import i.l.a.f.h.d;

import v.a.a;

/**
 * The owner must also be a ShareHandler, or onClick throws ClassCastException.
 */
public final class ShareEmailClickListener implements View.OnClickListener {
    public final ShareOptionsListener owner;
    public final CODESContentObject content;
    public final d dialog;

    public ShareEmailClickListener(ShareOptionsListener owner, CODESContentObject content, d dialog) {
        this.owner = owner;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ShareOptionsListener listener = this.owner;
        h.b.c.r_2 shownDialog = this.dialog;
        ShareHandler handler = (ShareHandler) listener;
        Object[] args = new Object[0];
        a.d.a("onShareByEmail", args);
        // Shares first and dismisses the dialog afterwards, whether or not an email app was found.
        ScreenUtils.shareByEmail(handler.context, handler.content, handler.params);
        shownDialog.dismiss();
    }
}
