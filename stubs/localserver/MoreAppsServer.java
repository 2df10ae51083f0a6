// Stand-in for the remote more-apps server: answers POST index.php (form field account_name) with
// {"DATA": [...], "MESSAGE": "..."}, where DATA is the list of app objects kept for that account in a
// JSON data file of the form {"account name": [{...app...}, ...]}, read anew on every request.
// Start it with MoreAppsServer.start(port, dataFile) (port 0 picks a free one) or
// `java localserver.MoreAppsServer PORT DATA_FILE`; point the app at it with UG_more_app_url.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class MoreAppsServer {
    private MoreAppsServer() {
    }

    /** Serves on the loopback address; the caller stops the returned server. */
    public static HttpServer start(int port, File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataFile);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File dataFile) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/index.php")) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String account = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "account_name".equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                account = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonElement apps = account == null ? null : data.get(account);
        JsonObject answer = new JsonObject();
        answer.add("DATA", apps != null ? apps : new JsonArray());
        answer.addProperty("MESSAGE", apps != null ? "success" : "no apps for this account");
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("more-apps server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
