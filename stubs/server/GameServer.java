/*
 * A plain stand-in for the game's server, which is not part of this project: it keeps players and
 * their clicks in memory (gone when it stops) and answers the five actions the game sends, in the
 * text the game reads. It can't locate players, so every player gets one country, Russia.
 *
 * Start: java stubs/server/GameServer.java [port]   (port 18080 when none is given)
 * The game finds it through the system property bbb.server, e.g.
 * http://127.0.0.1:18080/games/bbb/index.php?
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GameServer {
    private static class Player {
        String name = "";
        // level index -> fewest clicks this player needed
        Map<Integer, Integer> clicks = new TreeMap<>();
        int score;
    }

    private static final Map<String, Player> players = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/games/bbb/index.php", GameServer::handle);
        server.start();
        System.out.println("Game server stand-in on http://127.0.0.1:" + port + "/games/bbb/index.php?");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer;
        synchronized (players) {
            answer = answer(query);
        }
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 400 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer's text, null for a request it refuses or an action it doesn't know. */
    private static String answer(Map<String, String> query) {
        String action = String.valueOf(query.get("action"));
        String deviceId = query.getOrDefault("deviceId", "");
        switch (action) {
            case "newplayer":
            case "changename":
                // a player needs a name: a request without one is refused
                if (query.getOrDefault("name", "").isEmpty()) {
                    return null;
                }
                player(deviceId).name = query.get("name");
                return "ok";
            case "newscore":
                Player player = player(deviceId);
                for (Map.Entry<String, String> entry : query.entrySet()) {
                    if (entry.getKey().startsWith("level")) {
                        int level = Integer.parseInt(entry.getKey().substring(5));
                        int clicks = Integer.parseInt(entry.getValue());
                        if (clicks > 0) {
                            player.clicks.merge(level, clicks, Math::min);
                        }
                    }
                }
                return "ok";
            case "stat":
                return stat(players.get(deviceId));
            case "scores":
                return scores(players.get(deviceId), "top100".equals(query.get("type")));
            default:
                return null;
        }
    }

    private static Player player(String deviceId) {
        return players.computeIfAbsent(deviceId, id -> new Player());
    }

    /** Fewest clicks of any player, per level that has a result. */
    private static Map<Integer, Integer> bestClicks() {
        Map<Integer, Integer> best = new TreeMap<>();
        for (Player player : players.values()) {
            for (Map.Entry<Integer, Integer> entry : player.clicks.entrySet()) {
                best.merge(entry.getKey(), entry.getValue(), Math::min);
            }
        }
        return best;
    }

    private static int percent(int best, int your) {
        return (int) Math.round(best * 100.0 / your);
    }

    /** One line per level with a result: index, best, then the player's clicks and percent. */
    private static String stat(Player asking) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : bestClicks().entrySet()) {
            int best = entry.getValue();
            text.append(entry.getKey()).append(' ').append(best);
            Integer your = asking == null ? null : asking.clicks.get(entry.getKey());
            if (your != null) {
                text.append(' ').append(your).append(' ').append(percent(best, your));
            }
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Five lines per player, highest score first: rank (negative for the asking player), name,
     * score, flag and country. top100 gives the first hundred, otherwise the asking player's row
     * with up to ten rows on each side.
     */
    private static String scores(Player asking, boolean top100) {
        Map<Integer, Integer> best = bestClicks();
        List<Player> table = new ArrayList<>(players.values());
        for (Player player : table) {
            player.score = 0;
            for (Map.Entry<Integer, Integer> entry : player.clicks.entrySet()) {
                player.score += percent(best.get(entry.getKey()), entry.getValue());
            }
        }
        table.sort((a, b) -> b.score - a.score);
        int from = 0;
        int to = Math.min(table.size(), 100);
        if (!top100) {
            int index = table.indexOf(asking);
            if (index < 0) {
                return "";
            }
            from = Math.max(0, index - 10);
            to = Math.min(table.size(), index + 11);
        }
        StringBuilder text = new StringBuilder();
        for (int i = from; i < to; i++) {
            Player player = table.get(i);
            text.append(player == asking ? -(i + 1) : i + 1).append('\n')
                    .append(player.name).append('\n')
                    .append(player.score).append('\n')
                    .append("ru\nRussia\n");
        }
        return text.toString();
    }
}
