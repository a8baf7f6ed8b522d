/*
 * Contract for a component that is given a context and a title, and whose create, start and stop
 * methods are driven by androidx lifecycle events.
 */
package app.core.lifecycle;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface LifecycleComponent extends LifecycleObserver {

    void init(Context context);

    void setTitle(String title);

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();
}
