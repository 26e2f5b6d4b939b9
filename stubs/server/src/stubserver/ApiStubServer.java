// Stand-in for the app's API server (which can't be had here): a small local server that
// answers the app's routes from the data files in stubs/server/data.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET /?r=route&amp;... answers {"status":0,"msg":"ok","data":...} with the data the route
 * computes from the params; an unknown route answers status 404. Picture paths in the data
 * ("pic/...") are answered as this server's URLs, and GET /pic/name is a solid square whose colour
 * comes from the name.
 */
public class ApiStubServer {
    private static final Gson GSON = new Gson();
    private static final File DATA_DIR = new File("stubs/server/data");
    private static final int PAGE_SIZE = 20;

    private final HttpServer server;

    /**
     * Each screen's routes, added by its XxxRoutes.register(routes).
     */
    private static Map<String, Route> routes() {
        Map<String, Route> routes = new HashMap<>();
        NineRoutes.register(routes);
        DdqRoutes.register(routes);
        CollectRoutes.register(routes);
        UserCenterRoutes.register(routes);
        TabGoodsRoutes.register(routes, "discount", "discount.json");
        TabGoodsRoutes.register(routes, "snapup", "snap_up.json");
        HomePageRoutes.register(routes);
        HomeRoutes.register(routes);
        CategoryRoutes.register(routes);
        return routes;
    }

    private ApiStubServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port).
     */
    public static ApiStubServer start(int port) throws IOException {
        final Map<String, Route> routes = routes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (exchange.getRequestURI().getPath().startsWith("/pic/")) {
                    send(exchange, "image/png", picture(exchange.getRequestURI().getPath()));
                    return;
                }
                Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
                Route route = routes.get(params.get("r"));
                Map<String, Object> reply = new LinkedHashMap<>();
                if (route == null) {
                    reply.put("status", 404);
                    reply.put("msg", "unknown route " + params.get("r"));
                } else {
                    reply.put("status", 0);
                    reply.put("msg", "ok");
                    reply.put("data", route.answer(params));
                }
                String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pic/";
                String json = GSON.toJson(reply).replace("\"pic/", "\"" + host);
                send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return new ApiStubServer(server);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Reads stubs/server/data/name with Gson as the given type (a class or a TypeToken's type).
     */
    public static <T> T data(String name, Type type) {
        try {
            byte[] json = Files.readAllBytes(new File(DATA_DIR, name).toPath());
            return GSON.fromJson(new String(json, StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The items of the page param (from 1, PAGE_SIZE a page; the first without it).
     */
    public static <T> List<T> page(List<T> items, Map<String, String> params) {
        int from = Math.min((Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE, items.size());
        return items.subList(from, Math.min(from + PAGE_SIZE, items.size()));
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("ApiStubServer on http://127.0.0.1:" + port + "/");
    }
}
