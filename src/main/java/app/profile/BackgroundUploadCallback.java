package app.profile;

import com.codes.entity.UserInfo;

/**
 * The new background is on the server: the signed-in user gets it and the profile shows it.
 */
public final class BackgroundUploadCallback extends AvatarUploadCallback {

    public BackgroundUploadCallback(UserProfileFragment profile) {
        super(profile);
    }

    @Override
    public void show(UserInfo user) {
        profile.loadBackground(user.getBackground());
    }
}
