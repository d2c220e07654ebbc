/*
 * Serves a fake backend over loopback from the stubs/server folder, resolved against the working
 * directory: start reads data.json, binds the socket and runs an accept loop on a daemon thread
 * that hands each connection to its own daemon thread. handle parses the request line and headers
 * by hand and sends api/index/ paths to api, which answers from the in-memory data in a {code,
 * msg, data} envelope. Other paths are served from files/, and a bytes= Range header gets a 206
 * reply with just that slice. set changes the shared data until reset rereads the file, and
 * lastHeaders is cleared and refilled on each api request. A missing or bad api parameter comes
 * back as code 0 with a message rather than an HTTP error, while unknown paths give 404.
 */
package wallpaper.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Replacement of the app's server, for the tests and the start. It answers the LlshApi paths (POST,
 * JSON body) from data.json beside it, and serves the images, the two pages and the update APK under
 * files/. Plain sockets, so that the Content-Length header keeps its case (the download library reads
 * it case-sensitively). Run alone: java wallpaper.server.WallpaperServer [port].
 */
public final class WallpaperServer {

    private JSONObject data;
    /** The headers of the last api request, by lower-case name. */
    public final Map<String, String> lastHeaders = new ConcurrentHashMap<>();
    private final File root;
    private final ServerSocket serverSocket;

