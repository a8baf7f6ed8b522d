package app.core.user;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.codes.entity.UserInfo;

/**
 * The signed-in user, observable through currentUser.
 */
public final class UserSettings {
    public static final MutableLiveData<UserInfo> currentUser = new MutableLiveData<>();
    private static UserInfo userInfo;

    private UserSettings() {
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo user) {
        userInfo = user;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            currentUser.setValue(user);
        } else {
            currentUser.postValue(user);
        }
    }

    public static boolean isLoggedIn() {
        return userInfo != null;
    }

    public static boolean isCurrentUser(UserInfo user) {
        return userInfo != null && user != null && userInfo.getId().equals(user.getId());
    }
}
