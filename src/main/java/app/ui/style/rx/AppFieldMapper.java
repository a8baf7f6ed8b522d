/*
 * Function that casts its input to App and returns its activityTracker, turning App values into
 * trackers for the next mapping step.
 */
package app.ui.style.rx;

import com.codes.app.App;

import java.util.function.Function;

public final class AppFieldMapper implements Function {
    public static final AppFieldMapper INSTANCE = new AppFieldMapper();

    @Override
    public final Object apply(Object app) {
        return ((App)app).activityTracker;
    }
}
