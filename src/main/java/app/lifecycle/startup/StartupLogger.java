package app.lifecycle.startup;

public class StartupLogger {

    public StartupLogger() {
        Object[] args = new Object[0];
        v.a.a.d.g("Initialized", args);
    }

}
