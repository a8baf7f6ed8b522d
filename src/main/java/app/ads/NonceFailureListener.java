/*
 * Shared failure listener for the nonce load task that ignores the exception; the complete
 * listener still runs and loads the unchanged URL.
 */
package app.ads;

import com.google.android.gms.tasks.OnFailureListener;

public final class NonceFailureListener implements OnFailureListener {
    public static final NonceFailureListener INSTANCE = new NonceFailureListener();

    @Override
    public final void onFailure(Exception ex) {
    }
}
