/*
 * Stand-in for the retired YouTube GData v2 "jsonc" feeds that the app asks for: a small server on
 * the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that computes the feeds from a JSON data file
 * of users' playlists and their videos (feed.json beside this file shows the shape) and serves the
 * thumbnail images the data names, files beside the data file. Video streams are not served.
 *
 *   GET /feeds/api/users/{user}/playlists?max-results=N   a user's playlists
 *   GET /feeds/api/playlists/{id}?max-results=N           a playlist's videos
 *   GET /images/{file}                                    a thumbnail image
 *
 * Run alone: java -cp target/classes:ANDROID_ALL_JAR gdata.FeedServer DATA_FILE PORT
 */
package gdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedServer implements HttpHandler {
    private static final Pattern USER_PLAYLISTS = Pattern.compile("/feeds/api/users/([^/]+)/playlists");
    private static final Pattern PLAYLIST = Pattern.compile("/feeds/api/playlists/([^/]+)");
    private static final Pattern IMAGE = Pattern.compile("/images/([\\w-]+\\.png)");
    private static final Pattern MAX_RESULTS = Pattern.compile("(?:^|&)max-results=(\\d+)");
    private static final int DEFAULT_MAX_RESULTS = 25;

    private final File dir;
    private final JSONObject users;
    private final HttpServer server;

    /** Serves dataFile on 127.0.0.1 at port, or at a free port when port is 0. */
    public FeedServer(File dataFile, int port) throws IOException, JSONException {
        dir = dataFile.getAbsoluteFile().getParentFile();
        users = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                .getJSONObject("users");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            int max = maxResults(exchange.getRequestURI().getRawQuery());
            Matcher m;
            JSONObject data = null;
            if ((m = USER_PLAYLISTS.matcher(path)).matches() && users.has(m.group(1))) {
                data = playlists(m.group(1), base, max);
            } else if ((m = PLAYLIST.matcher(path)).matches()) {
                data = videos(m.group(1), base, max);
            } else if ((m = IMAGE.matcher(path)).matches() && new File(dir, m.group(1)).isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(dir, m.group(1)).toPath()));
                return;
            }
            if (data == null) {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                JSONObject feed = new JSONObject().put("apiVersion", "2.1").put("data", data);
                send(exchange, 200, "application/json; charset=UTF-8", feed.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject playlists(String user, String base, int max) throws JSONException {
        JSONArray lists = users.getJSONArray(user);
        JSONArray items = new JSONArray();
        for (int i = 0; i < lists.length() && i < max; i++) {
            JSONObject list = lists.getJSONObject(i);
            items.put(new JSONObject()
                    .put("id", list.getString("id"))
                    .put("author", user)
                    .put("title", list.getString("title"))
                    .put("created", list.getString("created"))
                    .put("size", list.getJSONArray("videos").length())
                    .put("thumbnail", thumbnail(base, list.getString("image"))));
        }
        return page(lists.length(), items);
    }

    /** The videos of the playlist with this id, or null when no user holds it. */
    private JSONObject videos(String id, String base, int max) throws JSONException {
        Iterator<String> names = users.keys();
        while (names.hasNext()) {
            String user = names.next();
            JSONArray lists = users.getJSONArray(user);
            for (int i = 0; i < lists.length(); i++) {
                if (lists.getJSONObject(i).getString("id").equals(id)) {
                    return videos(id, user, lists.getJSONObject(i).getJSONArray("videos"), base, max);
                }
            }
        }
        return null;
    }

    private JSONObject videos(String id, String user, JSONArray videos, String base, int max) throws JSONException {
        JSONArray items = new JSONArray();
        for (int i = 0; i < videos.length() && i < max; i++) {
            JSONObject video = videos.getJSONObject(i);
            JSONObject entry = new JSONObject()
                    .put("id", video.getString("id"))
                    .put("title", video.getString("title"))
                    .put("uploaded", video.getString("uploaded"))
                    .put("description", video.getString("description"))
                    .put("thumbnail", thumbnail(base, video.getString("image")))
                    .put("content", new JSONObject().put("1", "rtsp://" + base.substring(7) + "/videos/" + video.getString("id")))
                    .put("uploader", user)
                    .put("duration", video.getInt("duration"))
                    .put("viewCount", video.getInt("viewCount"))
                    .put("likeCount", video.getInt("likeCount"))
                    .put("tags", video.getJSONArray("tags"));
            items.put(new JSONObject().put("id", id + "-" + (i + 1)).put("position", i + 1).put("video", entry));
        }
        return page(videos.length(), items);
    }

    private static JSONObject thumbnail(String base, String image) throws JSONException {
        String url = base + "/images/" + image;
        // sqDefault and hqDefault both point at the same file here, whereas the GData feed gave a
        // small and a larger thumbnail.
        return new JSONObject().put("sqDefault", url).put("hqDefault", url);
    }

    private static JSONObject page(int total, JSONArray items) throws JSONException {
        // startIndex is always 1 and no start-index parameter is read, so a client can only ever
        // get the first max-results items; GData v2 feeds paged through results with start-index.
        return new JSONObject().put("totalItems", total).put("startIndex", 1)
                .put("itemsPerPage", items.length()).put("items", items);
    }

    private static int maxResults(String query) {
        Matcher m = MAX_RESULTS.matcher(query == null ? "" : query);
        return m.find() ? Integer.parseInt(m.group(1)) : DEFAULT_MAX_RESULTS;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    public static void main(String[] args) throws Exception {
        FeedServer server = new FeedServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("GData feed stand-in at " + server.getUrl() + " serving " + args[0]);
    }
}
