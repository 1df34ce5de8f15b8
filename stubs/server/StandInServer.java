// Stand-in for the app's outside servers (not reachable here): one in-process HTTP server on a
// loopback port chosen at start. The app keeps its placeholder hosts; start() points the JVM's
// HTTP proxy (http.proxyHost/http.proxyPort) at this server, which reads the absolute-form request
// lines a proxy receives and hands each request to the site of its host.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StandInServer {

    private static StandInServer running;

    public final HttpServer http;
    /**
     * "GET http://host/path?query" of every request received, oldest first.
     */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, HttpHandler> sites = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /**
     * Starts the server once (the wallpaper site, host wallpapers.example, answering from
     * stubs/server/wallpapers.json, and the app-list site, host app-catalog.example, answering
     * from stubs/server/apps.json) and points the JVM's HTTP proxy at it, before the app's first
     * request. Later calls return the same server and point the proxy at it again.
     */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
            running.route("wallpapers.example", new WallpaperSite(Paths.get("stubs/server/wallpapers.json")));
            running.route("app-catalog.example", new AppListSite(Paths.get("stubs/server/apps.json")));
        }
        System.setProperty("http.proxyHost", running.http.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        System.clearProperty("http.nonProxyHosts");
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * Serves one more host, or another site for it; returns the site it replaces, or null. The
     * handler sees the request URI as sent (absolute through the proxy).
     */
    public HttpHandler route(String host, HttpHandler site) {
        return sites.put(host, site);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        requests.add(exchange.getRequestMethod() + " http://" + host + uri.getRawPath()
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        HttpHandler site = sites.get(host);
        try {
            if (site == null) {
                send(exchange, 404, "text/plain", ("No stand-in for " + host).getBytes(StandardCharsets.UTF_8));
            } else {
                site.handle(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid-colour PNG of the given size; rgb is "#rrggbb". */
    static byte[] png(int width, int height, String rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Integer.parseInt(rgb.substring(1), 16));
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
