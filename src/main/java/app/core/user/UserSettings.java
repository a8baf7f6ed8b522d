package app.core.user;

import com.codes.entity.UserInfo;

/**
 * The signed-in user.
 */
public final class UserSettings {
    private static UserInfo userInfo;

    private UserSettings() {
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo user) {
        userInfo = user;
    }

    public static boolean isLoggedIn() {
        return userInfo != null;
    }
}
