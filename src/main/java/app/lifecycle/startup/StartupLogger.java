package app.lifecycle.startup;

import timber.log.Timber;

public class StartupLogger {

    public StartupLogger() {
        Object[] args = new Object[0];
        Timber.i("Initialized", args);
    }

}
