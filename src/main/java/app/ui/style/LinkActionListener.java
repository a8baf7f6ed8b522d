package app.ui.style;

/**
 * Told when a link in a text is tapped.
 */
public interface LinkActionListener {
    void openLink(String link);
}
