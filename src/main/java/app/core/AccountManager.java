package app.core;

import com.codes.entity.Subscription;
import com.codes.entity.UserInfo;

import org.json.JSONObject;

import java.util.Optional;

import app.core.user.UserSettings;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import l.a.t_2;

/**
 * Holds the loaded configuration (its AppConfig and AppTheme) and answers for the signed-in account.
 */
public final class AccountManager {
    private static AppConfig config;
    private static AppTheme theme;

    private AccountManager() {
    }

    /** Reads the configuration's "app_config" and "app_theme" objects. */
    public static void load(JSONObject configuration) {
        AppConfig newConfig = new AppConfig();
        newConfig.load(configuration.optJSONObject("app_config") == null ? new JSONObject() : configuration.optJSONObject("app_config"));
        AppTheme newTheme = new AppTheme();
        newTheme.load(configuration.optJSONObject("app_theme") == null ? new JSONObject() : configuration.optJSONObject("app_theme"));
        config = newConfig;
        theme = newTheme;
    }

    public static t_2<AppConfig> getConfig() {
        return t_2.h(config);
    }

    public static t_2<AppConfig> config() {
        return getConfig();
    }

    public static t_2<AppTheme> getTheme() {
        return t_2.h(theme);
    }

    /** The configuration's state as AppConfig's session checks read it: the loaded theme. */
    public static Optional<AppTheme> getSubscriptionState() {
        return Optional.ofNullable(theme);
    }

    public static boolean isSignedIn() {
        return UserSettings.isLoggedIn();
    }

    public static UserInfo getUser() {
        return UserSettings.getUserInfo();
    }

    public static Subscription getSubscription() {
        UserInfo user = getUser();
        return user == null ? null : user.getSubscription();
    }
}
