package app.profile;

import com.codes.entity.UserInfo;
import com.codes.network.exception.DataRequestException;

import app.core.api.RequestCallback;
import app.core.api.RequestResult;
import app.core.user.UserSettings;

import timber.log.Timber;

/**
 * The new avatar is on the server: the signed-in user gets it and the profile shows it.
 */
public class AvatarUploadCallback implements RequestCallback {
    public final UserProfileFragment profile;

    public AvatarUploadCallback(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onResponse(RequestResult result) {
        try {
            UserInfo user = (UserInfo) result.getData();
            UserSettings.setUserInfo(user);
            show(user);
        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }

    /** Shows the uploaded image. */
    public void show(UserInfo user) {
        profile.loadAvatar(user.getAvatar());
    }
}
