// Stand-in for the content service the app talks to: a small HTTP server on this machine (the
// JDK's HttpServer, loopback only) that answers the app's endpoints from content.json beside this
// file, keeping what the app sends in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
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
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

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
        server.createContext("/vast", this::serveVast);
        server.createContext("/ads/iroll.html", this::serveAdPage);
        routes.put("/config", (params, token) -> ok(config(token)));
        routes.put("/section", (params, token) -> section(params.get("section_id"), params.get("id"), userForToken(token)));
        routes.put("/follow", (params, token) -> follow(params.get("id"), userForToken(token), true));
        routes.put("/unfollow", (params, token) -> follow(params.get("id"), userForToken(token), false));
        routes.put("/followers", (params, token) -> users("Followers", params.get("id"), userForToken(token), true));
        routes.put("/following", (params, token) -> users("Following", params.get("id"), userForToken(token), false));
        routes.put("/profile/avatar", (params, token) -> updateProfile(params, token, "avatar"));
        routes.put("/profile/background", (params, token) -> updateProfile(params, token, "background"));
        routes.put("/profile/update", (params, token) -> updateProfile(params, token, null));
        routes.put("/favorite/add", (params, token) -> setOnItem(params.get("id"), "favorite", true));
        routes.put("/favorite/remove", (params, token) -> setOnItem(params.get("id"), "favorite", false));
        routes.put("/playlist/add", (params, token) -> setOnItem(params.get("id"), "added_to_playlist", true));
        routes.put("/playlist/remove", (params, token) -> setOnItem(params.get("id"), "added_to_playlist", false));
        routes.put("/login", (params, token) -> login(params.get("email"), params.get("password")));
        routes.put("/register", (params, token) -> register(params.get("email"), params.get("password"), params.get("username")));
        routes.put("/search", (params, token) -> ok(search(params.get("query"))));
        routes.put("/video", (params, token) -> video(params.get("id")));
        routes.put("/categories", (params, token) -> ok(data.getAsJsonArray("categories")));
        routes.put("/link_preview", (params, token) -> linkPreview(params.get("link_url")));
        routes.put("/media", this::uploadMedia);
        routes.put("/posts", this::createPost);
        routes.put("/product_offering", (params, token) -> productOffering(params.getOrDefault("id", "premium")));
        routes.put("/poll/answer", (params, token) -> answerPoll(params.get("cue_id"), params.get("choice_id")));
        routes.put("/suggestions", (params, token) -> ok(suggestions(params.get("id"))));
        routes.put("/comments", (params, token) -> createComment(params.get("post_id"), params.get("body"), userForToken(token)));
        routes.put("/comments/delete", (params, token) -> deleteComment(params.get("id"), userForToken(token)));
        routes.put("/comments/report", (params, token) -> reportComment(params.get("id"), userForToken(token)));
        server.start();
    }

    /**
     * Starts the server on the port once, or gives back the running one with its data reloaded.
     * Each Robolectric sandbox (as a graphics mode) loads this class anew, while the port is the
     * JVM's: the server of the sandbox that started one last, kept in the system properties, gives
     * the port up.
     */
    public static synchronized ContentServer start(int port) throws IOException {
        Object last = System.getProperties().get(ContentServer.class.getName());
        if (running == null || last != running.server) {
            if (last instanceof HttpServer) {
                ((HttpServer) last).stop(0);
            }
            running = new ContentServer(port);
            System.getProperties().put(ContentServer.class.getName(), running.server);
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
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            serveImage(exchange, path.substring("/images/".length()));
            return;
        }
        if (path.startsWith("/videos/")) {
            serveVideo(exchange, "{server}" + path);
            return;
        }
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
        // Addresses in the data are relative to this server: "{server}/" becomes its address.
        String server = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        byte[] body = new Gson().toJson(reply.body).replace("{server}/", server).getBytes(StandardCharsets.UTF_8);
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

    /**
     * A VAST ad request: the VAST of the "ad" of the data's ads, its impression address carrying
     * the "nonce" the request was sent with; an unknown ad gets the empty VAST that means no ad.
     */
    private void serveVast(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String vast = "<VAST version=\"3.0\"/>";
        synchronized (this) {
            JsonObject ad = data.getAsJsonObject("ads").getAsJsonObject(String.valueOf(params.get("ad")));
            if (ad != null) {
                vast = "<VAST version=\"3.0\"><Ad id=\"" + params.get("ad") + "\"><InLine><AdSystem>Ammo</AdSystem>"
                        + "<AdTitle>" + text(ad, "title") + "</AdTitle><Impression><![CDATA[" + address()
                        + "/impression?ad=" + params.get("ad") + "&nonce=" + params.get("nonce") + "]]></Impression>"
                        + "<Creatives><Creative><Linear><Duration>" + text(ad, "duration") + "</Duration><VideoClicks>"
                        + "<ClickThrough><![CDATA[" + text(ad, "click_through") + "]]></ClickThrough></VideoClicks>"
                        + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
            }
        }
        send(exchange, "application/xml", vast.getBytes(StandardCharsets.UTF_8));
    }

    /** The Innovid interactive ad's page (iroll.html beside the data file). */
    private void serveAdPage(HttpExchange exchange) throws IOException {
        send(exchange, "text/html", Files.readAllBytes(Paths.get(DATA_FILE).resolveSibling("iroll.html")));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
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
            config.add("user", signedIn(user));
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

    /** The signed-in user with the session's token and their social, as the user section gives it. */
    private JsonObject signedIn(JsonObject user) {
        JsonObject copy = publicUser(user, true);
        copy.add("social", withSocial(user, user).get("social"));
        return copy;
    }

    /** A user as the viewer sees them, with whether the viewer follows them and their counts. */
    JsonObject withSocial(JsonObject user, JsonObject viewer) {
        String id = user.get("id").getAsString();
        int followers = 0;
        for (JsonElement other : data.getAsJsonArray("users")) {
            followers += following(other.getAsJsonObject()).contains(new JsonPrimitive(id)) ? 1 : 0;
        }
        JsonObject social = new JsonObject();
        social.addProperty("following", viewer != null && following(viewer).contains(new JsonPrimitive(id)));
        social.addProperty("num_followers", followers);
        social.addProperty("num_following", following(user).size());
        social.addProperty("num_posts", postsBy(id).size());
        social.addProperty("biography", user.has("biography") ? user.get("biography").getAsString() : "");
        JsonObject copy = publicUser(user, false);
        copy.add("social", social);
        return copy;
    }

    /** The ids a user follows, kept on the user. */
    private static JsonArray following(JsonObject user) {
        if (!user.has("following_ids")) {
            user.add("following_ids", new JsonArray());
        }
        return user.getAsJsonArray("following_ids");
    }

    /** The user of an id, or null. */
    private JsonObject userForId(String id) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The viewer follows or stops following a user: the user as the viewer now sees them. */
    private Reply follow(String id, JsonObject viewer, boolean follow) {
        if (viewer == null) {
            return error(401, "Sign in to follow.");
        }
        JsonObject user = userForId(id);
        if (user == null) {
            return error(404, "no user " + id);
        }
        boolean wasFollowing = following(viewer).remove(new JsonPrimitive(id));
        if (follow) {
            following(viewer).add(id);
            if (!wasFollowing) {
                notify(id, viewer, "started following you", null);
            }
        }
        return ok(withSocial(user, viewer));
    }

    /**
     * The users who follow a user, or whom the user follows, as the viewer sees them: a section of
     * rows with follow buttons.
     */
    private Reply users(String title, String id, JsonObject viewer, boolean followers) {
        JsonObject user = userForId(id);
        if (user == null) {
            return error(404, "no user " + id);
        }
        JsonArray items = new JsonArray();
        for (JsonElement other : data.getAsJsonArray("users")) {
            JsonObject candidate = other.getAsJsonObject();
            if (followers ? following(candidate).contains(user.get("id")) : following(user).contains(candidate.get("id"))) {
                JsonObject row = withSocial(candidate, viewer);
                row.addProperty("display_type", "follow_list");
                items.add(row);
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("title", title);
        section.add("items", items);
        return ok(section);
    }

    /**
     * Changes the signed-in user's avatar or background to the uploaded image (its bytes in base64,
     * kept under its name), or else their screen name and biography: the user as they now are.
     */
    private Reply updateProfile(Map<String, String> params, String token, String image) {
        JsonObject user = userForToken(token);
        if (user == null) {
            return error(401, "Sign in to change your profile.");
        }
        if (image != null) {
            files.put(params.get("name"), Base64.getDecoder().decode(params.get("data")));
            user.addProperty(image, address() + "/files/" + params.get("name"));
        } else {
            user.addProperty("screen_name", params.get("screen_name"));
            user.addProperty("biography", params.get("biography"));
        }
        return ok(withSocial(user, user));
    }

    /**
     * A section by id; the "user" section carries the user of the given id as its header. Some are
     * made from the data: "post/ID" is the post and its comments, "hashtag/NAME" the posts with
     * the tag; a section with "user_list" lists the users (by points for "leader"), one with
     * "hashtags" the tags with their post counts, "notifications" the viewer's, newest first.
     */
    private Reply section(String sectionId, String id, JsonObject viewer) {
        JsonObject sections = data.getAsJsonObject("sections");
        if (sectionId != null && sectionId.startsWith("post/")) {
            return postSection(sectionId, sectionId.substring(5), viewer);
        }
        if (sectionId != null && sectionId.startsWith("hashtag/")) {
            JsonObject section = new JsonObject();
            section.addProperty("section", sectionId);
            section.addProperty("title", "#" + sectionId.substring(8));
            section.add("content_item", JsonParser.parseString("{\"widescreen\": true}"));
            section.add("items", postsTagged(sectionId.substring(8)));
            return ok(section);
        }
        if (sectionId == null || !sections.has(sectionId)) {
            return error(404, "no section " + sectionId);
        }
        JsonObject section = sections.getAsJsonObject(sectionId).deepCopy();
        section.addProperty("section", sectionId);
        if (section.has("user_list")) {
            section.add("items", userList(section.get("user_list").getAsString(), viewer));
        } else if (section.has("hashtags")) {
            JsonArray tags = new JsonArray();
            for (JsonElement tag : data.getAsJsonArray("hashtags")) {
                JsonObject copy = tag.getAsJsonObject().deepCopy();
                copy.addProperty("children", postsTagged(text(copy, "name")).size());
                tags.add(copy);
            }
            section.add("items", tags);
        } else if ("notifications".equals(sectionId)) {
            JsonArray mine = new JsonArray();
            for (JsonElement notification : data.getAsJsonArray("notifications")) {
                if (viewer != null && text(viewer, "id").equals(text(notification.getAsJsonObject(), "user_id"))) {
                    mine.add(notification);
                }
            }
            section.add("items", sorted(mine, Comparator.comparing((JsonObject n) -> text(n, "date")).reversed()));
        }
        if ("user".equals(sectionId)) {
            JsonArray headers = new JsonArray();
            JsonObject user = userForId(id);
            if (user != null) {
                headers.add(withSocial(user, viewer));
            }
            section.add("headers", headers);
            section.add("items", postsBy(id));
        }
        return ok(section);
    }

    /** The posts of the social section that the user of the id made. */
    private JsonArray postsBy(String id) {
        JsonArray posts = new JsonArray();
        for (JsonElement post : data.getAsJsonObject("sections").getAsJsonObject("social").getAsJsonArray("items")) {
            JsonObject author = post.getAsJsonObject().getAsJsonObject("user");
            if (author != null && author.get("id").getAsString().equals(id)) {
                posts.add(post);
            }
        }
        return posts;
    }

    /** The posts of every section, each once. */
    private List<JsonObject> posts() {
        Map<String, JsonObject> posts = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> section : data.getAsJsonObject("sections").entrySet()) {
            for (JsonElement item : section.getValue().getAsJsonObject().getAsJsonArray("items")) {
                if ("POST".equals(text(item.getAsJsonObject(), "object_type"))) {
                    posts.putIfAbsent(text(item.getAsJsonObject(), "id"), item.getAsJsonObject());
                }
            }
        }
        return new ArrayList<>(posts.values());
    }

    private JsonObject post(String id) {
        for (JsonObject post : posts()) {
            if (text(post, "id").equals(id)) {
                return post;
            }
        }
        return null;
    }

    /** The posts whose body holds the tag ("#name"). */
    private JsonArray postsTagged(String name) {
        JsonArray tagged = new JsonArray();
        for (JsonObject post : posts()) {
            if (text(post, "body").toLowerCase(Locale.ROOT).contains("#" + name.toLowerCase(Locale.ROOT))) {
                tagged.add(post);
            }
        }
        return tagged;
    }

    /** A post followed by its comments, each with its author and what the viewer may do with it. */
    private Reply postSection(String sectionId, String postId, JsonObject viewer) {
        JsonObject post = post(postId);
        if (post == null) {
            return error(404, "no post " + postId);
        }
        JsonArray items = new JsonArray();
        items.add(post);
        for (JsonElement stored : data.getAsJsonArray("comments")) {
            JsonObject comment = stored.getAsJsonObject();
            if (postId.equals(text(comment, "parent_id"))) {
                items.add(commentFor(comment, viewer));
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("section", sectionId);
        section.addProperty("title", "Comments");
        section.add("content_item", JsonParser.parseString("{\"widescreen\": true}"));
        section.add("items", items);
        return ok(section);
    }

    /** A comment as the viewer gets it: its author may delete it ("SPD"), others report it ("SPX"). */
    private JsonObject commentFor(JsonObject comment, JsonObject viewer) {
        JsonObject copy = comment.deepCopy();
        copy.add("user", publicUser(user(text(comment, "user_id")), false));
        JsonArray permissions = new JsonArray();
        if (viewer != null) {
            permissions.add(text(viewer, "id").equals(text(comment, "user_id")) ? "SPD" : "SPX");
        }
        copy.add("permissions", permissions);
        return copy;
    }

    private JsonObject user(String id) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (text(user.getAsJsonObject(), "id").equals(id)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject comment(String id) {
        for (JsonElement comment : data.getAsJsonArray("comments")) {
            if (text(comment.getAsJsonObject(), "id").equals(id)) {
                return comment.getAsJsonObject();
            }
        }
        return null;
    }

    /** The viewer comments on a post: the comment joins the post's and its author is told. */
    private Reply createComment(String postId, String body, JsonObject viewer) {
        JsonObject post = post(postId);
        if (viewer == null) {
            return error(401, "Sign in to comment.");
        }
        if (post == null || isEmpty(body)) {
            return error(400, "A post and a text are needed.");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "cm" + (++nextId));
        comment.addProperty("object_type", "COMMENT");
        comment.addProperty("parent_id", postId);
        comment.addProperty("user_id", text(viewer, "id"));
        comment.addProperty("body", body);
        comment.addProperty("date", Instant.now().toString());
        data.getAsJsonArray("comments").add(comment);
        if (post.has("user") && !text(post.getAsJsonObject("user"), "id").equals(text(viewer, "id"))) {
            notify(text(post.getAsJsonObject("user"), "id"), viewer, "commented on your post", post);
        }
        JsonObject answer = new JsonObject();
        answer.add("objects", new JsonArray());
        answer.getAsJsonArray("objects").add(commentFor(comment, viewer));
        return ok(answer);
    }

    /** Only its author deletes a comment; the answer is the comment deleted. */
    private Reply deleteComment(String id, JsonObject viewer) {
        JsonObject comment = comment(id);
        if (comment == null) {
            return error(404, "no comment " + id);
        }
        if (viewer == null || !text(viewer, "id").equals(text(comment, "user_id"))) {
            return error(403, "Only its author can delete a comment.");
        }
        data.getAsJsonArray("comments").remove(comment);
        return ok(commentFor(comment, viewer));
    }

    /** A reported comment is held back (disabled) until it is reviewed; the answer is the comment. */
    private Reply reportComment(String id, JsonObject viewer) {
        JsonObject comment = comment(id);
        if (viewer == null) {
            return error(401, "Sign in to report.");
        }
        if (comment == null) {
            return error(404, "no comment " + id);
        }
        comment.addProperty("reported", true);
        comment.addProperty("enabled", false);
        return ok(commentFor(comment, viewer));
    }

    /** Tells a user what the actor did, about the post if there is one. */
    private void notify(String userId, JsonObject actor, String what, JsonObject post) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id", "nt" + (++nextId));
        notification.addProperty("object_type", "NOTIFICATION");
        notification.addProperty("user_id", userId);
        notification.addProperty("date", Instant.now().toString());
        notification.addProperty("body", "<b>" + text(actor, "username") + "</b> " + what);
        notification.add("subjects", new JsonArray());
        notification.getAsJsonArray("subjects").add(publicUser(actor, false));
        notification.add("packages", new JsonArray());
        if (post != null) {
            notification.getAsJsonArray("packages").add(post);
        }
        data.getAsJsonArray("notifications").add(notification);
    }

    /** The users as the viewer sees them, shown as the list's type; leaders by points, ranked. */
    private JsonArray userList(String displayType, JsonObject viewer) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject copy = withSocial(user.getAsJsonObject(), viewer);
            copy.addProperty("display_type", displayType);
            if (!copy.has("gamification")) {
                copy.add("gamification", new JsonObject());
            }
            users.add(copy);
        }
        if ("leader".equals(displayType)) {
            users.sort(Comparator.comparingInt((JsonObject u) -> points(u)).reversed());
            for (int i = 0; i < users.size(); i++) {
                users.get(i).getAsJsonObject("gamification").addProperty("rank", String.valueOf(i + 1));
            }
        }
        JsonArray list = new JsonArray();
        users.forEach(list::add);
        return list;
    }

    private static int points(JsonObject user) {
        JsonObject gamification = user.getAsJsonObject("gamification");
        return gamification.has("points") ? gamification.get("points").getAsInt() : 0;
    }

    private static JsonArray sorted(JsonArray array, Comparator<JsonObject> order) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(element -> list.add(element.getAsJsonObject()));
        list.sort(order);
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    /** A placeholder picture: a solid image in a colour of its own for each name. */
    private static void serveImage(HttpExchange exchange, String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        graphics.fillRect(0, 0, 160, 90);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** A video file that an asset option of a video in the sections lists: generated bytes of its own. */
    private void serveVideo(HttpExchange exchange, String url) throws IOException {
        boolean listed = false;
        synchronized (this) {
            for (Map.Entry<String, JsonElement> section : data.getAsJsonObject("sections").entrySet()) {
                for (JsonElement item : section.getValue().getAsJsonObject().getAsJsonArray("items")) {
                    JsonArray assets = item.getAsJsonObject().getAsJsonArray("assets_options");
                    for (int i = 0; assets != null && i < assets.size(); i++) {
                        listed |= url.equals(text(assets.get(i).getAsJsonObject(), "url"));
                    }
                }
            }
        }
        byte[] body = new byte[listed ? 48 * 1024 : 0];
        new Random(url.hashCode()).nextBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(listed ? 200 : 404, listed ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Sets a flag on every copy of an item in the sections and answers with the item. */
    private Reply setOnItem(String id, String flag, boolean value) {
        JsonObject found = null;
        for (Map.Entry<String, JsonElement> section : data.getAsJsonObject("sections").entrySet()) {
            for (JsonElement item : section.getValue().getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    item.getAsJsonObject().addProperty(flag, value);
                    found = item.getAsJsonObject();
                }
            }
        }
        return found == null ? error(404, "no item " + id) : ok(found);
    }

    /** The user of an e-mail address, or null. */
    private JsonObject userForEmail(String email) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** Signs in the user of the e-mail if the password is theirs: the user with a token. */
    private Reply login(String email, String password) {
        JsonObject user = userForEmail(email);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return error(401, "Wrong e-mail or password.");
        }
        if (!user.has("auth_token")) {
            user.addProperty("auth_token", "token-" + UUID.randomUUID());
        }
        return ok(signedIn(user));
    }

    /** Keeps a new account and signs it in. */
    private Reply register(String email, String password, String username) {
        if (isEmpty(email) || isEmpty(password) || isEmpty(username)) {
            return error(400, "An e-mail, a password and a username are needed.");
        }
        if (userForEmail(email) != null) {
            return error(409, "This e-mail is already registered.");
        }
        JsonArray users = data.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", "u" + (users.size() + 1));
        user.addProperty("object_type", "USER");
        user.addProperty("username", username);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.add("permissions", new JsonArray());
        users.add(user);
        return login(email, password);
    }

    /** The videos of every section whose name, brief or description holds the query, each once. */
    private JsonObject search(String query) {
        String wanted = query == null ? "" : query.toLowerCase(Locale.ROOT);
        Map<String, JsonElement> found = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> section : data.getAsJsonObject("sections").entrySet()) {
            for (JsonElement item : section.getValue().getAsJsonObject().getAsJsonArray("items")) {
                JsonObject video = item.getAsJsonObject();
                String text = text(video, "name") + "\n" + text(video, "brief") + "\n" + text(video, "description");
                if ("VIDEO".equals(text(video, "object_type")) && text.toLowerCase(Locale.ROOT).contains(wanted)) {
                    found.putIfAbsent(text(video, "id"), video);
                }
            }
        }
        JsonArray objects = new JsonArray();
        found.values().forEach(objects::add);
        JsonObject answer = new JsonObject();
        answer.add("objects", objects);
        return answer;
    }

    /** The video of that id, among every section's videos. */
    private Reply video(String id) {
        for (JsonElement video : search("").getAsJsonArray("objects")) {
            if (text(video.getAsJsonObject(), "id").equals(id)) {
                return ok(video);
            }
        }
        return error(404, "no video " + id);
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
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
        post.addProperty("date", Instant.now().toString());
        post.addProperty("link", "https://example.com/posts/" + post.get("id").getAsString());
        post.add("user", publicUser(user, false));
        post.add("permissions", JsonParser.parseString("[\"SPC\", \"SPS\"]"));
        JsonArray categories = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("id").getAsString().equals(params.get("category_id"))) {
                categories.add(category);
            }
        }
        post.add("categories", categories);
        if (params.containsKey("link_url")) {
            // The post leads to the page; the page's preview is kept beside it.
            JsonObject preview = new JsonObject();
            preview.addProperty("name", params.get("link_name"));
            preview.addProperty("thumbnail_url", params.get("link_thumbnail_url"));
            preview.addProperty("thumbnail_format", params.get("thumbnail_format"));
            post.addProperty("link", params.get("link_url"));
            post.add("link_preview", preview);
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

    /** An offering by id: "premium" is the app's premium offering. */
    private Reply productOffering(String id) {
        JsonObject offering = data.getAsJsonObject("offerings").getAsJsonObject(id);
        return offering == null ? error(404, "no offering " + id) : ok(offering);
    }

    /** Keeps the choice on every copy of the poll cue, if it is one of the cue's; answers the choice. */
    private Reply answerPoll(String cueId, String choiceId) {
        JsonObject found = null;
        for (Map.Entry<String, JsonElement> section : data.getAsJsonObject("sections").entrySet()) {
            for (JsonElement item : section.getValue().getAsJsonObject().getAsJsonArray("items")) {
                JsonArray cues = item.getAsJsonObject().getAsJsonArray("cues");
                for (int i = 0; cues != null && i < cues.size(); i++) {
                    JsonObject cue = cues.get(i).getAsJsonObject();
                    JsonArray choices = cue.getAsJsonArray("choices");
                    for (int j = 0; text(cue, "id").equals(cueId) && choices != null && j < choices.size(); j++) {
                        if (text(choices.get(j).getAsJsonObject(), "id").equals(choiceId)) {
                            cue.addProperty("answer", choiceId);
                            found = choices.get(j).getAsJsonObject();
                        }
                    }
                }
            }
        }
        return found == null ? error(404, "no choice " + choiceId + " in " + cueId) : ok(found);
    }

    /** The videos of the sections other than the given one, each once, in the sections' order. */
    private JsonObject suggestions(String id) {
        Map<String, JsonElement> found = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> section : data.getAsJsonObject("sections").entrySet()) {
            for (JsonElement item : section.getValue().getAsJsonObject().getAsJsonArray("items")) {
                String itemId = text(item.getAsJsonObject(), "id");
                if ("VIDEO".equals(text(item.getAsJsonObject(), "object_type")) && !itemId.equals(id)) {
                    found.putIfAbsent(itemId, item);
                }
            }
        }
        JsonArray objects = new JsonArray();
        found.values().forEach(objects::add);
        JsonObject answer = new JsonObject();
        answer.add("objects", objects);
        return answer;
    }

    /** Runs the server until stopped: java server.ContentServer [port]. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
    }
}
