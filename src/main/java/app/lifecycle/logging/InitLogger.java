package app.lifecycle.logging;

import timber.log.Timber;

public class InitLogger {

    public InitLogger() {
        Object[] args = new Object[0];
        Timber.i("Initialized", args);
    }

}
