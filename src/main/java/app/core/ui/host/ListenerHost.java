package app.core.ui.host;

/**
 * A screen or view that tells one listener; null removes it.
 */
public interface ListenerHost<L> {
    void setListener(L listener);
}
