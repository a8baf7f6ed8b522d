package app.core.analytics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.core.AccountManager;

import timber.log.Timber;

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
        Timber.i("event %s user %s", context.getString(eventName), userEmail);
    }

    @Override
    public void trackEvent(int eventName) {
        logEvent(eventName);
    }

    /** An event with one parameter, such as the share channel ("type", "copy"). */
    public void trackEvent(int eventName, String key, String value) {
        Timber.i("event %s %s=%s user %s", context.getString(eventName), key, value, userEmail);
    }

    /** Something the user did in a screen, such as posting a comment. */
    public void trackAction(FragmentActivity activity, AccountManager.ActionType action) {
        Timber.i("action %s in %s user %s", action, activity == null ? null : activity.getClass().getSimpleName(), userEmail);
    }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
