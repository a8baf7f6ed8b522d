/*
 * Event-bus subscriber that keeps the stored session in step with configuration, login and
 * registration events. A loaded initial configuration first resets the task runner. It then either
 * applies the user info it carries or clears the stored user, and in every case posts an
 * InitialConfigResultEvent, with null when no configuration arrived. Login and registration both
 * go through storeCredentials. That method saves the auth token and any non-empty refresh token,
 * expiration and username, then calls applyUserInfo, which updates user settings, notifies the app
 * and replaces permissions.
 */
package app.session;

import android.text.TextUtils;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.network.content.InitialConfigurationContent;

import app.core.AccountManager;
import app.core.event.NotificationsOpenedEvent;
import app.core.account.tasks.TaskRunner;
import app.core.events.InitialConfigLoadedEvent;
import app.core.events.InitialConfigResultEvent;
import app.core.events.LoginEvent;
import app.core.events.RegistrationEvent;
import app.ui.style.FeatureFlags;
import app.core.user.UserSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Optional;

public class SessionHandler {

    @Subscribe
    public void onInitialConfigurationLoaded(InitialConfigLoadedEvent event) {
        TaskRunner.getInstance().reset();
        InitialConfigurationContent config = event.content;
        if (config == null) {
            EventBus.getDefault().post(new InitialConfigResultEvent(null));
            return;
        }
        Optional<UserInfo> userOptional = config.getUserInfo();
        // User info is applied only when it is present and authentication is enabled. Otherwise
        // the stored user info is set to null, and a logged-in session is cleared first.
        if (userOptional.isPresent() && AccountManager.isAuthenticationEnabled()) {
            UserInfo user = userOptional.get();
            // With device authentication the token comes from the configuration, and the password
            // preference is marked as device.
            if (AccountManager.isDeviceAuthentication()) {
                App.instance.setAuthToken(user.getAuthToken());
                FeatureFlags.putString("password", "device");
            }
            applyUserInfo(user);
        } else {
            if (UserSettings.isLoggedIn()) {
                App.instance.clearSession();
            }
            UserSettings.setUserInfo(null);
        }
        EventBus.getDefault().post(new InitialConfigResultEvent(config));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUserAuthenticated(LoginEvent event) {
        storeCredentials(event.userInfo, event.email, event.password);
        App.instance.services.getUiBridge().logEvent(R.string.event_login_successful);
        TaskRunner.getInstance().reset();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUserRegistered(RegistrationEvent event) {
        // Registration reuses the login path by copying its user info, email and password into a
        // LoginEvent.
        onUserAuthenticated(new LoginEvent(event.userInfo, event.email, event.password));
    }

    /** The user has seen the notifications: those up to now show as read. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onNotificationsOpened(NotificationsOpenedEvent event) {
        FeatureFlags.putLong("last_notification_access", System.currentTimeMillis());
    }

    public final void storeCredentials(UserInfo user, String emailAddress, String password) {
        App.instance.setAuthToken(user.getAuthToken());
        // A null or empty value skips the write and leaves any earlier stored value in place.
        if (!TextUtils.isEmpty(user.getRefreshToken())) {
            FeatureFlags.putString("refresh_token", user.getRefreshToken());
        }
        if (!TextUtils.isEmpty(user.getTokenExpiration())) {
            FeatureFlags.putString("token_expiration", user.getTokenExpiration());
        }
        if (!TextUtils.isEmpty(user.getUsername())) {
            FeatureFlags.putString("username", user.getUsername());
        }
        applyUserInfo(user);
        App.instance.services.getUiBridge().setUserEmail(emailAddress);
    }

    public void applyUserInfo(UserInfo user) {
        UserSettings.setUserInfo(user);
        App.instance.onUserInfoUpdated();
        App.instance.services.getPermissionManager().setPermissions(user.getPermissions());
    }
}
