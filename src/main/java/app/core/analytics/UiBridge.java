package app.core.analytics;

import android.content.Context;

/**
 * The app's analytics: events are named by string resources and written to the log with the
 * signed-in user's e-mail.
 */
public class UiBridge implements AnalyticsManager {
    private final Context context;
    private String userEmail;

    public UiBridge(Context context) {
        this.context = context;
    }

    public void logEvent(int eventName) {
        v.a.a.d.g("event %s user %s", context.getString(eventName), userEmail);
    }

    @Override
    public void trackEvent(int eventName) {
        logEvent(eventName);
    }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
