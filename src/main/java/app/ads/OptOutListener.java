/*
 * Stateless shared listener that only logs an opt-out; it does not change the optedIn flag.
 */
package app.ads;

import java.util.Map;

import timber.log.Timber;

public final class OptOutListener implements i.w.a.f.a {
    public static final OptOutListener INSTANCE = new OptOutListener();

    @Override
    public final void a(i.w.a.g_2 source, Map map) {
        Timber.d("optOut");
    }
}
