package app.core;

import android.view.View;
import android.widget.TextView;

import com.codes.app.App;
import com.codes.entity.Subscription;
import com.codes.entity.UserInfo;
import com.codes.network.content.InitialConfigurationContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import app.core.user.UserSettings;
import app.main.ui.util.ViewUtils;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.remoteconfig.NavItem;
import app.remoteconfig.NavTab;

/**
 * Holds the loaded configuration (its AppConfig and AppTheme) and answers for the signed-in account.
 */
public final class AccountManager {
    private static AppConfig config;
    private static AppTheme theme;
    private static List<NavTab> navTabs = new ArrayList<>();
    private static List<NavItem> menuItems = new ArrayList<>();
    private static String authentication;
    private static String accountId;

    /** What a user does that the analytics count. */
    public enum ActionType {
        COMMENT
    }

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

    /** Keeps the server's initial configuration: config, theme, navigation and sign-in mode. */
    public static void setConfiguration(InitialConfigurationContent content) throws JSONException {
        JSONObject configuration = new JSONObject();
        configuration.put("app_config", new JSONObject(content.appConfig == null ? "{}" : content.appConfig.toString()));
        configuration.put("app_theme", new JSONObject(content.appTheme == null ? "{}" : content.appTheme.toString()));
        load(configuration);
        navTabs = content.navTabs == null ? new ArrayList<>() : content.navTabs;
        menuItems = content.menuItems == null ? new ArrayList<>() : content.menuItems;
        authentication = content.authentication;
        accountId = content.accountId;
    }

    public static Collection<NavTab> getNavTabs() {
        return navTabs;
    }

    public static Collection<NavItem> getMenuItems() {
        return menuItems;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static boolean isAuthenticationEnabled() {
        return authentication != null && !"none".equals(authentication);
    }

    public static boolean isDeviceAuthentication() {
        return "device".equals(authentication);
    }

    /** Users sign in themselves only with e-mail authentication. */
    public static boolean isLoginEnabled() {
        return "email".equals(authentication);
    }

    /** The side of a character cell, in pixels. */
    public static int getCharacterItemSize() {
        return ViewUtils.dpToPx(getTheme().map(AppTheme::getCharacterThumbWidth).orElse(120));
    }

    /** Puts a title in capitals when the theme asks for upper-case titles. */
    public static void styleTitle(TextView view) {
        view.setAllCaps(getTheme().map(AppTheme::getForceUppercaseRowTitles).orElse(false));
    }

    /** A button shows full while it has the focus and dimmed otherwise, so the D-pad's place shows. */
    public static void applyFocusStyle(View view) {
        view.setAlpha(view.hasFocus() ? 1f : 0.6f);
        view.setOnFocusChangeListener((v, hasFocus) -> v.setAlpha(hasFocus ? 1f : 0.6f));
    }

    /** Forgets kept videos whose files are gone. */
    public static void refreshDownloadState() {
        App.instance.services.store().refresh();
    }

    public static Optional<AppConfig> getConfig() {
        return Optional.ofNullable(config);
    }

    public static Optional<AppTheme> getTheme() {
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
