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
        // Opens the profile by uid under the "user" type. A null user throws on tap.
        UserProfileNavigator.openUserProfile("user", user.getUid());
    }
}
