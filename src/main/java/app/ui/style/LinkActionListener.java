package app.ui.style;

/**
 * Takes the message links that a screen's texts lead to.
 */
public interface LinkActionListener {
    void onMessage(String url);
}
