/*
 * Consumer that casts its argument to ListenerHost and clears that host's listener by setting it
 * to null.
 */
package app.ui.productoffering;

import app.core.ui.host.ListenerHost;

import java.util.function.Consumer;

public final class ClearConsumer implements Consumer {
    public static final ClearConsumer INSTANCE = new ClearConsumer();

    @Override
    public final void accept(Object o) {
        ListenerHost target = (ListenerHost) o;
        target.setListener(null);
    }
}
