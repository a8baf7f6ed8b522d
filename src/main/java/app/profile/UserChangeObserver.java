package app.profile;

import androidx.lifecycle.Observer;

import com.codes.entity.UserInfo;

/**
 * The signed-in user changed (a new image, an edit): their own profile shows it.
 */
public final class UserChangeObserver implements Observer<UserInfo> {
    public final UserProfileFragment profile;

    public UserChangeObserver(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onChanged(UserInfo user) {
        profile.bindUserInfo(user);
    }
}
