// Stand-in for the wallpaper server (host wallpapers.example, not reachable here): the five GET
// calls of app/api/WallpaperApi under /api/, computed from the data file wallpapers.json, and the
// solid-colour PNGs that the wallpapers' thumbnail, image and original URLs name.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WallpaperSite implements HttpHandler {

    /**
     * Wallpapers per page; pages count from 0 and a page past the end is [].
     */
    static final int PAGE_SIZE = 20;

    private static final String KEYS = "/YOUR_API_KEY/YOUR_API_TOKEN/";
    private static final Pattern CATEGORIES = Pattern.compile("/api/category/all" + KEYS);
    private static final Pattern BY_CATEGORY = Pattern.compile("/api/wallpaper/category/(\\d+)/(\\d+)" + KEYS);
    private static final Pattern BY_COLOR = Pattern.compile("/api/wallpaper/color/(\\d+)/(\\d+)" + KEYS);
    private static final Pattern ALL = Pattern.compile("/api/wallpaper/all/([^/]+)/(\\d+)" + KEYS);
    private static final Pattern RANDOM = Pattern.compile("/api/wallpaper/random/(\\d+)" + KEYS);
    private static final Pattern IMAGE = Pattern.compile("/uploads/(\\d+)/(thumbnail|image|original)\\.png");

    private final JsonObject data;

    WallpaperSite(Path dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m;
        if (!"GET".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", new byte[0]);
        } else if (CATEGORIES.matcher(path).matches()) {
            json(exchange, data.getAsJsonArray("categories"));
        } else if ((m = BY_CATEGORY.matcher(path)).matches()) {
            json(exchange, page(sorted("created", "category", m.group(2)), m.group(1)));
        } else if ((m = BY_COLOR.matcher(path)).matches()) {
            json(exchange, page(sorted("created", "color", m.group(2)), m.group(1)));
        } else if ((m = ALL.matcher(path)).matches()) {
            json(exchange, page(sorted(m.group(1), null, null), m.group(2)));
        } else if ((m = RANDOM.matcher(path)).matches()) {
            List<JsonObject> shuffled = sorted("id", null, null);
            Collections.shuffle(shuffled);
            json(exchange, page(shuffled, m.group(1)));
        } else if ((m = IMAGE.matcher(path)).matches() && wallpaper(Integer.parseInt(m.group(1))) != null) {
            StandInServer.send(exchange, 200, "image/png", png(Integer.parseInt(m.group(1)), m.group(2)));
        } else {
            StandInServer.send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The wallpapers whose key has this value (all for a null key), the greatest value of the field first (dates are
     * "yyyy-MM-dd HH:mm:ss", so "created" gives the newest first); those without it come last.
     */
    private List<JsonObject> sorted(String field, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("wallpapers")) {
            if (key == null || element.getAsJsonObject().get(key).getAsString().equals(value)) {
                list.add(element.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject w) -> w.get(field), WallpaperSite::compare).reversed());
        return list;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    private static JsonArray page(List<JsonObject> list, String page) {
        JsonArray answer = new JsonArray();
        int from = Integer.parseInt(page) * PAGE_SIZE;
        for (int i = from; i < Math.min(from + PAGE_SIZE, list.size()); i++) {
            answer.add(list.get(i));
        }
        return answer;
    }

    private JsonObject wallpaper(int id) {
        for (JsonElement element : data.getAsJsonArray("wallpapers")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A PNG filled with the wallpaper's colour: thumbnail 90x160, image 180x320, original as its
     * resolution says.
     */
    private byte[] png(int id, String kind) throws IOException {
        JsonObject wallpaper = wallpaper(id);
        String rgb = "#808080";
        for (JsonElement color : data.getAsJsonArray("colors")) {
            if (color.getAsJsonObject().get("id").getAsInt() == wallpaper.get("color").getAsInt()) {
                rgb = color.getAsJsonObject().get("rgb").getAsString();
            }
        }
        String[] size = wallpaper.get("resolution").getAsString().split("x");
        int divisor = kind.equals("thumbnail") ? 4 : kind.equals("image") ? 2 : 1;
        int width = Integer.parseInt(size[0]) / divisor;
        int height = Integer.parseInt(size[1]) / divisor;
        return StandInServer.png(width, height, rgb);
    }

    private static void json(HttpExchange exchange, JsonElement body) throws IOException {
        StandInServer.send(exchange, 200, "application/json; charset=utf-8",
                new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
