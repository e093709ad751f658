// Stand-in for the host of the game's deep links: serves each given path's attribution as JSON.
package links;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

import org.json.JSONObject;

public class LinkHost {
    private final HttpServer server;

    public LinkHost(Map<String, Map<String, String>> attributions) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> attribution = attributions.get(exchange.getRequestURI().getPath());
            byte[] body = attribution == null ? new byte[0] : new JSONObject(attribution).toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(attribution == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String link(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }
}
