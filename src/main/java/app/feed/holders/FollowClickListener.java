/*
 * Handles a tap on a user row's follow button. A signed-out user gets a dialog whose positive
 * button goes to LoginDialogClickListener. Otherwise the user's social data decides between
 * unfollow and follow, and a FollowToggleCallback bound to the same holder and user receives the
 * server's answer.
 */
package app.feed.holders;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.entity.profile.UserSocial;

import app.core.api.CODESApiServiceImpl;
import app.core.user.UserSettings;
import app.ui.style.DialogFocusListener;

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
            AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                    .setMessage(R.string.follow_login)
                    .setPositiveButton(R.string.login_register, LoginDialogClickListener.INSTANCE)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            // The show listener is set before show() so that it runs for this dialog's first
            // appearance.
            dialog.setOnShowListener(DialogFocusListener.INSTANCE);
            dialog.show();
            return;
        }
        CODESApiServiceImpl client = App.instance.services.apiService;
        // A user with no social data counts as not followed, so the tap sends a follow request.
        UserSocial social = user.getSocial().orElse(null);
        FollowToggleCallback callback = new FollowToggleCallback(holder, user);
        if (social != null && social.isFollowing()) {
            client.unfollow(user.getId(), callback);
        } else {
            client.follow(user.getId(), callback);
        }
    }
}
