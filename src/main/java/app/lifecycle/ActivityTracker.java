/*
 * Keeps track of the app's activities as lifecycle callbacks: starting an activity moves its
 * component name to the top of componentStack, and stopping it removes the name. Resuming sets
 * current, and pausing clears it only when that same activity is still current.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import java.util.Stack;

/**
 * Follows the app's activities: componentStack holds the started ones, the top last, and current
 * the resumed one.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final Stack<ComponentName> componentStack = new Stack<>();
    public Activity current;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Removing before pushing keeps each component name in the stack once, so a restarted
        // activity moves to the top.
        componentStack.remove(activity.getComponentName());
        componentStack.push(activity.getComponentName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A different activity that was already resumed stays current.
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Entries are keyed by component name, so stopping any instance of that activity drops the
        // shared entry.
        componentStack.remove(activity.getComponentName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
