package app.ads;

public final class NonceFailureListener implements i.l.a.e.o.d {
    public static final NonceFailureListener INSTANCE = new NonceFailureListener();

    /**
     * Failures are ignored and leave the manager and nonce unchanged.
     */
    @Override
    public final void onFailure(Exception ex) {
    }
}
