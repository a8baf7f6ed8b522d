package app.ui.style;

/**
 * The owner of a share sheet's options.
 */
public interface ShareOptionsListener {
}
