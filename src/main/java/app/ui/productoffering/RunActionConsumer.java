package app.ui.productoffering;

import app.core.ui.host.ActionHost;

import l.a.j0.d;

/**
 * Runs the host's action.
 */
public final class RunActionConsumer implements d {
    public static final RunActionConsumer INSTANCE = new RunActionConsumer();

    @Override
    public final void accept(Object o) {
        ((ActionHost) o).runAction();
    }
}
