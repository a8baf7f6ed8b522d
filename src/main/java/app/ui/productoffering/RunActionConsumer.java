/*
 * Consumer that casts its argument to ActionHost and calls runAction on it; any other type throws
 * ClassCastException.
 */
package app.ui.productoffering;

import app.core.ui.host.ActionHost;

import java.util.function.Consumer;

public final class RunActionConsumer implements Consumer {
    public static final RunActionConsumer INSTANCE = new RunActionConsumer();

    @Override
    public final void accept(Object o) {
        ((ActionHost) o).runAction();
    }
}
