package app.core.account;

import android.content.Context;

import app.core.user.UserSettings;
import app.main.core.navigation.UserProfileNavigator;
import app.remoteconfig.NavTab;

/**
 * Keeps signed-out users out of sections that need a sign-in; their first press opens the
 * login screen instead.
 */
public class NavigationGuard {

    public boolean canNavigate(Context context, NavTab tab, boolean isInitialPress) {
        if (!tab.isLoginRequired() || UserSettings.isLoggedIn()) {
            return true;
        }
        if (isInitialPress) {
            UserProfileNavigator.navigateTo("loginregister");
        }
        return false;
    }
}
