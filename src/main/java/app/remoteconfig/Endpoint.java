package app.remoteconfig;

/**
 * A named server call from the configuration's endpoint list; its path is relative to the
 * server's base address.
 */
public class Endpoint {
    private String name;
    private String path;
    private String method;

    public Endpoint(String name, String path, String method) {
        this.name = name;
        this.path = path;
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getMethod() {
        return method == null ? "GET" : method;
    }
}
