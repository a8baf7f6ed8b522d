/*
 * Sends requests to the content service over HttpURLConnection and turns the answers into
 * RequestResults. RequestFactory builds a Request with the full URL, the bearer token and empty
 * params. execute opens the connection on the TaskRunner, lets the ResponseHandler parse the
 * status and body, and posts the result to the main looper for delivery. setEndpoints must
 * register endpoints before follow or unfollow look them up by name. Uploads first read the file
 * into a base64 param and then take the same path.
 */
package app.core.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.codes.entity.UserInfo;
import com.codes.network.exception.DataRequestException;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.account.tasks.TaskRunner;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.core.api.request.UploadRequest;
import app.core.api.request.UploadResponseHandler;
import app.remoteconfig.Endpoint;

/**
 * Calls the content service over HTTP with the endpoints the configuration lists. Requests run on
 * the TaskRunner; results are handed back on the main thread.
 */
public class CODESApiServiceImpl implements CODESApiService {
    /**
     * Snake-case naming maps a field such as objectType to the JSON key object_type, and the
     * adapter factory picks each content object's entity class.
     */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapterFactory(new ContentObjectAdapterFactory())
            .create();

    public final String baseUrl;
    /**
     * Keyed by endpoint name; setEndpoints replaces the whole map, and when names repeat the last
     * one in the list wins.
     */
    public final Map<String, Endpoint> endpoints = new HashMap<>();
    public final RequestFactory requestFactory = new RequestFactory();
    /**
     * RequestFactory reads this when it builds a request, so a new token applies only to requests
     * created afterwards.
     */
    public String authToken;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CODESApiServiceImpl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setEndpoints(List<Endpoint> list) {
        endpoints.clear();
        if (list != null) {
            for (Endpoint endpoint : list) {
                endpoints.put(endpoint.getName(), endpoint);
            }
        }
    }

    @Override
    public void execute(String endpointName, Request request, ResponseHandler<?> handler) {
        // Any I/O or runtime failure becomes an error result whose message starts with the
        // endpoint name. Every outcome is posted to the main thread, so callbacks run there.
        TaskRunner.getInstance().run(() -> {
            RequestResult result;
            try {
                HttpURLConnection connection = open(request);
                int status = connection.getResponseCode();
                // Statuses of 400 and above are read from the error stream so the handler can pick
                // out the server's message; a missing stream counts as an empty body.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                result = handler.parse(status, in == null ? "" : read(in));
            } catch (IOException | RuntimeException e) {
                result = new RequestResult(null, new DataRequestException(endpointName + ": " + e.getMessage()));
            }
            final RequestResult delivered = result;
            mainHandler.post(() -> handler.deliver(delivered));
        });
    }

    /** Sends a file: its bytes go in base64 as the "data" param. */
    public void execute(String endpointName, UploadRequest request, UploadResponseHandler<?> handler) {
        TaskRunner.getInstance().run(() -> {
            try {
                // NO_WRAP leaves out line breaks, so the whole file becomes one param value.
                request.params.put("data", Base64.encodeToString(readBytes(new FileInputStream(request.file)), Base64.NO_WRAP));
                // The cast selects the plain overload; without it this upload overload would be
                // chosen again and would call itself.
                execute(endpointName, (Request) request, handler);
            } catch (IOException e) {
                RequestResult failed = new RequestResult(null, new DataRequestException(endpointName + ": " + e.getMessage()));
                mainHandler.post(() -> handler.deliver(failed));
            }
        });
    }

    /** Follows a user; the answer is the followed user. */
    public void follow(String userId, RequestCallback callback) {
        send("follow", userId, callback);
    }

    public void unfollow(String userId, RequestCallback callback) {
        send("unfollow", userId, callback);
    }

    /**
     * An endpoint of this name must already be registered, because RequestFactory reads its path.
     */
    private void send(String endpointName, String userId, RequestCallback callback) {
        Endpoint endpoint = endpoints.get(endpointName);
        Request request = requestFactory.create(endpoint);
        request.params.put("id", userId);
        execute(endpointName, request, new ResponseHandler<>(UserInfo.class, callback, endpoint));
    }

    protected HttpURLConnection open(Request request) throws IOException {
        String query = encode(request.params);
        boolean get = "GET".equalsIgnoreCase(request.endpoint.getMethod());
        // For GET the params go on the URL, so params {id=42} give url?id=42; with no params no
        // "?" is added.
        URL url = new URL(get && !query.isEmpty() ? request.url + "?" + query : request.url);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod(request.endpoint.getMethod().toUpperCase());
        // Headers are set before getOutputStream below, which connects and fixes the request
        // properties.
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Every other method sends the same encoded params as a form body, even when that body is
        // empty.
        if (!get) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    /**
     * Joins URL-encoded key=value pairs with "&" in the map's iteration order. A space becomes "+"
     * and a null value is sent as the text null, so {q=a b} gives q=a+b.
     */
    protected static String encode(Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return query.toString();
    }

    public static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    /**
     * Closes the stream it is given and reads it in 8 KB chunks until read reports the end.
     */
    protected static byte[] readBytes(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Builds a request for an endpoint, with the server's address and the user's token. */
    public class RequestFactory {
        /**
         * The URL is baseUrl and the endpoint path joined with no separator. The Authorization
         * header is added only when the token is not empty.
         */
        public Request create(Endpoint endpoint) {
            Map<String, String> headers = new HashMap<>();
            if (!TextUtils.isEmpty(authToken)) {
                headers.put("Authorization", "Bearer " + authToken);
            }
            return new Request(baseUrl + endpoint.getPath(), endpoint, headers);
        }
    }
}
