/*
 * Stateless shared listener that only logs that an ad started; it changes no controller state.
 */
package app.ads;

import java.util.Map;

import timber.log.Timber;

public final class AdStartedListener implements i.w.a.f.a {
    public static final AdStartedListener INSTANCE = new AdStartedListener();

    @Override
    public final void a(i.w.a.g_2 source, Map map) {
        Timber.d("adStarted");
    }
}
