/*
 * Listener that logs the opt-in event and sets the owning controller's optedIn flag, which
 * UserCancelListener checks before marking a cancellation.
 */
package app.ads;

import java.util.Map;

import timber.log.Timber;

public final class OptInListener implements i.w.a.f.a {
    public final InnovidAdController owner;

    public OptInListener(InnovidAdController controller) {
        this.owner = controller;
    }

    @Override
    public final void a(i.w.a.g_2 source, Map map) {
        Timber.d("optIn");
        this.owner.optedIn = true;
    }
}
