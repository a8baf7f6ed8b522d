package app.core.user;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
