/*
 * Success listener for the PAL nonce load. It stores the loaded NonceManager and its nonce on the
 * owning NonceProvider, where later requests reuse the nonce and reportAdClick uses the manager.
 */
package app.ads;

import com.google.ads.interactivemedia.pal.NonceManager;
import com.google.android.gms.tasks.OnSuccessListener;

public final class NonceSuccessListener implements OnSuccessListener {
    public final NonceProvider owner;

    public NonceSuccessListener(NonceProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object nonceManager) {
        NonceManager loadedManager = (NonceManager)nonceManager;
        this.owner.manager = loadedManager;
        this.owner.nonce = loadedManager.getNonce();
    }
}
