/*
 * Carries a login's user info, e-mail and password as one event; all three are fixed in the
 * constructor.
 */
package app.core.events;

import com.codes.entity.UserInfo;

public class LoginEvent {
    public final UserInfo userInfo;
    public final String email;
    public final String password;

    public LoginEvent(UserInfo userInfo, String email, String password) {
        this.userInfo = userInfo;
        this.email = email;
        this.password = password;
    }
}
