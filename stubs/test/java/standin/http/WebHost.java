/* Stand-in for the app's HTTP servers: the scene-resource hosts (Scene_Info.json and the scene zips and
 * pictures), the custom-UI config host (UIConfig/Global_Config.json), the firmware index, the app-update
 * check, the hosts of the S3 key file (ss/AnazonSecretKey.json) and the analytics server that takes the
 * device-info post. One local server (loopback, free port) plays all of them: with
 * app.core.HostSettings.localBase set to base(), the app fetches "https://host/path" as
 * base() + "host/path", so this server serves the file root/host/path from its folder (GET and HEAD, with
 * byte ranges for resumed downloads). Every POST and PUT is recorded (method, path, query, headers,
 * body); it is answered with the file at its path when the folder holds one, else 404. It speaks plain
 * HTTP/1.1 on a socket, one request per connection, with header names in their usual case (Content-Range,
 * Content-Length), as the download library reads them. */
package standin.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WebHost implements Closeable {
    /** A request that carried a body (POST or PUT), as it arrived. */
    public static class Request {
        public final String method;
        /** The path without the leading '/', e.g. "203.0.113.10:20003/api/analytics/devinfo". */
        public final String path;
        public final String query;
        /** Header names ignore case. */
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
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
    private ServerSocket server;

    /** A server that serves the files under root; start() opens it. */
    public WebHost(File root) {
        this.root = root;
    }

    public WebHost start() throws IOException {
        root.mkdirs();
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "web-host");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return; // closed
                }
            }
        }, "web-host-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    /** The address to give app.core.HostSettings.localBase, ending in '/'. */
    public String base() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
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

    /** "METHOD /path (range) status" of every request so far, oldest first. */
    public List<String> log() {
        synchronized (served) {
            return new ArrayList<>(served);
        }
    }

    @Override
    public void close() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            URI uri = URI.create(parts[1]);
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.computeIfAbsent(line.substring(0, colon).trim(), k -> new ArrayList<>()).add(line.substring(colon + 1).trim());
            }
            OutputStream out = s.getOutputStream();
            if ("100-continue".equalsIgnoreCase(first(headers, "Expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            byte[] body = new byte[0];
            if (first(headers, "Content-Length") != null) {
                body = in.readNBytes(Integer.parseInt(first(headers, "Content-Length")));
            } else if ("chunked".equalsIgnoreCase(first(headers, "Transfer-Encoding"))) {
                body = readChunked(in);
            }
            String path = uri.getPath() == null ? "" : uri.getPath().substring(1);
            if (method.equals("POST") || method.equals("PUT")) {
                posts.add(new Request(method, path, uri.getRawQuery(), headers, body));
            }
            respond(out, method, path, first(headers, "Range"));
        } catch (IOException | RuntimeException e) {
            // a broken request or a client that went away: nothing to answer
        }
    }

    private void respond(OutputStream out, String method, String path, String range) throws IOException {
        File f = new File(root, path);
        boolean found = f.isFile() && f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
        Map<String, String> headers = new LinkedHashMap<>();
        int status;
        byte[] content;
        if (!found) {
            status = 404;
            content = ("not found: /" + path).getBytes(StandardCharsets.UTF_8);
            headers.put("Content-Type", "text/plain; charset=utf-8");
        } else {
            content = Files.readAllBytes(f.toPath());
            status = 200;
            headers.put("Content-Type", contentType(f.getName()));
            headers.put("Accept-Ranges", "bytes");
            headers.put("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli(f.lastModified()), ZoneOffset.UTC)));
            if (range != null && range.startsWith("bytes=") && !range.contains(",") && method.equals("GET")) {
                String[] ends = range.substring(6).split("-", -1);
                long from = ends[0].isEmpty() ? Math.max(0, content.length - Long.parseLong(ends[1])) : Long.parseLong(ends[0]);
                long to = ends[0].isEmpty() || ends[1].isEmpty() ? content.length - 1 : Math.min(Long.parseLong(ends[1]), content.length - 1);
                if (from >= content.length || from > to) {
                    status = 416;
                    headers.put("Content-Range", "bytes */" + content.length);
                    content = new byte[0];
                } else {
                    status = 206;
                    headers.put("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
                    byte[] part = new byte[(int) (to - from + 1)];
                    System.arraycopy(content, (int) from, part, 0, part.length);
                    content = part;
                }
            }
        }
        served.add(method + " /" + path + (range == null ? "" : " (" + range + ")") + " " + status);
        headers.put("Content-Length", String.valueOf(content.length));
        headers.put("Connection", "close");
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
        for (Map.Entry<String, String> h : headers.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        if (!method.equals("HEAD")) out.write(content);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 404: return "Not Found";
            case 416: return "Range Not Satisfiable";
            default: return "Status";
        }
    }

    private static String first(Map<String, List<String>> headers, String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** One header line without its CRLF, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '\n') return line.toString(StandardCharsets.ISO_8859_1).replaceAll("\r$", "");
            line.write(c);
        }
        return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String size = readLine(in); size != null; size = readLine(in)) {
            int n = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) {
                while (size != null && !size.isEmpty()) size = readLine(in); // trailers up to the blank line
                break;
            }
            body.write(in.readNBytes(n));
            readLine(in);
        }
        return body.toByteArray();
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
}
