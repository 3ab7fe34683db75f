/*
 * Stand-in for the app's backend server, which can't be had here. It keeps the users that the
 * app saves, by id, in memory, and answers PUT /users/{id} with the user it stored. The app finds
 * it through the resource string tw_api_base_url. Start it by hand with
 *   java -cp target/classes backend.BackendServer [port]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    /** The stored users, as the JSON bodies they were saved with. */
    public final Map<Integer, String> users = new ConcurrentHashMap<>();

    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/users/", this::saveUser);
        server.start();
    }

    private void saveUser(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"PUT".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            int id = Integer.parseInt(exchange.getRequestURI().getPath().substring(7));
            users.put(id, new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
            byte[] body = users.get(id).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }
}
