package app.ui.style.rx;

import com.codes.app.App;

import l.a.j0.g_2;

/**
 * Maps an App to its activity tracker. A non-App input throws ClassCastException.
 */
public final class AppFieldMapper implements g_2 {
    public static final AppFieldMapper INSTANCE = new AppFieldMapper();

    @Override
    public final Object apply(Object app) {
        return ((App)app).activityTracker;
    }
}
