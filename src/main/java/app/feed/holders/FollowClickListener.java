package app.feed.holders;

import android.content.DialogInterface;
import android.view.View;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.entity.profile.UserSocial;

import app.core.api.CODESApiServiceImpl;
import app.core.user.UserSettings;
import app.ui.style.DialogFocusListener;
import h.b.c.g_2;

/**
 * Follows the row's user, or stops following them; a signed-out user is asked to sign in first.
 */
public final class FollowClickListener implements View.OnClickListener {
    public final UserViewHolder holder;
    public final UserInfo user;

    public FollowClickListener(UserViewHolder holder, UserInfo user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        if (!UserSettings.isLoggedIn()) {
            g_2 dialog = new g_2(view.getContext());
            dialog.setMessage(view.getContext().getString(R.string.follow_login));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, view.getContext().getString(R.string.login_register), LoginDialogClickListener.INSTANCE);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, view.getContext().getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
            dialog.setOnShowListener(DialogFocusListener.INSTANCE);
            dialog.show();
            return;
        }
        CODESApiServiceImpl client = App.instance.services.apiService;
        UserSocial social = user.getSocial().a;
        FollowToggleCallback callback = new FollowToggleCallback(holder, user);
        if (social != null && social.isFollowing()) {
            client.unfollow(user.getId(), callback);
        } else {
            client.follow(user.getId(), callback);
        }
    }
}
