/*
 * Stand-in of the app's shop server, written for this project: the HTTP side of the stand-in.
 * Not the real server's code.
 */
package com.ralmelia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server. The app under test reaches it as its HTTP proxy, so a request line carries
 * the absolute URI http://203.0.113.10:80/mf/...; the path after "/mf/" selects what answers:
 * "profile/biz/Mobile/Notice.html?info_id=N" the page of a system message, "profile/name" a file
 * uploaded to the store (table "uploads") or else the class path resource /profile/name; multipart bodies go to {@link ShopApi#upload}, other paths to
 * {@link ShopApi#call}.
 *
 * Robolectric loads this class once per sandbox, so the one HttpServer of the JVM (a JDK class,
 * shared by all class loaders) is kept in the system properties under "stub.server", and each
 * {@link #start()} puts a fresh handler with a fresh {@link Store} on it.
 */
public final class ShopServer {

    private static final String KEY = "stub.server";
    private static final String ROOT = "/mf/";
    private static final String PROFILE = ROOT + "profile/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private ShopServer() {
    }

    /**
     * Serves a store freshly loaded from seed.json on 127.0.0.1, port system property stub.port,
     * starting the server on the first call. Returns that store.
     */
    public static Store start() {
        Store store = Store.fromSeed();
        HttpHandler handler = new Handler(new ShopApi(store), store);
        Properties props = System.getProperties();
        synchronized (props) {
            HttpServer server = (HttpServer) props.get(KEY);
            if (server != null) {
                try {
                    server.removeContext("/");
                } catch (IllegalArgumentException ignored) {
                    // no "/" context yet
                }
                server.createContext("/", handler);
            } else {
                Integer port = Integer.getInteger("stub.port");
                if (port == null) {
                    throw new IllegalStateException("system property stub.port is not set");
                }
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                } catch (IOException e) {
                    throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
                }
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.createContext("/", handler);
                props.put(KEY, server);
                server.start();
            }
        }
        return store;
    }

    /** Answers one exchange. */
    private static final class Handler implements HttpHandler {

        private final ShopApi api;
        private final Store store;

        Handler(ShopApi api, Store store) {
            this.api = api;
            this.store = store;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                byte[] body = exchange.getRequestBody().readAllBytes();
                String path = exchange.getRequestURI().getPath();
                if (path == null || !path.startsWith(ROOT)) {
                    send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
                } else if (path.equals(PROFILE + "biz/Mobile/Notice.html")) {
                    notice(exchange, store, exchange.getRequestURI().getQuery());
                } else if (path.startsWith(PROFILE)) {
                    serveFile(exchange, store, path.substring(PROFILE.length()));
                } else if (api.isUpload(path.substring(ROOT.length()))) {
                    Map<String, String> fields = new LinkedHashMap<>();
                    Map<String, Map<String, Object>> files = new LinkedHashMap<>();
                    multipart(exchange, body, fields, files);
                    send(exchange, 200, "application/json; charset=UTF-8",
                            GSON.toJson(api.upload(path.substring(ROOT.length()), fields, files)).getBytes(StandardCharsets.UTF_8));
                } else {
                    Map<String, Object> reply = api.call(path.substring(ROOT.length()), form(exchange, body));
                    if (reply == null) {
                        send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
                    } else {
                        send(exchange, 200, "application/json; charset=UTF-8",
                                GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain; charset=UTF-8",
                        String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        }

        /** The fields of an application/x-www-form-urlencoded (UTF-8) body; other bodies give none. */
        private static Map<String, String> form(HttpExchange exchange, byte[] body) {
            Map<String, String> form = new LinkedHashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && !type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                return form;
            }
            String text = new String(body, StandardCharsets.UTF_8);
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return form;
        }

        /**
         * The parts of a multipart/form-data body: text parts into fields (UTF-8), parts with a
         * filename into files as {"filename", "bytes"}. Other bodies give none.
         */
        private static void multipart(HttpExchange exchange, byte[] body, Map<String, String> fields,
                Map<String, Map<String, Object>> files) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !b.find()) {
                return;
            }
            // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in body
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + b.group(1);
            int at = text.indexOf(delimiter);
            while (at >= 0) {
                int start = at + delimiter.length();
                if (text.startsWith("--", start)) {
                    break;
                }
                int headersEnd = text.indexOf("\r\n\r\n", start);
                int next = text.indexOf("\r\n" + delimiter, headersEnd < 0 ? start : headersEnd);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (filename.find()) {
                        Map<String, Object> file = new LinkedHashMap<>();
                        file.put("filename", filename.group(1));
                        file.put("bytes", content);
                        files.put(name.group(1), file);
                    } else {
                        fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                at = next + 2;
            }
        }

        /** A file uploaded to the store, else the class path resource /profile/name, or 404. */
        private static void serveFile(HttpExchange exchange, Store store, String name) throws IOException {
            if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
                send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
                return;
            }
            byte[] uploaded;
            synchronized (store) {
                Map<String, Object> row = store.find(Store.UPLOADS, "name", name);
                uploaded = row == null ? null : (byte[]) row.get("bytes");
            }
            if (uploaded != null) {
                send(exchange, 200, contentType(name), uploaded);
                return;
            }
            try (InputStream in = ShopServer.class.getResourceAsStream("/profile/" + name)) {
                if (in == null) {
                    send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
                    return;
                }
                send(exchange, 200, contentType(name), in.readAllBytes());
            }
        }

        /** profile/biz/Mobile/Notice.html?info_id=N: the page of system message N, its title and content. */
        private static void notice(HttpExchange exchange, Store store, String query) throws IOException {
            String infoId = query != null && query.startsWith("info_id=") ? query.substring("info_id=".length()) : "";
            Map<String, Object> message;
            synchronized (store) {
                message = store.find(Store.MESSAGES, "info_id", infoId);
            }
            if (message == null) {
                send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
                return;
            }
            String page = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + Store.str(message, "title")
                    + "</h3><p>" + Store.str(message, "content") + "</p></body></html>";
            send(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }

        private static String contentType(String name) {
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".png")) {
                return "image/png";
            } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                return "image/jpeg";
            } else if (lower.endsWith(".gif")) {
                return "image/gif";
            } else if (lower.endsWith(".webp")) {
                return "image/webp";
            } else if (lower.endsWith(".html")) {
                return "text/html; charset=UTF-8";
            }
            return "application/octet-stream";
        }

        private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }
}
