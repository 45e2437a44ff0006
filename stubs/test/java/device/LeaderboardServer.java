/*
 * Stand-in for the game's leaderboard server (stubs/, test scope, see README): a small HTTP server on
 * loopback answering the requests LeaderboardService makes. It keeps players (by game and device),
 * their names and their scores per board, and ranks each board best first. Whoever starts it points
 * LeaderboardConfig.SERVICE_URL at it.
 */
package device;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps all players, names and scores in memory on a free loopback port, behind this object's
 * lock, so every new instance starts empty and nothing outlives stop. The last path segment of a
 * request picks the action, and an unknown action, a missing token or an unknown token gets an
 * empty 404.
 */
public final class LeaderboardServer {
    private static final int TOP = 100;

    private final HttpServer server;
    private final Map<String, String> tokenByDevice = new HashMap<>();
    private final Map<String, String> nameByToken = new HashMap<>();
    private final Map<String, Map<String, Double>> scoresByBoard = new HashMap<>();

    public LeaderboardServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The URL to put in LeaderboardConfig.SERVICE_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    /** Another player on a board, as other devices would have sent it. */
    public synchronized void addPlayer(String name, String board, double score) {
        String token = UUID.randomUUID().toString();
        nameByToken.put(token, name);
        scoresByBoard.computeIfAbsent(board, b -> new HashMap<>()).put(token, score);
    }

    public synchronized String nameOfDevice(String gameId, String deviceId) {
        return nameByToken.get(tokenByDevice.get(gameId + "/" + deviceId));
    }

    public synchronized Double scoreOfDevice(String gameId, String deviceId, String board) {
        return scoresByBoard.getOrDefault(board, new HashMap<>()).get(tokenByDevice.get(gameId + "/" + deviceId));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonValue body = new JsonReader().parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonValue answer;
        synchronized (this) {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), body);
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toJson(JsonWriter.OutputType.json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonValue answer(String action, JsonValue body) {
        if (action.equals("user")) {
            String key = body.getString("gameId", "") + "/" + body.getString("deviceId", "");
            String token = tokenByDevice.computeIfAbsent(key, k -> UUID.randomUUID().toString());
            nameByToken.putIfAbsent(token, "Player " + nameByToken.size());
            return user(token, "", true);
        }
        String token = body.getString("token", null);
        if (token == null || !nameByToken.containsKey(token)) return null;
        switch (action) {
            case "name":
                nameByToken.put(token, body.getString("name", ""));
                return new JsonValue(JsonValue.ValueType.object);
            case "score":
                scoresByBoard.computeIfAbsent(body.getString("leaderboard"), b -> new HashMap<>()).put(token, body.getDouble("score"));
                return new JsonValue(JsonValue.ValueType.object);
            case "leaderboard": {
                String board = body.getString("leaderboard");
                JsonValue result = new JsonValue(JsonValue.ValueType.object);
                result.addChild("user", user(token, board, true));
                JsonValue list = new JsonValue(JsonValue.ValueType.array);
                List<String> ranked = ranked(board);
                for (int i = 0; i < Math.min(TOP, ranked.size()); i++) {
                    JsonValue item = new JsonValue(JsonValue.ValueType.object);
                    item.addChild("user", user(ranked.get(i), board, ranked.get(i).equals(token)));
                    list.addChild(item);
                }
                result.addChild("leaderboard", list);
                return result;
            }
            default:
                return null;
        }
    }

    /** Best score first; players without a score on the board come last. */
    private List<String> ranked(String board) {
        Map<String, Double> scores = scoresByBoard.getOrDefault(board, new HashMap<>());
        List<String> tokens = new ArrayList<>(scores.keySet());
        tokens.sort((a, b) -> Double.compare(scores.get(b), scores.get(a)));
        return tokens;
    }

    /** A player as the client reads it: name, score, 0-based rank, and the token only for its owner. */
    private JsonValue user(String token, String board, boolean own) {
        List<String> ranked = ranked(board);
        int rank = ranked.indexOf(token);
        JsonValue user = new JsonValue(JsonValue.ValueType.object);
        user.addChild("name", new JsonValue(nameByToken.get(token)));
        user.addChild("score", new JsonValue(scoresByBoard.getOrDefault(board, new HashMap<>()).getOrDefault(token, 0d)));
        user.addChild("rank", new JsonValue(rank < 0 ? ranked.size() : rank));
        if (own) user.addChild("token", new JsonValue(token));
        return user;
    }
}
