// Stand-in for the game's online score server, which no registry serves: it records submitted
// scores in memory and lists the best of them, answering the two requests the MIDlet sends.
// Start it with `java stubs/server/ScoreServer.java [port]` (port 8080 by default).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
    /** Recorded scores, each a name and its points, kept highest first. */
    final List<Object[]> scores = new ArrayList<Object[]>();
    final HttpServer server;

    public ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wapsite/SubmitScore.asp", exchange -> {
            Map<String, String> q = query(exchange);
            submit(q.get("name"), Integer.parseInt(q.get("score")));
            reply(exchange, "");
        });
        server.createContext("/wapsite/ShowScore.asp", exchange -> reply(exchange, top(Integer.parseInt(query(exchange).get("top")))));
        server.start();
    }

    synchronized void submit(String name, int score) {
        int i = 0;
        while (i < scores.size() && (Integer) scores.get(i)[1] >= score) i++;
        scores.add(i, new Object[] {name, score});
    }

    /** The n best scores as "name~~score~~name~~score". */
    synchronized String top(int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < Math.min(n, scores.size()); i++) {
            out.append(i == 0 ? "" : "~~").append(scores.get(i)[0]).append("~~").append(scores.get(i)[1]);
        }
        return out.toString();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new ScoreServer(port);
        System.out.println("Score server listening on http://127.0.0.1:" + port);
    }
}
