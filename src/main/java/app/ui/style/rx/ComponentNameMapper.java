package app.ui.style.rx;

import android.content.ComponentName;

import app.lifecycle.ActivityTracker;

import l.a.j0.g_2;

public final class ComponentNameMapper implements g_2 {
    public static final ComponentNameMapper INSTANCE = new ComponentNameMapper();

    @Override
    public final Object apply(Object it) {
        ActivityTracker tracker = (ActivityTracker)it;
        return tracker.componentStack.isEmpty()?null: (ComponentName) tracker.componentStack.peek();
    }
}
