package app.lifecycle.logging;

public class InitLogger {

    public InitLogger() {
        Object[] args = new Object[0];
        v.a.a.d.g("Initialized", args);
    }

}
