/*
 * Holds a call's full URL, endpoint and headers. Params start empty, and callers fill them before
 * execute encodes them into the query or the body.
 */
package app.core.api.request;

import java.util.HashMap;
import java.util.Map;

import app.remoteconfig.Endpoint;

public class Request {
    public final String url;
    public final Endpoint endpoint;
    public final Map<String, String> headers;
    public final Map<String, String> params = new HashMap<>();

    public Request(String url, Endpoint endpoint, Map<String, String> headers) {
        this.url = url;
        this.endpoint = endpoint;
        this.headers = headers;
    }
}
