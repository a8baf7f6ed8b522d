/*
 * Listener that logs the no-ads event and calls finish on the owning InnovidAdController, ending
 * the session as completion and errors do.
 */
package app.ads;

import java.util.Map;

import timber.log.Timber;

public final class NoAdsListener implements i.w.a.f.a {
    public final InnovidAdController owner;

    public NoAdsListener(InnovidAdController controller) {
        this.owner = controller;
    }

    @Override
    public final void a(i.w.a.g_2 source, Map map) {
        Timber.d("noAds");
        this.owner.finish();
    }
}
