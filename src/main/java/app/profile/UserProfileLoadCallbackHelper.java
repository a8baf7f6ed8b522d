package app.profile;

import com.codes.entity.UserInfo;

import l.a.j0.g_2;

/**
 * A section header known to be a user, as the user.
 */
public final class UserProfileLoadCallbackHelper implements g_2<Object, UserInfo> {
    public static final UserProfileLoadCallbackHelper INSTANCE = new UserProfileLoadCallbackHelper();

    @Override
    public UserInfo apply(Object header) {
        return (UserInfo) header;
    }
}
