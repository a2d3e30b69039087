/*
 * Stand-in for the listings backend that the Kotlin app calls at ModuleConfig.BASE_URL (the
 * repositories of com.caldador.eg.*). A plain JDK HTTP server over the data file backend.json: it
 * serves every path the repositories call and works each answer out of the request. Parameters
 * arrive as the app's Utils.encrypt makes them (Base64 of AES/ECB/PKCS7), which is the protocol,
 * and are decrypted here; the fixed constants the app sends as they are (service_id, the static
 * page ids) are matched as sent. Posted reviews, claims, reports and service requests are kept in
 * memory, so later reads show them. The pictures the data names are answered as addresses under
 * /images/ on this server, which draws each as a plain solid square.
 * Start: java -cp <classes>:<gson> com.caldador.eg.stubs.backend.BackendStub <port>
 */
package com.caldador.eg.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStub {
    /** The key the app's Utils.encrypt shares with the server. */
    private static final byte[] KEY = "AES_KEY_16_BYTES".getBytes(UTF_8);
    private static final int PAGE_SIZE = 10;
    private static final int NEAREST = 10;
    /** The fields of backend.json that name a picture (coverPhotos the app prefixes with its own host). */
    private static final Set<String> PICTURES = Set.of("iconImage", "backgroundImage", "logo", "logos", "photos", "image");

    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, JsonArray> posted = new HashMap<>();
    private int nextId = 1;

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + stub.port() + "/");
    }

    /** Starts on the given port of the loopback address; 0 takes a free one. */
    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    private BackendStub(int port) throws IOException {
        try (Reader reader = new InputStreamReader(BackendStub.class.getResourceAsStream("/backend.json"), UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/images/", BackendStub::image);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The records stored from the POSTs to path (claim-business, advanced-search-mobile, quota). */
    public synchronized JsonArray posted(String path) {
        return posted.computeIfAbsent(path, p -> new JsonArray());
    }

    /** An answer other than 200: the app reads its {message, title} body. */
    private static final class Failure extends RuntimeException {
        final int status;
        final String title;

        Failure(int status, String title, String message) {
            super(message);
            this.status = status;
            this.title = title;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), UTF_8)).getAsJsonObject();
            }
            answer = addressed(route(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()), body), null,
                    "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/");
        } catch (Failure failure) {
            status = failure.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", failure.getMessage());
            error.addProperty("title", failure.title);
            answer = error;
        }
        byte[] bytes = answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** A copy of the answer with each picture's file name turned into its address under images. */
    private static JsonElement addressed(JsonElement element, String key, String images) {
        if (element.isJsonPrimitive() && PICTURES.contains(key)) return new JsonPrimitive(images + element.getAsString());
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(addressed(e, key, images)));
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), addressed(e.getValue(), e.getKey(), images)));
            return copy;
        }
        return element;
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
        png.writeTo(exchange.getResponseBody());
        exchange.close();
    }

    private JsonElement route(String method, String path, Map<String, String> query, JsonObject body) {
        String[] parts = path.split("/", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        if ("GET".equals(method)) {
            switch (parts[0]) {
                case "brand": return counted("brands", "companiesCount", array("brands"));
                case "category":
                    if (rest.isEmpty()) return counted("categories", "companyCount", array("categories"));
                    if (rest.equals("top-categories")) return topCategories();
                    break;
                case "autosuggest": return whatSuggestions(decrypt(rest));
                case "autosuggest-place": return placeSuggestions(decrypt(rest));
                case "company-v5": return nearest(query);
                case "advanced-search-mobile": return search(query);
                case "company": return details(company(decrypt(rest)));
                case "static-pages-mobile": return staticPage(rest);
                case "emergency-number": return array("emergencyNumbers");
                case "user": return user(decrypt(rest));
                default: break;
            }
        } else if ("POST".equals(method)) {
            switch (parts[0]) {
                case "claim-business": return store(parts[0], company(decrypt(str(body, "companyId"))), decryptAll(body));
                case "advanced-search-mobile": return store(parts[0], company(decrypt(rest)), decryptAll(body));
                case "quota": return store(parts[0], company(str(body, "companyId")), body);
                case "review": return review(company(decrypt(rest)), body);
                default: break;
            }
        }
        throw new Failure(404, "Not found", "No such path: " + method + " " + path);
    }

    // ---- reading the request

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return query;
    }

    /**
     * Reads a value made by Utils.encrypt, as sent: URL-encoded or not, and in the autosuggest
     * paths with each "/" written as "2F", which is told apart from a "2F" of the Base64 text by
     * trying which replacements give a whole cipher text.
     */
    static String decrypt(String sent) {
        if (sent == null) return null;
        String text = URLDecoder.decode(sent.replace("+", "%2B"), UTF_8).replace(' ', '+');
        List<Integer> at = new ArrayList<>();
        for (int i = text.indexOf("2F"); i >= 0 && at.size() < 12; i = text.indexOf("2F", i + 2)) at.add(i);
        for (int mask = 0; mask < 1 << at.size(); mask++) {
            StringBuilder candidate = new StringBuilder(text);
            for (int k = at.size() - 1; k >= 0; k--) {
                if ((mask >> k & 1) == 1) candidate.replace(at.get(k), at.get(k) + 2, "/");
            }
            if (candidate.length() % 4 != 0) continue;
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
                byte[] clear = cipher.doFinal(Base64.getDecoder().decode(candidate.toString()));
                return UTF_8.newDecoder().decode(ByteBuffer.wrap(clear)).toString();
            } catch (GeneralSecurityException | IllegalArgumentException | CharacterCodingException e) {
                // not this reading
            }
        }
        throw new Failure(404, "Not found", "Unreadable parameter");
    }

    private static JsonObject decryptAll(JsonObject body) {
        JsonObject clear = new JsonObject();
        for (String key : body.keySet()) clear.addProperty(key, decrypt(str(body, key)));
        return clear;
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- the data

    private JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** Whether one of the objects in object[list] has the id (ids arrive lower-cased). */
    private static boolean hasId(JsonObject object, String list, String id) {
        return objects(object.getAsJsonArray(list)).stream().anyMatch(o -> id.equalsIgnoreCase(str(o, "id")));
    }

    private static boolean hasName(JsonObject object, String list, String text) {
        return objects(object.getAsJsonArray(list)).stream().anyMatch(o -> lower(str(o, "name")).contains(text));
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    private JsonObject company(String id) {
        for (JsonObject company : objects(array("companies"))) {
            if (str(company, "companyId").equals(id)) return company;
            // a branch is a company of its own, read by its id as well
            for (JsonObject branch : objects(company.getAsJsonArray("branches"))) {
                if (str(branch, "companyId").equals(id)) return branch;
            }
        }
        throw new Failure(404, "Not found", "No company " + id);
    }

    private JsonArray counted(String list, String countKey, JsonArray items) {
        JsonArray answer = new JsonArray();
        for (JsonObject item : objects(items)) {
            JsonObject copy = item.deepCopy();
            copy.addProperty(countKey, String.valueOf(countOf(list, str(item, "id"))));
            answer.add(copy);
        }
        return answer;
    }

    private long countOf(String list, String id) {
        return objects(array("companies")).stream().filter(c -> hasId(c, list, id)).count();
    }

    /** Categories that hold companies, the fullest first. */
    private JsonArray topCategories() {
        List<JsonObject> top = objects(counted("categories", "companyCount", array("categories")));
        top.removeIf(c -> "0".equals(str(c, "companyCount")));
        top.sort(Comparator.comparing((JsonObject c) -> -Long.parseLong(str(c, "companyCount"))));
        return toArray(top);
    }

    /** Whether the label, or one of its words, starts with the typed text. */
    private static boolean prefixed(String label, String text) {
        String name = lower(label);
        String start = lower(text);
        return name.startsWith(start) || name.contains(" " + start);
    }

    private JsonArray whatSuggestions(String text) {
        JsonArray answer = new JsonArray();
        suggest(answer, text, array("companies"), "companyId", "companyName", "company");
        suggest(answer, text, array("categories"), "id", "name", "category");
        suggest(answer, text, array("brands"), "id", "name", "brand");
        suggest(answer, text, array("keywords"), "id", "name", "keyword");
        return answer;
    }

    private static void suggest(JsonArray answer, String text, JsonArray items, String idKey, String labelKey, String type) {
        for (JsonObject item : objects(items)) {
            if (prefixed(str(item, labelKey), text)) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("id", str(item, idKey));
                suggestion.addProperty("label", str(item, labelKey));
                suggestion.addProperty("type", type);
                answer.add(suggestion);
            }
        }
    }

    private JsonArray placeSuggestions(String text) {
        List<JsonObject> places = objects(array("places"));
        places.removeIf(p -> !prefixed(str(p, "label"), text));
        return toArray(places);
    }

    /** Distance in km from the point to the company's latLng, or null when either is unknown. */
    private static Double distance(JsonObject company, Double lat, Double lng) {
        JsonObject latLng = company.getAsJsonObject("latLng");
        Double lat2 = number(str(latLng, "latitude"));
        Double lng2 = number(str(latLng, "longitude"));
        if (lat == null || lng == null || lat2 == null || lng2 == null) return null;
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** Copies of the companies, nearest first with latLng.range set, or the best rated first without a point. */
    private static List<JsonObject> ordered(List<JsonObject> companies, Double lat, Double lng) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject company : companies) {
            JsonObject copy = company.deepCopy();
            Double km = distance(company, lat, lng);
            if (km != null) copy.getAsJsonObject("latLng").addProperty("range", Math.round(km * 100) / 100.0);
            copies.add(copy);
        }
        if (lat != null && lng != null) {
            copies.sort(Comparator.comparing((JsonObject c) -> {
                Double km = distance(c, lat, lng);
                return km == null ? Double.MAX_VALUE : km;
            }));
        } else {
            copies.sort(Comparator.comparing((JsonObject c) -> !Boolean.TRUE.equals(bool(c, "isAdvertiser")))
                    .thenComparing(c -> -number(str(c, "rating"))));
        }
        return copies;
    }

    private static Boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsBoolean();
    }

    /** company-v5: the nearest companies in the list form (one address line, one logo). */
    private JsonArray nearest(Map<String, String> query) {
        if (!data.getAsJsonArray("serviceIds").contains(new JsonPrimitive(query.getOrDefault("service_id", "")))) {
            throw new Failure(404, "Not found", "Unknown service");
        }
        Double lat = number(decrypt(query.get("lat")));
        Double lng = number(decrypt(query.get("lng")));
        JsonArray answer = new JsonArray();
        for (JsonObject full : ordered(objects(array("companies")), lat, lng)) {
            if (answer.size() == NEAREST) break;
            JsonObject company = new JsonObject();
            company.addProperty("companyId", str(full, "companyId"));
            company.addProperty("companyName", str(full, "companyName"));
            JsonArray logos = full.getAsJsonObject("media").getAsJsonArray("logos");
            company.addProperty("logo", logos.isEmpty() ? null : logos.get(0).getAsString());
            company.addProperty("latitude", str(full.getAsJsonObject("latLng"), "latitude"));
            company.addProperty("longitude", str(full.getAsJsonObject("latLng"), "longitude"));
            company.addProperty("rating", str(full, "rating"));
            company.add("categories", full.get("categories"));
            company.addProperty("address", str(full.getAsJsonObject("address"), "displayAddress"));
            company.addProperty("description", str(full, "description"));
            company.addProperty("emailId", str(full, "email"));
            answer.add(company);
        }
        return answer;
    }

    /** advanced-search-mobile: every given filter must hold; a page of PAGE_SIZE (none may match), sponsors and ads beside. */
    private JsonObject search(Map<String, String> query) {
        String text = lower(decrypt(query.get("query")));
        String category = decrypt(query.get("categoryId"));
        String brand = decrypt(query.get("brandId"));
        Map<String, String> place = new HashMap<>();
        for (String level : new String[] {"city", "area", "district"}) {
            String id = decrypt(query.get(level + "Id"));
            if (id != null) place.put(level, id);
        }
        Predicate<JsonObject> matches = c -> (text.isEmpty() || lower(str(c, "companyName")).contains(text)
                        || hasName(c, "categories", text) || hasName(c, "keywords", text) || hasName(c, "brands", text))
                && (category == null || hasId(c, "categories", category))
                && (brand == null || hasId(c, "brands", brand))
                && place.entrySet().stream().allMatch(p -> p.getValue().equalsIgnoreCase(
                        str(c.getAsJsonObject("address").getAsJsonObject(p.getKey()), "id")));
        List<JsonObject> found = objects(array("companies"));
        found.removeIf(matches.negate());
        found = ordered(found, number(decrypt(query.get("lat"))), number(decrypt(query.get("lng"))));
        int page = Math.max(1, number(query.getOrDefault("page", "1")).intValue());
        JsonObject answer = new JsonObject();
        answer.add("companies", toArray(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE),
                Math.min(found.size(), page * PAGE_SIZE))));
        JsonObject ads = new JsonObject();
        List<JsonObject> sponsors = new ArrayList<>(found);
        sponsors.removeIf(c -> !Boolean.TRUE.equals(bool(c, "isSponsor")));
        ads.add("sponsor", toArray(sponsors));
        List<JsonObject> displayAds = objects(array("ads"));
        displayAds.removeIf(matches.negate());
        ads.add("displayAd", toArray(displayAds));
        answer.add("ads", ads);
        List<JsonObject> keywords = objects(array("keywords"));
        keywords.removeIf(k -> text.isEmpty() || !lower(str(k, "name")).contains(text));
        answer.add("keywords", toArray(keywords));
        return answer;
    }

    /** company/{id}: the company, with the display ads of its categories when there are any. */
    private JsonObject details(JsonObject company) {
        JsonObject answer = new JsonObject();
        JsonArray companies = new JsonArray();
        companies.add(company);
        answer.add("companies", companies);
        List<JsonObject> displayAds = objects(array("ads"));
        displayAds.removeIf(ad -> objects(company.getAsJsonArray("categories")).stream()
                .noneMatch(c -> hasId(ad, "categories", str(c, "id"))));
        if (!displayAds.isEmpty()) {
            JsonObject ads = new JsonObject();
            ads.add("displayAd", toArray(displayAds));
            answer.add("ads", ads);
        }
        return answer;
    }

    private JsonObject staticPage(String id) {
        JsonObject page = data.getAsJsonObject("staticPages").getAsJsonObject(URLDecoder.decode(id.replace("+", "%2B"), UTF_8));
        if (page == null) throw new Failure(404, "Not found", "No page " + id);
        return page;
    }

    /** user/{token}: the user signed in with that token, made on its first sign-in. */
    private JsonObject user(String token) {
        JsonObject user = userOf(token);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", "u" + (array("users").size() + 1));
            user.addProperty("token", token);
            array("users").add(user);
        }
        JsonObject answer = user.deepCopy();
        answer.remove("token");
        return answer;
    }

    private JsonObject userOf(String token) {
        for (JsonObject user : objects(array("users"))) {
            if (str(user, "token").equals(token)) return user;
        }
        return null;
    }

    private static JsonObject success(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.addProperty("message", message);
        return answer;
    }

    private JsonObject store(String path, JsonObject company, JsonObject record) {
        record.addProperty("companyId", str(company, "companyId"));
        posted(path).add(record);
        return success("Received");
    }

    /** review/{id}: only a signed-in user's token may review; the rating becomes the reviews' average. */
    private JsonObject review(JsonObject company, JsonObject body) {
        JsonObject user = userOf(decrypt(str(body, "token")));
        if (user == null) throw new Failure(401, "Not authorized", "Sign in to write a review");
        JsonObject clear = decryptAll(body);
        JsonObject review = new JsonObject();
        review.addProperty("id", "r" + nextId++);
        review.addProperty("companyId", str(company, "companyId"));
        review.addProperty("comments", str(clear, "comments"));
        JsonObject reviewer = user.deepCopy();
        reviewer.remove("token");
        review.add("user", reviewer);
        review.addProperty("ratingNumber", str(clear, "ratingNumber"));
        review.addProperty("title", str(clear, "title"));
        review.addProperty("language", str(clear, "language"));
        review.addProperty("addedDate", LocalDate.now().toString());
        review.addProperty("reviewedOn", str(clear, "reviewedOn"));
        JsonArray reviews = company.getAsJsonArray("reviews");
        reviews.add(review);
        double sum = 0;
        for (JsonObject r : objects(reviews)) sum += number(str(r, "ratingNumber"));
        company.addProperty("rating", String.format(Locale.ROOT, "%.1f", sum / reviews.size()));
        company.addProperty("numberOfReviews", String.valueOf(reviews.size()));
        return success("Review added");
    }
}
