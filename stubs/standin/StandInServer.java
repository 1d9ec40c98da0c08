/*
 * Stand-in for the servers that the app talks to and can't reach here: the user server at
 * https://user.example/, which keeps account content and portraits in memory, and WeChat's
 * sign-in and message API at https://api.weixin.qq.com/, which knows the users listed in
 * wechat_users.tsv beside it and keeps the subscribe messages it accepts. The app reaches it as an HTTPS proxy
 * (the JVM's https.proxyHost and https.proxyPort settings), so the app's URLs stay as written: the proxy
 * port answers CONNECT and tunnels to an HTTPS server whose self-signed certificate, made by the JDK's
 * keytool, names both hosts; a client trusts it through sslContext().
 * Start it alone with: java -cp target/classes standin.StandInServer [port]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves each tunnelled request through handle(), which sends user-server paths to the in-memory
 * maps and WeChat paths to wechat(). The proxy thread starts one daemon thread per client, and
 * each tunnel starts one more for the client-to-server direction. The TLS context is made once per
 * JVM and shared by every instance, while the maps last only as long as the instance. Call stop()
 * to close both ports.
 */
public class StandInServer {
    private static SSLContext tls;
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final Map<String, String> store = new ConcurrentHashMap<>();
    private final Map<String, String> portraits = new ConcurrentHashMap<>();
    /** WeChat users by sign-in code: openid, nickname, sex, province, city, country, headimgurl. */
    private final Map<String, String[]> wechatUsers = new HashMap<>();
    private final Map<String, String[]> userTokens = new ConcurrentHashMap<>();
    private final Map<String, Boolean> appTokens = new ConcurrentHashMap<>();
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public StandInServer(int port) throws IOException {
        try (BufferedReader users = new BufferedReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("wechat_users.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = users.readLine()) != null; ) {
                String[] fields = line.split("\t");
                if (!line.startsWith("#") && fields.length == 8) {
                    wechatUsers.put(fields[0], Arrays.copyOfRange(fields, 1, 8));
                }
            }
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    Thread tunnel = new Thread(() -> tunnel(client));
                    tunnel.setDaemon(true);
                    tunnel.start();
                }
            } catch (IOException closed) {
                // stop() closed the proxy port
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** The proxy port. */
    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Holds the stand-in's key and trusts its certificate: for the server and for its clients. */
    public static synchronized SSLContext sslContext() throws IOException {
        if (tls == null) {
            File file = new File(System.getProperty("java.io.tmpdir"), "standin-" + UUID.randomUUID() + ".p12");
            char[] password = "standin".toCharArray();
            try {
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool")
                        .toString(), "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass",
                        "standin", "-alias", "standin", "-keyalg", "RSA", "-validity", "30", "-dname",
                        "CN=user.example", "-ext", "san=dns:user.example,dns:api.weixin.qq.com")
                        .redirectErrorStream(true).start();
                keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(file)) {
                    keys.load(in, password);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, password);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                tls = context;
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            } finally {
                file.delete();
            }
        }
        return tls;
    }

    /** Answers a client's CONNECT and then passes the bytes both ways between it and the HTTPS server. */
    private void tunnel(Socket client) {
        try (client; Socket target = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int c = in.read();
                if (c < 0) {
                    return;
                }
                head.append((char) c);
            }
            OutputStream out = client.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread upstream = new Thread(() -> {
                try {
                    in.transferTo(target.getOutputStream());
                    target.shutdownOutput();
                } catch (IOException closed) {
                    // either side closed the tunnel
                }
            });
            upstream.setDaemon(true);
            upstream.start();
            target.getInputStream().transferTo(out);
        } catch (IOException closed) {
            // either side closed the tunnel
        }
    }

    /** The subscribe messages accepted so far, as the JSON they came in. */
    public List<String> messages() {
        return new ArrayList<>(messages);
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
                reply(exchange, 200, "https://user.example/portrait/get.do?uid="
                        + URLEncoder.encode(uid, StandardCharsets.UTF_8));
            } else if (path.equals("/portrait/get.do") && uid != null && portraits.containsKey(uid)) {
                exchange.getResponseHeaders().set("Location", portraits.get(uid));
                reply(exchange, 302, "");
            } else if (path.startsWith("/sns/") || path.startsWith("/cgi-bin/")) {
                reply(exchange, 200, wechat(path, params, body));
            } else {
                reply(exchange, 404, "");
            }
        } finally {
            exchange.close();
        }
    }

    private String wechat(String path, Map<String, String> params, String body) {
        if (path.equals("/sns/oauth2/access_token") && wechatUsers.containsKey(params.get("code"))
                && "authorization_code".equals(params.get("grant_type")) && params.get("appid") != null) {
            String[] user = wechatUsers.get(params.get("code"));
            String token = UUID.randomUUID().toString();
            userTokens.put(token, user);
            // The token stays valid for as long as the instance runs, even though expires_in
            // reports 7200 seconds as WeChat does; WeChat stops accepting the token once that time
            // has passed.
            return "{\"access_token\":" + quote(token) + ",\"expires_in\":7200,\"openid\":" + quote(user[0])
                    + ",\"scope\":\"snsapi_userinfo\"}";
        } else if (path.equals("/sns/oauth2/access_token")) {
            return error(40029, "invalid code");
        } else if (path.equals("/sns/userinfo")) {
            String[] user = userTokens.get(String.valueOf(params.get("access_token")));
            if (user == null || !user[0].equals(params.get("openid"))) {
                return error(40001, "invalid credential");
            }
            return "{\"openid\":" + quote(user[0]) + ",\"nickname\":" + quote(user[1]) + ",\"sex\":" + user[2]
                    + ",\"province\":" + quote(user[3]) + ",\"city\":" + quote(user[4]) + ",\"country\":"
                    + quote(user[5]) + ",\"headimgurl\":" + quote(user[6]) + "}";
        } else if (path.equals("/cgi-bin/token") && "client_credential".equals(params.get("grant_type"))
                && params.get("appid") != null && params.get("secret") != null) {
            // Any appid and secret get a token here, whereas WeChat checks the pair and answers a
            // wrong one with an error.
            String token = UUID.randomUUID().toString();
            appTokens.put(token, true);
            return "{\"access_token\":" + quote(token) + ",\"expires_in\":7200}";
        } else if (path.equals("/cgi-bin/message/template/subscribe")) {
            if (!appTokens.containsKey(String.valueOf(params.get("access_token")))) {
                return error(40001, "invalid credential");
            }
            // Only the presence of touser and template_id is checked here; WeChat also rejects a
            // template or user that does not belong to the app.
            if (field(body, "touser") == null || field(body, "template_id") == null) {
                return error(47003, "argument invalid");
            }
            messages.add(body);
            return error(0, "ok");
        }
        return error(40013, "invalid request");
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String error(int code, String message) {
        return "{\"errcode\":" + code + ",\"errmsg\":" + quote(message) + "}";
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
