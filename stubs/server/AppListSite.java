// Stand-in for the app-list server (host app-catalog.example, not reachable here): POST
// /apps/list.php answers {"api":[{"image","name","path"}...]} computed from the data file apps.json,
// and GET /apps/icons/<path>.png serves each app's icon, a PNG filled with its colour.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AppListSite implements HttpHandler {

    private static final String ICONS = "http://app-catalog.example/apps/icons/";
    private static final Pattern ICON = Pattern.compile("/apps/icons/([\\w.]+)\\.png");
    private static final int ICON_SIZE = 96;

    private final JsonArray apps;

    AppListSite(Path dataFile) throws IOException {
        apps = new Gson().fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class)
                .getAsJsonArray("apps");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m;
        if (path.equals("/apps/list.php") && "POST".equals(exchange.getRequestMethod())) {
            JsonArray list = new JsonArray();
            for (JsonElement app : apps) {
                JsonObject entry = new JsonObject();
                entry.addProperty("image", ICONS + app.getAsJsonObject().get("path").getAsString() + ".png");
                entry.addProperty("name", app.getAsJsonObject().get("name").getAsString());
                entry.addProperty("path", app.getAsJsonObject().get("path").getAsString());
                list.add(entry);
            }
            JsonObject answer = new JsonObject();
            answer.add("api", list);
            StandInServer.send(exchange, 200, "application/json; charset=utf-8",
                    new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else if ((m = ICON.matcher(path)).matches() && app(m.group(1)) != null) {
            StandInServer.send(exchange, 200, "image/png", StandInServer.png(ICON_SIZE, ICON_SIZE, app(m.group(1)).get("color").getAsString()));
        } else {
            StandInServer.send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject app(String path) {
        for (JsonElement app : apps) {
            if (app.getAsJsonObject().get("path").getAsString().equals(path)) {
                return app.getAsJsonObject();
            }
        }
        return null;
    }
}
