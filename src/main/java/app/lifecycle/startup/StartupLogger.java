/*
 * Logs an info message through Timber each time an instance is constructed.
 */
package app.lifecycle.startup;

import timber.log.Timber;

public class StartupLogger {

    public StartupLogger() {
        Timber.i("Initialized");
    }

}
