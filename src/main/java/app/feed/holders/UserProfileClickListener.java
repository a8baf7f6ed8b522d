/*
 * Tap handler that holds a user fixed at construction and opens that user's profile through the
 * navigator on each tap; the tapped view is not used.
 */
package app.feed.holders;

import android.view.View;

import com.codes.entity.UserInfo;

import app.main.core.navigation.UserProfileNavigator;

public final class UserProfileClickListener implements View.OnClickListener {
    public final UserInfo user;

    public UserProfileClickListener(UserInfo user) {
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // A null user throws on tap.
        UserProfileNavigator.openProfile(user);
    }
}
