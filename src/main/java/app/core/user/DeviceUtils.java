package app.core.user;

import android.content.Context;
import android.content.res.Configuration;

import app.core.AccountManager;
import app.remoteconfig.AppConfig;
import app.remoteconfig.NavTab;
import app.ui.style.FeatureFlags;

public final class DeviceUtils {
    public static DeviceUtils instance;

    private final Context context;

    public DeviceUtils(Context context) {
        this.context = context;
    }

    public boolean isTablet() {
        return isTablet(context);
    }

    /** The app lets this device play for free after a wait. */
    public boolean isFreeToPlay() {
        return AccountManager.getConfig().map(AppConfig::getFreeToPlayWait).orElse(0) > 0;
    }

    /** Counts the paywalls skipped on this device. */
    public void onOfferingSkipped() {
        FeatureFlags.getPreferences().edit().putInt("offeringsSkipped", getOfferingsSkipped() + 1).apply();
    }

    public int getOfferingsSkipped() {
        return FeatureFlags.getPreferences().getInt("offeringsSkipped", 0);
    }

    /** A section is enabled on this device when the configuration's navigation has it. */
    public static boolean isSectionEnabled(String section) {
        for (NavTab tab : AccountManager.getNavTabs()) {
            if (section.equals(tab.getSection())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
