// Stand-in for the content service the app talks to: a small HTTP server on this machine (the
// JDK's HttpServer, loopback only) that answers the app's endpoints from content.json beside this
// file, keeping what the app sends in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ContentServer {
    public static final String DATA_FILE = "stubs/server/content.json";

    private static ContentServer running;

    private final HttpServer server;
    private JsonObject data;
    /** Served files by name: the uploaded media and the link previews' image. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId;

    /** An answer: its status and JSON body. */
    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Route {
        Reply handle(Map<String, String> params, String token) throws IOException;
    }

    private final Map<String, Route> routes = new HashMap<>();

    private ContentServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.createContext("/files/", this::serveFile);
        routes.put("/config", (params, token) -> ok(config(token)));
        routes.put("/section", (params, token) -> section(params.get("section_id"), params.get("id")));
        routes.put("/categories", (params, token) -> ok(data.getAsJsonArray("categories")));
        routes.put("/link_preview", (params, token) -> linkPreview(params.get("link_url")));
        routes.put("/media", this::uploadMedia);
        routes.put("/posts", this::createPost);
        server.start();
    }

    /** Starts the server on the port once, or gives back the running one with its data reloaded. */
    public static synchronized ContentServer start(int port) throws IOException {
        if (running == null) {
            running = new ContentServer(port);
        } else {
            running.reset();
        }
        return running;
    }

    /** Reads the data file again, dropping what was changed since. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        files.put("link.png", Files.readAllBytes(Paths.get(DATA_FILE).resolveSibling("link.png")));
        nextId = 0;
    }

    /** An uploaded file's bytes, for a test that checks what arrived. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** The server's live data, for a test that sets up a case. */
    public synchronized JsonObject data() {
        return data;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = params(exchange);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            Route route = routes.get(exchange.getRequestURI().getPath());
            synchronized (this) {
                reply = route == null ? error(404, "no such endpoint") : route.handle(params, token);
            }
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        }
        byte[] body = new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (this) {
            body = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** This server's address, for the links it hands out. */
    private String address() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
            parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Reply(status, body);
    }

    /** The user a token was given to, or null. */
    JsonObject userForToken(String token) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject object = user.getAsJsonObject();
            if (token != null && object.has("auth_token") && token.equals(object.get("auth_token").getAsString())) {
                return object;
            }
        }
        return null;
    }

    /** The configuration with the user: the device's user under device authentication, else the token's. */
    private JsonObject config(String token) {
        JsonObject config = data.getAsJsonObject("config").deepCopy();
        JsonObject user = "device".equals(config.get("authentication").getAsString())
                ? data.getAsJsonArray("users").get(0).getAsJsonObject() : userForToken(token);
        if (user != null) {
            config.add("user", publicUser(user, true));
        }
        return config;
    }

    /** A user as others see it; the signed-in user also gets the session's token. */
    static JsonObject publicUser(JsonObject user, boolean withToken) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        if (!withToken) {
            copy.remove("auth_token");
            copy.remove("refresh_token");
            copy.remove("token_expiration");
        }
        return copy;
    }

    /** A section by id; the "user" section carries the user of the given id as its header. */
    private Reply section(String sectionId, String id) {
        JsonObject sections = data.getAsJsonObject("sections");
        if (sectionId == null || !sections.has(sectionId)) {
            return error(404, "no section " + sectionId);
        }
        JsonObject section = sections.getAsJsonObject(sectionId).deepCopy();
        section.addProperty("section", sectionId);
        if ("user".equals(sectionId)) {
            JsonArray headers = new JsonArray();
            for (JsonElement user : data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                    headers.add(publicUser(user.getAsJsonObject(), false));
                }
            }
            section.add("headers", headers);
        }
        return ok(section);
    }

    /**
     * A page's preview, worked out from its address without fetching it: the name from the last
     * part of the path, or else from the host ("http://www.example.com/big-news" gives "Big news",
     * "http://www.example.com" gives "Example"), and the server's link image.
     */
    private Reply linkPreview(String url) {
        URI uri = URI.create(url);
        if (uri.getHost() == null) {
            return error(400, "not a web address: " + url);
        }
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        String host = uri.getHost().replaceFirst("^www\\.", "");
        String words = path.isEmpty() ? host.split("\\.")[0] : path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.\\w+$", "");
        words = words.replaceAll("[-_+]", " ");
        JsonObject link = new JsonObject();
        link.addProperty("link_url", url);
        link.addProperty("name", words.substring(0, 1).toUpperCase() + words.substring(1));
        link.addProperty("thumbnail_url", address() + "/files/link.png");
        return ok(link);
    }

    /** Keeps an uploaded medium (its bytes in base64) for a post to come; answers its id. */
    private Reply uploadMedia(Map<String, String> params, String token) {
        if (userForToken(token) == null) {
            return error(401, "sign in to upload");
        }
        JsonObject media = new JsonObject();
        media.addProperty("id", "m" + (++nextId));
        media.addProperty("mime_type", params.get("mime_type"));
        media.addProperty("url", address() + "/files/" + media.get("id").getAsString());
        files.put(media.get("id").getAsString(), Base64.getDecoder().decode(params.get("data")));
        data.getAsJsonObject("media").add(media.get("id").getAsString(), media);
        return ok(media);
    }

    /**
     * Makes the token's user a post from what the app sent and puts it first in the social section's
     * items.
     */
    private Reply createPost(Map<String, String> params, String token) {
        JsonObject user = userForToken(token);
        if (user == null) {
            return error(401, "sign in to post");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", "p" + (++nextId));
        post.addProperty("object_type", "POST");
        post.addProperty("type", params.get("type"));
        post.addProperty("body", params.getOrDefault("status", ""));
        post.addProperty("repost_id", params.get("repost_id"));
        post.add("user", publicUser(user, false));
        JsonArray categories = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("id").getAsString().equals(params.get("category_id"))) {
                categories.add(category);
            }
        }
        post.add("categories", categories);
        if (params.containsKey("link_url")) {
            JsonObject link = new JsonObject();
            link.addProperty("link_url", params.get("link_url"));
            link.addProperty("name", params.get("link_name"));
            link.addProperty("thumbnail_url", params.get("link_thumbnail_url"));
            link.addProperty("thumbnail_format", params.get("thumbnail_format"));
            post.add("link", link);
            post.addProperty("thumbnail_url", params.get("link_thumbnail_url"));
        }
        JsonArray gallery = new JsonArray();
        for (String id : params.getOrDefault("media_ids", "").split(",")) {
            if (!id.isEmpty()) {
                gallery.add(data.getAsJsonObject("media").get(id));
            }
        }
        if (gallery.size() > 0) {
            post.addProperty("thumbnail_url", gallery.get(0).getAsJsonObject().get("url").getAsString());
        }
        post.add("gallery", gallery);
        JsonObject social = data.getAsJsonObject("sections").getAsJsonObject("social");
        JsonArray items = new JsonArray();
        items.add(post);
        items.addAll(social.getAsJsonArray("items"));
        social.add("items", items);
        return ok(post);
    }

    /** Runs the server until stopped: java server.ContentServer [port]. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
    }
}
