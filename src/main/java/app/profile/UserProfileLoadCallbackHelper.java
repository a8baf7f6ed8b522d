package app.profile;

import com.codes.entity.UserInfo;

import java.util.function.Function;

/**
 * A section header known to be a user, as the user.
 */
public final class UserProfileLoadCallbackHelper implements Function<Object, UserInfo> {
    public static final UserProfileLoadCallbackHelper INSTANCE = new UserProfileLoadCallbackHelper();

    @Override
    public UserInfo apply(Object header) {
        return (UserInfo) header;
    }
}
