/*
 * Stand-in for the user server that the app talks to at http://user.example/ and can't reach
 * here: it keeps account content and portraits in memory. The app reaches it as an HTTP proxy
 * (the JVM's http.proxyHost and http.proxyPort settings), so the app's URLs stay as written.
 * Start it alone with: java -cp target/classes standin.StandInServer [port]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    private final HttpServer server;
    private final Map<String, String> store = new ConcurrentHashMap<>();
    private final Map<String, String> portraits = new ConcurrentHashMap<>();

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod()) && !path.startsWith("/cgi-bin/")) {
                params.putAll(form(body));
            }
            String[] parts = path.split("/");
            String uid = params.get("uid");
            if (parts.length == 4 && parts[1].equals("store") && parts[3].equals("get.do") && uid != null) {
                String content = store.get(parts[2] + "/" + uid);
                reply(exchange, 200, content == null ? ""
                        : Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8)));
            } else if (parts.length == 4 && parts[1].equals("store") && parts[3].equals("put.do")
                    && uid != null && params.get("content") != null) {
                store.put(parts[2] + "/" + uid, params.get("content"));
                reply(exchange, 200, "1");
            } else if (path.equals("/portrait/put.do") && uid != null && params.get("url") != null) {
                portraits.put(uid, params.get("url"));
                reply(exchange, 200, "http://user.example/portrait/get.do?uid="
                        + URLEncoder.encode(uid, StandardCharsets.UTF_8));
            } else if (path.equals("/portrait/get.do") && uid != null && portraits.containsKey(uid)) {
                exchange.getResponseHeaders().set("Location", portraits.get(uid));
                reply(exchange, 302, "");
            } else {
                reply(exchange, 404, "");
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }
}
