package app.core.ui.host;

/**
 * A screen with an action to run.
 */
public interface ActionHost {
    void runAction();
}
