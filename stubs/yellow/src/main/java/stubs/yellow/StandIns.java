package stubs.yellow;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-ins for the servers the legacy app calls, which cannot be reached from here: one local
 * HTTP server with three roots, /yellow (the Yellow web service, see YellowStandIn), /uber and
 * /careem (the ride estimate APIs, see RideStandIn), and /images (the pictures the data names).
 * They answer from the data file data.json.
 * The app finds them through the settings (system properties) yellow.url, uber.url and
 * careem.url; the Yellow stand-in takes its key and credentials from the same settings as the
 * app's NativeConfig stand-in (nativeconfig.encryptionKey, nativeconfig.userName,
 * nativeconfig.password).
 */
public final class StandIns {

    static final JsonObject DATA = JsonParser.parseReader(new InputStreamReader(
            StandIns.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    private StandIns() {
    }

    /**
     * Starts the server on this machine's loopback address (port 0: any free port).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/yellow/", new YellowStandIn());
        server.createContext("/uber/v1/", new RideStandIn(RideStandIn.UBER));
        server.createContext("/careem/v1/", new RideStandIn(RideStandIn.CAREEM));
        server.createContext("/images/", StandIns::image);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /**
     * Sets the settings that point the app at the started server.
     */
    public static void point(HttpServer server) {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("yellow.url", base + "/yellow");
        System.setProperty("uber.url", base + "/uber");
        System.setProperty("careem.url", base + "/careem");
    }

    /**
     * Runs the stand-ins until stopped: java stubs.yellow.StandIns [port].
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        point(server);
        for (String setting : new String[]{"yellow.url", "uber.url", "careem.url"}) {
            System.out.println("-D" + setting + "=" + System.getProperty(setting));
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> parameters = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    parameters.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                }
            }
        }
        return parameters;
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static JsonElement body(HttpExchange exchange) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The address of a picture of data.json, served by image(). */
    static String imageUrl(HttpExchange exchange, String name) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + name;
    }

    /** A picture: a small solid square, its colour from its name. */
    private static void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(exchange.getRequestURI().getPath().hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /**
     * Great-circle distance in kilometres.
     */
    static double distanceKm(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLng = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
