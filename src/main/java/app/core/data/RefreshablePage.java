package app.core.data;

/**
 * A page that shows its content again.
 */
public interface RefreshablePage {
    void refresh();
}
