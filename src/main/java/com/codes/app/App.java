/*
 * Starts the shared services when the process starts and holds them, with the screen size and
 * activity tracker, in the static instance. The auth token is stored in FeatureFlags under
 * "auth_token" and copied into the api service on start, on set and on clear, so the stored token
 * and the one in use agree. Clearing the session removes the stored credentials and user info,
 * then posts a RefreshEvent so screens redraw. Font styles come from the current theme only when
 * applyFontStyles is called.
 */
package com.codes.app;

import android.app.Application;
import android.graphics.Point;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import app.core.AccountManager;
import app.core.user.UserSettings;
import app.events.RefreshEvent;
import app.lifecycle.ActivityTracker;
import app.remoteconfig.AppTheme;
import app.ui.component.AppComponent;
import app.ui.style.FeatureFlags;
import app.ui.style.FontStyles;

import timber.log.Timber;

public class App extends Application {
    /**
     * Null until onCreate runs; it is set before AppComponent is built.
     */
    public static App instance;

    /**
     * Null before onCreate.
     */
    public AppComponent services;
    public final ActivityTracker activityTracker = new ActivityTracker();
    /**
     * Filled once in onCreate with the default display's size in pixels; later changes are not
     * seen.
     */
    public final Point screenSize = new Point();

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        instance = this;
        services = new AppComponent(this);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getSize(screenSize);
        registerActivityLifecycleCallbacks(activityTracker);
        // Must follow building services, which holds the api service the token goes into.
        services.apiService.authToken = getUserToken();
        // From here on the session manager receives EventBus events.
        EventBus.getDefault().register(services.getSessionManager());
    }

    public String getCountryCode() {
        // Taken from the default locale, so it is empty when the locale names no country.
        return Locale.getDefault().getCountry();
    }

    public String getUserToken() {
        return FeatureFlags.getString("auth_token");
    }

    /**
     * Storing and copying together keep the next requests and the next start on the same token.
     */
    public void setAuthToken(String token) {
        FeatureFlags.putString("auth_token", token);
        services.apiService.authToken = token;
    }

    /** Forgets the signed-in user and the stored credentials. */
    public void clearSession() {
        // apply writes the preferences in the background; the in-memory token below is cleared at
        // once.
        FeatureFlags.getPreferences().edit().remove("auth_token").remove("refresh_token")
                .remove("token_expiration").remove("username").remove("password").apply();
        services.apiService.authToken = null;
        // The user info is cleared before the refresh is posted, so screens redraw with no user.
        UserSettings.setUserInfo(null);
        onUserInfoUpdated();
    }

    /** The screens showing the account refresh. */
    public void onUserInfoUpdated() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    /** Sets the text styles from the loaded theme's fonts. */
    public void applyFontStyles() {
        AppTheme theme = AccountManager.getTheme().orElse(null);
        FontStyles styles = services.getFontStyles();
        // Thirteen styles; italic kinds reuse their base kind's colour and size, and BANNER_SUB
        // takes the banner details font with the banner colour and size.
        styles.putStyle(this, FontStyles.StyleKind.PRIMARY, theme.getAppPrimaryFont(), theme.getAppPrimaryFontColor(), theme.getAppPrimaryFontSize());
        styles.putStyle(this, FontStyles.StyleKind.PRIMARY_ITALIC, theme.getAppPrimaryItalicFont(), theme.getAppPrimaryFontColor(), theme.getAppPrimaryFontSize());
        styles.putStyle(this, FontStyles.StyleKind.SECONDARY, theme.getAppSecondaryFont(), theme.getAppSecondaryFontColor(), theme.getAppSecondaryFontSize());
        styles.putStyle(this, FontStyles.StyleKind.SECONDARY_ITALIC, theme.getAppSecondaryItalicFont(), theme.getAppSecondaryFontColor(), theme.getAppSecondaryFontSize());
        styles.putStyle(this, FontStyles.StyleKind.ERROR, theme.getAppErrorFont(), theme.getAppErrorFontColor(), theme.getAppErrorFontSize());
        styles.putStyle(this, FontStyles.StyleKind.BANNER, theme.getAppBannerFont(), theme.getAppBannerFontColor(), theme.getAppBannerFontSize());
        styles.putStyle(this, FontStyles.StyleKind.BANNER_SUB, theme.getAppBannerDetailsFont(), theme.getAppBannerFontColor(), theme.getAppBannerFontSize());
        styles.putStyle(this, FontStyles.StyleKind.HOME_ROW, theme.getHomeRowTitleFont(), theme.getHomeRowTitleColor(), theme.getHomeRowTitleFontSize());
        styles.putStyle(this, FontStyles.StyleKind.INLINE, theme.getInlineTextFont(), theme.getInlineTextFontColor(), theme.getInlineTextFontSize());
        styles.putStyle(this, FontStyles.StyleKind.OVERLAY, theme.getOverlayTextFont(), theme.getOverlayTextFontColor(), theme.getOverlayTextFontSize());
        styles.putStyle(this, FontStyles.StyleKind.SECTION_HEADER, theme.getSectionHeaderFont(), theme.getSectionHeaderFontColor(), theme.getSectionHeaderFontSize());
        styles.putStyle(this, FontStyles.StyleKind.NAV_TITLE, theme.getNavTitleFont(), theme.getNavTitleColor(), theme.getNavTitleFontSize());
        styles.putStyle(this, FontStyles.StyleKind.MENU_CELL, theme.getMenuCellFont(), theme.getMenuCellTextColor(), theme.getMenuCellFontSize());
    }
}
