package app.drawer;

import java.io.Serializable;

import app.remoteconfig.NavItem;

/**
 * A section's navigation bar: its left, right and action buttons. Its Listener is told which
 * section the user chose.
 */
public class NavigationBar implements Serializable {
    private NavItem leftButton;
    private NavItem rightButton;
    private NavItem actionButton;

    public interface Listener {
        void showSection(app.remoteconfig.NavTab tab, int extra);

        void reselectSection(app.remoteconfig.NavTab tab, int extra);
    }

    public void setLeftButton(NavItem leftButton) {
        this.leftButton = leftButton;
    }

    public void setRightButton(NavItem rightButton) {
        this.rightButton = rightButton;
    }

    public NavItem getActionButton() {
        return actionButton;
    }
}
