/*
 * Listener that logs an ad error and ends the ad session by calling finish on the owning
 * InnovidAdController; the event map is ignored.
 */
package app.ads;

import java.util.Map;

import timber.log.Timber;

public final class AdErrorListener implements i.w.a.f.a {
    public final InnovidAdController owner;

    public AdErrorListener(InnovidAdController controller) {
        this.owner = controller;
    }

    @Override
    public final void a(i.w.a.g_2 source, Map map) {
        Timber.d("adError");
        this.owner.finish();
    }
}
