package app.profile;

import com.codes.entity.UserInfo;

import java.util.function.Consumer;

/**
 * Takes the section's user into the profile: the user is shown as a profile, bound, and given the
 * own-profile or follow controls.
 */
public final class ReloadUserConsumer implements Consumer<UserInfo> {
    public final UserProfileFragment profile;

    public ReloadUserConsumer(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void accept(UserInfo user) {
        user.setDisplayType("profile");
        profile.userInfo = user;
        profile.userId = user.getId();
        profile.bindUserInfo(user);
        profile.updateProfileControls();
    }
}
