package app.core.store;

/**
 * The store the app was installed from, named as the configuration's store-specific keys are.
 */
public enum Store {
    GOOGLE("google"),
    AMAZON("amazon");

    private final String name;

    Store(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