    private WallpaperServer(File root, int port) throws IOException {
        this.root = root;
        reset();
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static WallpaperServer start(int port) throws IOException {
        WallpaperServer server = new WallpaperServer(new File("stubs/server"), port);
        Thread acceptor = new Thread(server::accept, "wallpaper-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        WallpaperServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("serving " + server.url());
        Thread.currentThread().join();
    }

    /** Reads the data file again, undoing set. */
    public void reset() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(new File(root, "data.json").toPath()), StandardCharsets.UTF_8));
    }

    /** Changes a top-level value of the data, such as the edition. */
    public void set(String key, Object value) {
        data.put(key, value);
    }

    public String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> handle(socket), "wallpaper-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new ConcurrentHashMap<>();
            for (String header; !(header = readLine(in)).isEmpty(); ) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String path = requestLine[1].replaceFirst("^/+", "").replaceFirst("\\?.*$", "");
            if (path.startsWith("api/index/")) {
                lastHeaders.clear();
                lastHeaders.putAll(headers);
                JSONObject answer = api(path.substring(10), new String(body, StandardCharsets.UTF_8));
                if (answer == null) {
                    respond(out, "404 Not Found", "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    respond(out, "200 OK", "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            File file = new File(root, path.startsWith("files/") ? path : "files/" + path);
            if (path.contains("..") || !file.isFile()) {
                respond(out, "404 Not Found", "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8"
                    : "application/vnd.android.package-archive";
            byte[] content = Files.readAllBytes(file.toPath());
            String range = headers.get("range");
            if (range == null || !range.startsWith("bytes=")) {
                respond(out, "200 OK", type, content);
                return;
            }
            // a part of the file, as the download library asks to resume
            String[] bounds = range.substring(6).split("-", -1);
            int start = Integer.parseInt(bounds[0].trim());
            int end = bounds[1].trim().isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(bounds[1].trim()), content.length - 1);
            respond(out, "206 Partial Content", type + "\r\nContent-Range: bytes " + start + "-" + end + "/" + content.length,
                    Arrays.copyOfRange(content, start, end + 1));
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something unreadable: nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b == -1) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void respond(OutputStream out, String status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** The answer to an api path, or null when there is no such path. */
    private JSONObject api(String name, String body) {
        try {
            JSONObject params = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
            switch (name) {
                case "bannerList":
                    return ok(albums(album -> album.getBooleanValue("banner"), "id", "album_thumb", "album_title"));
                case "recommendList":
                    return ok(albums(album -> album.getBooleanValue("recommend"), "id", "album_thumb", "album_title", "cate_name", "desc"));
                case "cateList":
                    return ok(data.getJSONArray("categories"));
                case "cateImgList":
                case "otherImagescate": {
                    int cateId = number(params, "cate_id", 0);
                    return ok(page(params, images(image -> image.getIntValue("cate_id") == cateId, false)));
                }
                case "imagesList": {
                    int albumId = number(params, "album_config_id", 0);
                    return ok(page(params, images(image -> image.getIntValue("album_config_id") == albumId, true)));
                }
                case "update": {
                    JSONObject update = new JSONObject(true);
                    update.put("edition", data.getString("edition"));
                    update.put("update_package", "");
                    update.put("apk_download", url() + "files/app.apk");
                    update.put("incremental_package", "");
                    update.put("content", data.getString("content"));
                    update.put("update_status", data.getIntValue("update_status"));
                    JSONObject answer = answer(0, "ok");
                    answer.put("data", update);
                    return answer;
                }
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            // a missing or bad parameter, or a body that is not JSON
            return answer(0, e.getMessage());
        }
    }

    private static JSONObject answer(int code, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    /** {"code":1,"msg":"ok","data":{"data":value}} */
    private static JSONObject ok(Object value) {
        JSONObject inner = new JSONObject();
        inner.put("data", value);
        JSONObject answer = answer(1, "ok");
        answer.put("data", inner);
        return answer;
    }

    /** One page of the items, as {"data":[...]}: pages start at 1. */
    private static JSONObject page(JSONObject params, JSONArray items) {
        int page = number(params, "page", 1);
        int size = number(params, "pageSize", 1);
        JSONArray slice = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            slice.add(items.get(i));
        }
        JSONObject result = new JSONObject();
        result.put("data", slice);
        return result;
    }

    /** A whole number parameter, at least min; a missing or bad one is refused. */
    private static int number(JSONObject params, String name, int min) {
        Object value = params.get(name);
        try {
            int number = Integer.parseInt(String.valueOf(value).trim());
            if (number >= min) {
                return number;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new IllegalArgumentException(value == null ? "缺少参数 " + name : "参数 " + name + " 不正确");
    }

    private String cateName(int cateId) {
        for (Object category : data.getJSONArray("categories")) {
            if (((JSONObject) category).getIntValue("id") == cateId) {
                return ((JSONObject) category).getString("cate_name");
            }
        }
        return "";
    }

    private JSONArray albums(Predicate<JSONObject> filter, String... fields) {
        JSONArray result = new JSONArray();
        for (Object item : data.getJSONArray("albums")) {
            JSONObject album = (JSONObject) item;
            if (filter.test(album)) {
                JSONObject shown = new JSONObject(true);
                for (String field : fields) {
                    shown.put(field, field.equals("cate_name") ? cateName(album.getIntValue("cate_id")) : album.get(field));
                }
                result.add(shown);
            }
        }
        return result;
    }

    /** Images as ImageBean, or as ImageListEntity (album_url, group.cate_name) for an album. */
    private JSONArray images(Predicate<JSONObject> filter, boolean asAlbumEntry) {
        JSONArray result = new JSONArray();
        for (Object item : data.getJSONArray("images")) {
            JSONObject image = (JSONObject) item;
            if (!filter.test(image)) {
                continue;
            }
            String cateName = cateName(image.getIntValue("cate_id"));
            JSONObject shown = new JSONObject(true);
            shown.put("id", image.get("id"));
            if (asAlbumEntry) {
                shown.put("album_url", image.get("album_thumb"));
                JSONObject group = new JSONObject();
                group.put("cate_name", cateName);
                shown.put("group", group);
            } else {
                shown.put("album_thumb", image.get("album_thumb"));
                shown.put("album_title", image.get("album_title"));
                shown.put("cate_name", cateName);
                shown.put("desc", image.get("desc"));
            }
            result.add(shown);
        }
        return result;
    }
}
