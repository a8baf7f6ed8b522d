package app.drawer;

/**
 * Hosts the side menu; its Listener shows what the menu chooses.
 */
public class DrawerHost {

    public interface Listener {
        void showSection(app.remoteconfig.NavTab tab, int extra);

        void openLink(String link);
    }
}
