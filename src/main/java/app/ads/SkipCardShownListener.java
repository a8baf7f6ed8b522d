/*
 * Stateless shared listener that only logs that the skip card was shown; no controller state
 * changes.
 */
package app.ads;

import java.util.Map;

import timber.log.Timber;

public final class SkipCardShownListener implements i.w.a.f.a {
    public static final SkipCardShownListener INSTANCE = new SkipCardShownListener();

    @Override
    public final void a(i.w.a.g_2 source, Map map) {
        Timber.d("skipCardShown");
    }
}
