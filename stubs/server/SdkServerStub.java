// Stand-in for the SDK's servers (game server, pay server, real-name server), which can't be had here:
// not the real servers. It listens on 127.0.0.1 and answers every command with code 200 and a biz
// read from its data folder (<command id>.json, {} where none); every pay order is answered as unpaid.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkServerStub {
    static final Pattern ACTION_ID = Pattern.compile("\"actionId\"\\s*:\\s*(\\d+)");

    final HttpServer server;
    final Path dataDir;
    // the last body received for each command id (pay: the last path segment)
    public final Map<String, String> received = new ConcurrentHashMap<>();
    // only a test's own call sets this
    public volatile boolean paid;

    public SdkServerStub(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        String answer;
        if (path.startsWith("/payment/")) {
            received.put(last, body);
            answer = "{\"code\":200,\"msg\":\"" + (paid ? "支付成功" : "未支付") + "\"}";
        } else {
            Matcher m = ACTION_ID.matcher(body);
            String id = m.find() ? m.group(1) : last;
            received.put(id, body);
            Path file = dataDir.resolve(id + ".json");
            String biz = Files.exists(file) ? Files.readString(file) : "{}";
            answer = "{\"actionId\":" + id + ",\"code\":200,\"msg\":\"ok\",\"biz\":" + biz + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
