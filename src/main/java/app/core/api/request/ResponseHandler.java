/*
 * Turns a status and body into a RequestResult off the main thread, and deliver later passes that
 * result to the callback. Only 2xx answers are parsed as the given type. Other answers and every
 * parse failure become an error result rather than an exception.
 */
package app.core.api.request;

import com.codes.network.exception.DataRequestException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.api.CODESApiServiceImpl;
import app.core.api.RequestCallback;
import app.core.api.RequestResult;
import app.remoteconfig.Endpoint;

/**
 * Reads a server answer as the given type and hands the result to the callback.
 */
public class ResponseHandler<T> {
    public final Class<T> type;
    public final RequestCallback callback;
    public final Endpoint endpoint;

    public ResponseHandler(Class<T> type, RequestCallback callback, Endpoint endpoint) {
        this.type = type;
        this.callback = callback;
        this.endpoint = endpoint;
    }

    /** Turns a status and body into the result; runs off the main thread. */
    public RequestResult parse(int status, String body) {
        try {
            // Any status from 200 to 299 counts as success, so 204 passes, while 404 and 500 take
            // the error path.
            if (status / 100 != 2) {
                throw new DataRequestException(errorMessage(status, body));
            }
            return new RequestResult(CODESApiServiceImpl.GSON.fromJson(body, type), null);
        } catch (DataRequestException e) {
            return new RequestResult(null, e);
        } catch (RuntimeException e) {
            // Runtime parse failures such as malformed JSON are wrapped and keep their message
            // text.
            return new RequestResult(null, new DataRequestException(String.valueOf(e.getMessage())));
        }
    }

    public void deliver(RequestResult result) {
        callback.onResponse(result);
    }

    /**
     * Uses the body's "error" string when the body is a JSON object with that key, so
     * {"error":"Not found"} gives Not found; any other body gives, for example, HTTP 500.
     */
    private static String errorMessage(int status, String body) {
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            if (json.has("error")) {
                return json.get("error").getAsString();
            }
        } catch (RuntimeException ignored) {
            // not a JSON error body
        }
        return "HTTP " + status;
    }
}
