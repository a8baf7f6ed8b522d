package app.core.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the app's analytics come from a test source: a debuggable build, whose purchases are
 * never reported.
 */
public class AnalyticsMode {
    private final Context context;

    public AnalyticsMode(Context context) {
        this.context = context;
    }

    public boolean isTestSource() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
