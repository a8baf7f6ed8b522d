package app.drawer;

/**
 * A section's navigation bar; its Listener is told which section the user chose.
 */
public class NavigationBar {

    public interface Listener {
        void showSection(app.remoteconfig.NavTab tab, int extra);

        void reselectSection(app.remoteconfig.NavTab tab, int extra);
    }
}
