/*
 * Logs an info message through Timber each time an instance is constructed.
 */
package app.lifecycle.logging;

import timber.log.Timber;

public class InitLogger {

    public InitLogger() {
        Timber.i("Initialized");
    }

}
