/*
 * Listener for a user cancel that may record the cancellation on the owning InnovidAdController
 * and then always finishes it.
 */
package app.ads;

import java.util.Map;

import timber.log.Timber;

public final class UserCancelListener implements i.w.a.f.a {
    public final InnovidAdController owner;

    public UserCancelListener(InnovidAdController controller) {
        this.owner = controller;
    }

    @Override
    public final void a(i.w.a.g_2 source, Map map) {
        InnovidAdController controller = this.owner;

        Timber.d("userCancel");
        // The test reduces to "not opted in, or ad-free". A user who opted in without ad-free
        // keeps optedIn and is not marked cancelled.
        if (!controller.optedIn || (controller.optedIn && controller.adFree)) {
            controller.optedIn = false;
            controller.cancelled = true;
        }
        controller.finish();
    }
}
