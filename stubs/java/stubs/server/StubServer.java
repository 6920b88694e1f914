/*
 * Stand-in for the app's servers, which cannot be had: a small working HTTP server on 127.0.0.1 for
 * the tests and the start command (not part of the app). One server answers for every host:
 *   - GET/HEAD of any file under stubs/server-data: the content JSON (acme/config/apps.json,
 *     acme/mifu/{articles,config,constraint,vip_packages}.json), the work pages, singles and
 *     covers (data/lanrotia/...), the pdf page images (data/web/pdf/<folder>/<folder>_NN.jpg) and the
 *     icons. "${base}" in a .json or .html file is replaced by this server's URL. A "Range: bytes=a-b"
 *     request answers 206 with that part; a whole-file answer carries Content-MD5 (base64 of the
 *     file's MD5, RFC 1864), and every file answer an ETag (the hex MD5), computed from the file.
 *   - POST of the app's form routes: every post is kept in memory (posted(path)); API/SubmitFeedback
 *     and API/SubmitPoemSearchHistory answer "true"; Opencc/Convert converts the input text with the
 *     character table opencc/chars.txt; the AcmeAPI and NimbusAPI routes go to StubAccounts.
 * Tests and the start command call StubServer.start(), which also sets the system property
 * "shufa.server" that points the app's hosts here.
 */
package stubs.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** The system property the app reads to send every host here. */
    public static final String URL_PROPERTY = "shufa.server";

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private static StubServer shared;

    private final HttpServer http;
    private final File root;
    private final Map<String, List<Map<String, String>>> posts = new ConcurrentHashMap<>();
    private final Map<Character, Character> toTraditional = new HashMap<>();
    private final Map<Character, Character> toSimplified = new HashMap<>();
    private final StubAccounts accounts = new StubAccounts();

    /**
     * Serves the files under dataDir on 127.0.0.1:port (0 picks a free port).
     */
    public StubServer(File dataDir, int port) throws IOException {
        root = dataDir.getCanonicalFile();
        readTable(new File(root, "opencc/chars.txt"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // Downloads run side by side, so each exchange gets its own (daemon) thread.
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /**
     * Starts the shared server once (data from the property shufa.server.data, default
     * stubs/server-data; port from shufa.server.port, default any) and points the app at it.
     */
    public static synchronized StubServer start() throws IOException {
        if (shared == null) {
            shared = new StubServer(new File(System.getProperty("shufa.server.data", "stubs/server-data")),
                    Integer.getInteger("shufa.server.port", 0));
            System.setProperty(URL_PROPERTY, shared.url());
        }
        return shared;
    }

    /** The shared server's base URL, e.g. http://127.0.0.1:40123, starting it if needed. */
    public static String baseUrl() throws IOException {
        return start().url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The form fields of each post to path (e.g. "API/SubmitFeedback"), oldest first. */
    public List<Map<String, String>> posted(String path) {
        List<Map<String, String>> list = posts.get(path);
        if (list == null) return new ArrayList<>();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The SMS code last sent to phone and not yet used, or null. */
    public String smsCode(String phone) {
        return accounts.smsCode(phone);
    }

    public void stop() {
        http.stop(0);
        synchronized (StubServer.class) {
            if (shared == this) {
                shared = null;
                System.clearProperty(URL_PROPERTY);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            if (method.equals("POST")) {
                Map<String, String> form = readForm(exchange);
                posts.computeIfAbsent(path, key -> Collections.synchronizedList(new ArrayList<>())).add(form);
                answerPost(exchange, path, form);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                serveFile(exchange, path);
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerPost(HttpExchange exchange, String path, Map<String, String> form) throws IOException {
        StubAccounts.Reply reply;
        switch (path) {
            case "API/SubmitFeedback":
            case "API/SubmitPoemSearchHistory":
                reply = new StubAccounts.Reply(200, "true");
                break;
            case "Opencc/Convert":
                reply = new StubAccounts.Reply(200, convert(form.getOrDefault("input", ""),
                        "HantToHans".equals(form.get("mode")) ? toSimplified : toTraditional));
                break;
            default:
                reply = accounts.answer(path, form);
        }
        String type = reply.body.startsWith("{") ? "application/json" : "text/plain";
        send(exchange, reply.code, type + "; charset=utf-8", reply.body.getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String name = file.getName();
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (name.endsWith(".json") || name.endsWith(".html")) {
            bytes = new String(bytes, StandardCharsets.UTF_8).replace("${base}", url()).getBytes(StandardCharsets.UTF_8);
        }
        byte[] md5 = md5(bytes);
        Headers headers = exchange.getResponseHeaders();
        headers.set("Accept-Ranges", "bytes");
        headers.set("ETag", "\"" + hex(md5) + "\"");
        int from = 0;
        int to = bytes.length - 1;
        int code = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = RANGE.matcher(range == null ? "" : range.trim());
        if (matcher.matches()) {
            from = Integer.parseInt(matcher.group(1));
            // The app asks up to the file size itself, one past the last byte; the end is clamped.
            if (!matcher.group(2).isEmpty()) to = (int) Math.min(to, Long.parseLong(matcher.group(2)));
            if (from > to) {
                headers.set("Content-Range", "bytes */" + bytes.length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            code = 206;
            headers.set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        if (from == 0 && to == bytes.length - 1) {
            headers.set("Content-MD5", Base64.getEncoder().encodeToString(md5));
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(bytes, from, part, 0, part.length);
        send(exchange, code, contentType(name), part);
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            // A HEAD answer tells the length of the body a GET would carry, and sends none.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
        } else {
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
        }
    }

    /** Form fields of an x-www-form-urlencoded body; any other body is kept whole under "body". */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> form = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("application/x-www-form-urlencoded")) {
            form.put("body", body);
            return form;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /**
     * Reads the table: each line holds simplified/traditional pairs of two characters, separated
     * by spaces; "#" starts a comment. The first pair that names a character wins.
     */
    private void readTable(File table) throws IOException {
        for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("#")) continue;
            for (String pair : line.trim().split("\\s+")) {
                if (pair.length() != 2) continue;
                toTraditional.putIfAbsent(pair.charAt(0), pair.charAt(1));
                toSimplified.putIfAbsent(pair.charAt(1), pair.charAt(0));
            }
        }
    }

    private static String convert(String text, Map<Character, Character> table) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(table.getOrDefault(c, c));
        }
        return out.toString();
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02x", b));
        return out.toString();
    }
}
