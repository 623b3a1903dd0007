/* Stand-in for the app's HTTP servers: the scene-resource hosts (Scene_Info.json and the scene zips and
 * pictures), the custom-UI config host (UIConfig/Global_Config.json), the firmware index, the app-update
 * check, the hosts of the S3 key file (ss/AnazonSecretKey.json) and the analytics server that takes the
 * device-info post. One local server (loopback, free port) plays all of them: with
 * app.core.HostSettings.localBase set to base(), the app fetches "https://host/path" as
 * base() + "host/path", so this server serves the file root/host/path from its folder (GET and HEAD, with
 * byte ranges for resumed downloads). Every POST and PUT is recorded (method, path, query, headers,
 * body); it is answered with the file at its path when the folder holds one, else 404. */
package standin.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class WebHost implements Closeable {
    /** A request that carried a body (POST or PUT), as it arrived. */
    public static class Request {
        public final String method;
        /** The path without the leading '/', e.g. "203.0.113.10:20003/api/analytics/devinfo". */
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body read as an HTML form (application/x-www-form-urlencoded); a repeated field keeps every value. */
        public Map<String, List<String>> form() {
            Map<String, List<String>> fields = new LinkedHashMap<>();
            String text = bodyText();
            if (text.isEmpty()) return fields;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
            return fields;
        }

        @Override
        public String toString() {
            return method + " /" + path + (query == null ? "" : "?" + query) + " (" + body.length + " bytes)";
        }
    }

    private final File root;
    private final List<Request> posts = Collections.synchronizedList(new ArrayList<Request>());
    private final List<String> served = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    /** A server that serves the files under root; start() opens it. */
    public WebHost(File root) {
        this.root = root;
    }

    public WebHost start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "web-host");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    /** The address to give app.core.HostSettings.localBase, ending in '/'. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public File root() {
        return root;
    }

    /** Where the file for an address as the app writes it ("https://host/path") lies in the folder. */
    public File file(String address) {
        int scheme = address.indexOf("://");
        String rest = scheme < 0 ? address : address.substring(scheme + 3);
        int q = rest.indexOf('?');
        return new File(root, q < 0 ? rest : rest.substring(0, q));
    }

    /** Writes the file that the server gives for an address as the app writes it. */
    public File put(String address, byte[] content) throws IOException {
        File f = file(address);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
        return f;
    }

    public File put(String address, String content) throws IOException {
        return put(address, content.getBytes(StandardCharsets.UTF_8));
    }

    /** The POST and PUT requests so far, oldest first. */
    public List<Request> posts() {
        synchronized (posts) {
            return new ArrayList<>(posts);
        }
    }

    /** "METHOD path status" of every request so far, oldest first. */
    public List<String> log() {
        synchronized (served) {
            return new ArrayList<>(served);
        }
    }

    @Override
    public void close() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (method.equals("POST") || method.equals("PUT")) {
                posts.add(new Request(method, path, ex.getRequestURI().getRawQuery(),
                        new LinkedHashMap<>(ex.getRequestHeaders()), body));
            }
            File f = new File(root, path);
            boolean found = f.isFile() && f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
            int status = found ? 200 : 404;
            served.add(method + " /" + path + " " + status);
            if (!found) {
                send(ex, 404, "text/plain", ("not found: /" + path).getBytes(StandardCharsets.UTF_8), method);
                return;
            }
            byte[] content = Files.readAllBytes(f.toPath());
            String range = ex.getRequestHeaders().getFirst("Range");
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            ex.getResponseHeaders().set("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(java.time.ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(f.lastModified()), java.time.ZoneOffset.UTC)));
            if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
                String[] ends = range.substring(6).split("-", -1);
                long from = ends[0].isEmpty() ? Math.max(0, content.length - Long.parseLong(ends[1])) : Long.parseLong(ends[0]);
                long to = ends[0].isEmpty() || ends[1].isEmpty() ? content.length - 1 : Math.min(Long.parseLong(ends[1]), content.length - 1);
                if (from >= content.length || from > to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
                    send(ex, 416, "text/plain", new byte[0], method);
                    return;
                }
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
                byte[] part = new byte[(int) (to - from + 1)];
                System.arraycopy(content, (int) from, part, 0, part.length);
                send(ex, 206, contentType(f.getName()), part, method);
                return;
            }
            send(ex, 200, contentType(f.getName()), content, method);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String method) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
