/*
 * Static access to one private shared-preferences file. Every read and write opens the file
 * through the App instance, and writes use apply, so they are saved in the background.
 */
package app.ui.style;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import com.codes.app.App;

/**
 * The app's stored flags and credentials, in its shared preferences.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static SharedPreferences getPreferences() {
        return App.instance.getSharedPreferences("feature_flags", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static String getString(String key) {
        // The result is null when the key has never been stored.
        return getPreferences().getString(key, null);
    }

    /** Whether the system lets the app show notifications. */
    public static boolean notificationsEnabled() {
        return NotificationManagerCompat.from(App.instance).areNotificationsEnabled();
    }

    public static long getFreeToPlayTimestamp() {
        // The result is -1 when no free-to-play timestamp has been stored.
        return getPreferences().getLong("freeToPlayTimestamp", -1);
    }
}
