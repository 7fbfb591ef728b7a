/*
 * Stand-in for the app's server (ProjectConfig.BASE_URL, sem-app, and the version service at
 * ProjectConfig.VERSION_URL), which can't be had here. Plain JDK, no dependencies. It answers from
 * data.txt beside it: login checks name and password; region and resourceCount answer for the
 * appKey sent and the region asked; Services.aspx answers the newest version of an appid.
 * Replies are {code, msg, datas: [...]}; code 0 is success.
 *
 * Run: java stubs/server/BackendServer.java [port, default 8090] [data file]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class BackendServer {
    /** data.txt's lines, split on blanks: user ..., count ..., version ... */
    private final List<String[]> rows = new ArrayList<>();

    public static HttpServer start(int port, Path data) throws IOException {
        BackendServer backend = new BackendServer();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                backend.rows.add(line.trim().split("\\s+"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data.txt"));
        int port = server.getAddress().getPort();
        System.out.println("base url:    http://localhost:" + port + "/sem-app/");
        System.out.println("version url: http://localhost:" + port + "/appserives/Services.aspx");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery() + "&" + body);
        String path = exchange.getRequestURI().getPath();
        String reply;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "Services.aspx": {
                String[] version = find("version", 1, params.get("appid"));
                reply = version == null ? error("unknown appid")
                        : ok(object("versionCode", version[2], "versionName", version[3], "url", version[4]));
                break;
            }
            case "login": {
                String[] user = find("user", 1, params.get("name"));
                reply = user == null || !user[2].equals(params.get("pwd")) ? error("用户名或密码错误")
                        : ok(object("appKey", user[3], "phone", user[4], "auth", user[5].equals("-") ? "" : user[5]));
                break;
            }
            case "region": {
                String[] user = find("user", 3, params.get("appKey"));
                reply = user == null ? error("appKey无效") : ok(object("code", user[6], "name", user[7]));
                break;
            }
            case "resourceCount": {
                if (find("user", 3, params.get("appKey")) == null) {
                    reply = error("appKey无效");
                    break;
                }
                StringJoiner counts = new StringJoiner(",");
                for (String[] row : rows) {
                    if (row[0].equals("count") && row[1].equals(params.get("region"))) {
                        counts.add("{\"type\":" + quote(row[2]) + ",\"total\":" + Integer.parseInt(row[3]) + "}");
                    }
                }
                reply = ok(counts.toString());
                break;
            }
            default:
                reply = error("not found: " + path);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** the first row of this kind whose column equals value */
    private String[] find(String kind, int column, String value) {
        for (String[] row : rows) {
            if (row[0].equals(kind) && row[column].equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String object(String... keysAndValues) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add(quote(keysAndValues[i]) + ":" + quote(keysAndValues[i + 1]));
        }
        return json.toString();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String ok(String datas) {
        return "{\"code\":0,\"msg\":\"ok\",\"datas\":[" + datas + "]}";
    }

    private static String error(String msg) {
        return "{\"code\":1,\"msg\":" + quote(msg) + ",\"datas\":[]}";
    }
}
