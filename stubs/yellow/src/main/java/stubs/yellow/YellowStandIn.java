/*
 * Serves an HTTP imitation of a business-directory API under /yellow/. handle compares the
 * username and password query parameters with system properties, decrypts every other parameter
 * and each path id with AES/ECB keyed by a system property, then picks a builder by the first path
 * segment; the builders read the shared StandIns.DATA file. Search filters companies by category,
 * text and place, sorts them by distance or by name match and rating, pages them with start and
 * end, and adds matching ads on the first page only. Reviews start as copies of the data file's
 * and grow with each accepted POST, held per instance, while reports and event logs go to static
 * lists. A null answer becomes 404, a String answer a 400 error and anything else 200, and cipher
 * or parse failures also give 400.
 */
package stubs.yellow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Yellow web service. Each request must carry the credentials of the settings
 * nativeconfig.userName and nativeconfig.password; parameter values, route ids and bodies come
 * AES-encrypted (ECB, PKCS5, Base64) with the key of nativeconfig.encryptionKey. It searches
 * the companies of data.json, keeps the reviews, reports and event logs it receives in memory,
 * and answers in the request's language (en or ar).
 */
public class YellowStandIn implements HttpHandler {

    /** The event logs and incorrect-data reports received, decrypted. */
    public static final List<JsonObject> LOGS = Collections.synchronizedList(new ArrayList<>());
    public static final List<JsonObject> REPORTS = Collections.synchronizedList(new ArrayList<>());

    private static final List<String> REASONS = Arrays.asList("telephone", "address", "name", "website", "map", "closed", "other");

    private final List<JsonObject> mReviews = Collections.synchronizedList(new ArrayList<>());

    public YellowStandIn() {
        for (JsonElement review : StandIns.DATA.getAsJsonArray("reviews")) {
            JsonObject copy = review.getAsJsonObject().deepCopy();
            copy.addProperty("id", mReviews.size() + 1);
            mReviews.add(copy);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> parameters = StandIns.query(exchange);
            if (!parameters.getOrDefault("username", "").equals(System.getProperty("nativeconfig.userName"))
                    || !parameters.getOrDefault("password", "").equals(System.getProperty("nativeconfig.password"))) {
                StandIns.send(exchange, 401, error("wrong credentials"));
                return;
            }
            parameters.remove("username");
            parameters.remove("password");
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                parameter.setValue(decrypt(parameter.getValue()));
            }
            String[] path = exchange.getRequestURI().getRawPath().substring("/yellow/".length()).split("/");
            boolean post = "POST".equals(exchange.getRequestMethod());
            String language = parameters.getOrDefault("language", "en");
            Object answer = null;
            switch (path[0]) {
                case "category":
                    answer = path.length == 1 ? categories(language, null)
                            : "top-categories".equals(path[1]) ? topCategories(language)
                            : categories(language, Integer.parseInt(route(path[1])));
                    break;
                case "companyv4":
                    answer = path.length == 1 ? search(parameters, language, exchange) : profile(Integer.parseInt(route(path[1])), parameters, language, exchange);
                    break;
                case "review":
                    answer = post ? addReview(Integer.parseInt(route(path[1])), decrypt(StandIns.body(exchange)).getAsJsonObject())
                            : reviews(Integer.parseInt(route(path[1])), parameters);
                    break;
                case "company":
                    answer = post && path.length == 3 && "report".equals(path[2]) ? report(decrypt(StandIns.body(exchange)).getAsJsonObject()) : null;
                    break;
                case "autosuggest":
                    answer = suggestions(path.length == 1 ? "" : route(path[1]), language);
                    break;
                case "autosuggest-place":
                    answer = places(path.length == 1 ? "" : route(path[1]), language);
                    break;
                case "autocomplete":
                    answer = autocomplete();
                    break;
                case "yellow-log":
                    answer = post ? log(decrypt(StandIns.body(exchange)).getAsJsonObject()) : null;
                    break;
            }
            if (answer == null) {
                StandIns.send(exchange, 404, error("not found"));
            } else if (answer instanceof String) {
                StandIns.send(exchange, 400, error((String) answer));
            } else {
                StandIns.send(exchange, 200, answer);
            }
        } catch (GeneralSecurityException | IllegalArgumentException | IllegalStateException | ArrayIndexOutOfBoundsException e) {
            StandIns.send(exchange, 400, error(e.toString()));
        }
    }

    /** The data file's pictures, as links to this server. */
    private static JsonArray images(JsonObject item, String key, HttpExchange exchange) {
        JsonArray links = new JsonArray();
        for (JsonElement name : item.has(key) ? item.getAsJsonArray(key) : new JsonArray()) {
            links.add(StandIns.imageUrl(exchange, name.getAsString()));
        }
        return links;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static String decrypt(String value) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(System.getProperty("nativeconfig.encryptionKey").getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    /** A body's values are encrypted one by one; objects and arrays keep their shape. */
    private static JsonElement decrypt(JsonElement element) throws GeneralSecurityException {
        if (element.isJsonPrimitive()) {
            return new JsonPrimitive(decrypt(element.getAsString()));
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(decrypt(item));
            }
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                object.add(member.getKey(), decrypt(member.getValue()));
            }
            return object;
        }
        return element;
    }

    private static String route(String segment) throws GeneralSecurityException {
        return decrypt(StandIns.decode(segment));
    }

    private static String text(JsonElement localized, String language) {
        if (localized == null || localized.isJsonNull()) {
            return null;
        }
        return localized.isJsonObject() ? localized.getAsJsonObject().get(language).getAsString() : localized.getAsString();
    }

    /** True when any language's text (or any text of a list) contains the term, ignoring case. */
    private static boolean contains(JsonElement localized, String term) {
        if (localized == null) {
            return false;
        }
        if (localized.isJsonObject() || localized.isJsonArray()) {
            for (JsonElement text : localized.isJsonObject() ? localized.getAsJsonObject().asMap().values() : localized.getAsJsonArray()) {
                if (contains(text, term)) {
                    return true;
                }
            }
            return false;
        }
        return localized.getAsString().toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
    }

    private static JsonObject find(String list, String key, int id) {
        for (JsonElement item : StandIns.DATA.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject area(JsonObject company) {
        for (JsonElement area : StandIns.DATA.getAsJsonArray("areas")) {
            if (area.getAsJsonObject().get("place_id").getAsString().equals(company.get("area").getAsString())) {
                return area.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray categories(String language, Integer id) {
        JsonArray categories = new JsonArray();
        for (JsonElement item : StandIns.DATA.getAsJsonArray("categories")) {
            JsonObject category = item.getAsJsonObject();
            if (id == null || id == category.get("id").getAsInt()) {
                categories.add(category(category, language));
            }
        }
        return id != null && categories.size() == 0 ? null : categories;
    }

    private static JsonObject category(JsonObject category, String language) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", category.get("id").getAsInt());
        answer.addProperty("name", text(category.get("name"), language));
        return answer;
    }

    private static JsonArray topCategories(String language) {
        JsonArray tiles = new JsonArray();
        for (JsonElement item : StandIns.DATA.getAsJsonArray("topCategories")) {
            JsonObject tile = item.getAsJsonObject();
            JsonObject category = find("categories", "id", tile.get("id").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("id", tile.get("id").getAsInt());
            answer.addProperty("name", text(category != null ? category.get("name") : tile.get("name"), language));
            answer.addProperty("position", tile.get("position").getAsString());
            tiles.add(answer);
        }
        return tiles;
    }

    private static double distance(JsonObject company, double latitude, double longitude) {
        return StandIns.distanceKm(latitude, longitude, company.get("latitude").getAsDouble(), company.get("longitude").getAsDouble());
    }

    /** A company as the search lists it; the distance from the caller when its location is known. */
    private static JsonObject company(JsonObject company, String language, Double latitude, Double longitude) {
        JsonObject answer = new JsonObject();
        answer.addProperty("companyId", company.get("companyId").getAsInt());
        answer.addProperty("companyName", text(company.get("companyName"), language));
        JsonObject area = area(company);
        JsonObject address = new JsonObject();
        address.addProperty("address", text(company.get("address"), language));
        address.addProperty("landMark", text(company.get("landMark"), language));
        JsonObject city = new JsonObject();
        city.addProperty("name", text(area.get("city"), language));
        address.add("city", city);
        address.addProperty("displayAddress", text(company.get("address"), language) + ", " + text(area.get("label"), language));
        answer.add("address", address);
        answer.addProperty("disableRideSharingServices", false);
        JsonArray categories = new JsonArray();
        for (JsonElement id : company.getAsJsonArray("categories")) {
            categories.add(category(find("categories", "id", id.getAsInt()), language));
        }
        answer.add("categories", categories);
        JsonArray phones = new JsonArray();
        for (JsonElement number : company.getAsJsonArray("phones")) {
            JsonObject phone = new JsonObject();
            phone.addProperty("displayPhone", number.getAsString());
            phones.add(phone);
        }
        answer.add("phones", phones);
        JsonObject location = new JsonObject();
        location.addProperty("latitude", company.get("latitude").getAsDouble());
        location.addProperty("longitude", company.get("longitude").getAsDouble());
        if (latitude != null) {
            location.addProperty("range", Math.round(distance(company, latitude, longitude) * 1000));
        }
        answer.add("latLng", location);
        return answer;
    }

    private static Double number(Map<String, String> parameters, String name) {
        return parameters.containsKey(name) ? Double.valueOf(parameters.get(name)) : null;
    }

    /** Does an ad of data.json apply to this search? */
    private static boolean matches(JsonObject ad, Map<String, String> parameters) {
        return ad.has("categoryId") ? String.valueOf(ad.get("categoryId").getAsInt()).equals(parameters.get("categoryId"))
                : parameters.containsKey("query") && parameters.get("query").toLowerCase(Locale.ROOT).contains(ad.get("query").getAsString());
    }

    private JsonObject search(final Map<String, String> parameters, String language, HttpExchange exchange) {
        final String query = parameters.get("query");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : StandIns.DATA.getAsJsonArray("companies")) {
            JsonObject company = item.getAsJsonObject();
            boolean inCategory = !parameters.containsKey("categoryId");
            boolean byText = query == null || contains(company.get("companyName"), query) || contains(company.get("keywords"), query);
            for (JsonElement id : company.getAsJsonArray("categories")) {
                inCategory |= id.getAsString().equals(parameters.get("categoryId"));
                byText |= query != null && contains(find("categories", "id", id.getAsInt()).get("name"), query);
            }
            boolean inPlace = parameters.containsKey("locationId") ? company.get("area").getAsString().equals(parameters.get("locationId"))
                    : !parameters.containsKey("whereQuery") || contains(area(company).get("label"), parameters.get("whereQuery"));
            if (inCategory && byText && inPlace) {
                found.add(company);
            }
        }
        final Double latitude = number(parameters, "lat");
        final Double longitude = number(parameters, "lng");
        // Near the caller first when the caller's location is sent; else by relevance: name
        // matches first, then the best rated.
        found.sort(latitude != null ? Comparator.comparingDouble(company -> distance(company, latitude, longitude))
                : Comparator.<JsonObject, Boolean>comparing(company -> query == null || !contains(company.get("companyName"), query))
                .thenComparing(company -> -company.get("rating").getAsDouble()));
        int start = parameters.containsKey("start") ? Integer.parseInt(parameters.get("start")) : 0;
        int count = parameters.containsKey("end") ? Integer.parseInt(parameters.get("end")) : 20;
        JsonArray companies = new JsonArray();
        for (JsonObject company : found.subList(Math.min(start, found.size()), Math.min(start + count, found.size()))) {
            companies.add(company(company, language, latitude, longitude));
        }
        JsonObject ads = new JsonObject();
        JsonObject displayAds = new JsonObject();
        for (String type : new String[]{"sponsor", "pp", "takeOver"}) {
            ads.add(type, new JsonArray());
        }
        // Ads are placed on the first page only.
        for (JsonElement item : start == 0 ? StandIns.DATA.getAsJsonArray("ads") : new JsonArray()) {
            JsonObject ad = item.getAsJsonObject();
            if (matches(ad, parameters)) {
                JsonObject company = company(find("companies", "companyId", ad.get("companyId").getAsInt()), language, latitude, longitude);
                JsonObject adInfo = new JsonObject();
                adInfo.addProperty("id", ad.get("adId").getAsInt());
                adInfo.addProperty("title", text(ad.get("title"), language));
                adInfo.addProperty("desc", text(ad.get("desc"), language));
                adInfo.addProperty("image", ad.has("image") ? StandIns.imageUrl(exchange, ad.get("image").getAsString()) : null);
                adInfo.add("youtubeId", ad.has("youtubeId") ? ad.get("youtubeId") : JsonNull.INSTANCE);
                adInfo.add("actions", ad.has("actions") ? ad.get("actions") : new JsonArray());
                company.add("adInfo", adInfo);
                if ("displayAd".equals(ad.get("type").getAsString())) {
                    displayAds.add(ad.get("position").getAsString(), company);
                } else {
                    ads.getAsJsonArray(ad.get("type").getAsString()).add(company);
                }
            }
        }
        ads.add("displayAd", displayAds);
        JsonObject result = new JsonObject();
        result.add("companies", companies);
        result.add("ads", ads);
        return result;
    }

    private JsonObject profile(int id, Map<String, String> parameters, String language, HttpExchange exchange) {
        JsonObject company = find("companies", "companyId", id);
        if (company == null) {
            return null;
        }
        JsonObject profile = company(company, language, number(parameters, "lat"), number(parameters, "lng"));
        JsonObject urls = new JsonObject();
        urls.add("website", company.get("website"));
        for (Map.Entry<String, JsonElement> link : company.has("urls") ? company.getAsJsonObject("urls").entrySet() : new JsonObject().entrySet()) {
            urls.add(link.getKey(), link.getValue());
        }
        profile.add("urls", urls);
        profile.add("email", company.get("email"));
        profile.addProperty("shortDesc", text(company.get("shortDesc"), language));
        profile.addProperty("rating", company.get("rating").getAsFloat());
        List<JsonObject> reviews = companyReviews(id);
        profile.addProperty("numberOfReviews", reviews.size());
        JsonArray firstReviews = new JsonArray();
        for (JsonObject review : reviews.subList(0, Math.min(10, reviews.size()))) {
            firstReviews.add(review);
        }
        profile.add("reviews", firstReviews);
        boolean allDay = company.has("twentyFourHours");
        JsonObject hours = new JsonObject();
        hours.addProperty("isTwentyFourHours", allDay);
        if (company.has("hours")) {
            for (String day : new String[]{"saturday", "sunday", "monday", "tuesday", "wednesday", "thursday", "friday"}) {
                JsonObject interval = new JsonObject();
                interval.add("startTime", company.getAsJsonArray("hours").get(0));
                interval.add("endTime", company.getAsJsonArray("hours").get(1));
                hours.add(day, interval);
            }
        }
        profile.add("workingHours", hours);
        profile.addProperty("showWorkingHours", allDay || company.has("hours"));
        boolean advertiser = company.get("isAdvertiser").getAsBoolean();
        profile.addProperty("isAdvertiser", advertiser);
        JsonObject media = new JsonObject();
        JsonObject videos = new JsonObject();
        videos.add("youtube", company.has("videos") ? company.get("videos") : new JsonArray());
        media.add("videos", videos);
        for (String kind : new String[]{"logos", "coverPhotos", "photos"}) {
            media.add(kind, images(company, kind, exchange));
        }
        profile.add("media", media);
        // Other companies of its first category are recommended beside one that does not advertise.
        JsonArray recommended = new JsonArray();
        int category = company.getAsJsonArray("categories").get(0).getAsInt();
        for (JsonElement item : advertiser ? new JsonArray() : StandIns.DATA.getAsJsonArray("companies")) {
            JsonObject other = item.getAsJsonObject();
            if (other != company && other.getAsJsonArray("categories").contains(new JsonPrimitive(category))) {
                JsonObject otherCompany = company(other, language, null, null);
                JsonObject adInfo = new JsonObject();
                adInfo.addProperty("id", other.get("companyId").getAsInt());
                adInfo.addProperty("desc", text(other.get("shortDesc"), language));
                otherCompany.add("adInfo", adInfo);
                recommended.add(otherCompany);
            }
        }
        // Branches are companies of the data file; beside one that does not advertise, the
        // takeover of its first category.
        JsonArray branches = new JsonArray();
        for (JsonElement branch : company.has("branches") ? company.getAsJsonArray("branches") : new JsonArray()) {
            branches.add(company(find("companies", "companyId", branch.getAsInt()), language, null, null));
        }
        profile.add("branches", branches);
        JsonArray takeOvers = new JsonArray();
        for (JsonElement item : advertiser ? new JsonArray() : StandIns.DATA.getAsJsonArray("ads")) {
            JsonObject ad = item.getAsJsonObject();
            if ("takeOver".equals(ad.get("type").getAsString()) && ad.get("categoryId").getAsInt() == category) {
                JsonObject takeOver = company(find("companies", "companyId", ad.get("companyId").getAsInt()), language, null, null);
                JsonObject adInfo = new JsonObject();
                adInfo.add("id", ad.get("adId"));
                adInfo.add("desc", ad.get("desc"));
                adInfo.addProperty("image", ad.has("image") ? StandIns.imageUrl(exchange, ad.get("image").getAsString()) : null);
                takeOver.add("adInfo", adInfo);
                takeOvers.add(takeOver);
            }
        }
        JsonObject ads = new JsonObject();
        ads.add("alsoRecommended", recommended);
        ads.add("takeOver", takeOvers);
        JsonObject result = new JsonObject();
        JsonArray companies = new JsonArray();
        companies.add(profile);
        result.add("companies", companies);
        result.add("ads", ads);
        return result;
    }

    /** A company's reviews, newest first. */
    private List<JsonObject> companyReviews(int companyId) {
        List<JsonObject> reviews = new ArrayList<>();
        synchronized (mReviews) {
            for (JsonObject review : mReviews) {
                if (review.get("companyId").getAsInt() == companyId) {
                    reviews.add(0, review);
                }
            }
        }
        return reviews;
    }

    private JsonArray reviews(int companyId, Map<String, String> parameters) {
        List<JsonObject> reviews = companyReviews(companyId);
        int start = parameters.containsKey("start") ? Integer.parseInt(parameters.get("start")) : 0;
        int count = parameters.containsKey("end") ? Integer.parseInt(parameters.get("end")) : 10;
        JsonArray page = new JsonArray();
        for (JsonObject review : reviews.subList(Math.min(start, reviews.size()), Math.min(start + count, reviews.size()))) {
            page.add(review);
        }
        return page;
    }

    /** A review needs the writer's sign-in token, and a rating from 1 to 5 or a comment (no rating is 0). */
    private Object addReview(int companyId, JsonObject body) {
        JsonObject user = body.has("user") ? body.getAsJsonObject("user") : new JsonObject();
        if (!user.has("token") || user.get("token").getAsString().isEmpty()) {
            return "a review needs the user's token";
        }
        float rating = body.has("ratingNumber") ? body.get("ratingNumber").getAsFloat() : 0;
        boolean commented = body.has("comments") && !body.get("comments").isJsonNull() && !body.get("comments").getAsString().isEmpty();
        if (rating < 0 || rating > 5 || rating == 0 && !commented) {
            return "a review needs a rating from 1 to 5 or a comment";
        }
        JsonObject review = new JsonObject();
        review.addProperty("id", mReviews.size() + 1);
        review.addProperty("companyId", companyId);
        review.addProperty("ratingNumber", rating);
        review.add("title", body.get("title"));
        review.add("comments", body.get("comments"));
        review.add("language", body.get("language"));
        review.addProperty("addedDate", LocalDate.now().toString());
        JsonObject author = new JsonObject();
        author.addProperty("userName", "user" + Integer.toHexString(user.get("token").getAsString().hashCode()));
        review.add("user", author);
        mReviews.add(review);
        return new JsonObject();
    }

    private static Object report(JsonObject body) {
        if (!body.has("companyId") || !body.has("reason") || !REASONS.contains(body.get("reason").getAsString())) {
            return "a report needs a company and one of the reasons " + REASONS;
        }
        REPORTS.add(body);
        return new JsonObject();
    }

    private static Object log(JsonObject body) {
        if (!body.has("logType") || !body.has("companyId")) {
            return "an event log needs its type and company";
        }
        LOGS.add(body);
        return new JsonObject();
    }

    private static JsonArray suggestions(String keyword, String language) {
        JsonArray suggestions = new JsonArray();
        for (String list : new String[]{"companies", "categories", "keywords"}) {
            for (JsonElement item : StandIns.DATA.getAsJsonArray(list)) {
                JsonElement label = item.isJsonObject() ? item.getAsJsonObject().get(list.equals("companies") ? "companyName" : "name") : item;
                if (!keyword.isEmpty() && contains(label, keyword) && suggestions.size() < 10) {
                    JsonObject suggestion = new JsonObject();
                    suggestion.addProperty("label", text(label, language));
                    suggestion.addProperty("id", item.isJsonObject() ? item.getAsJsonObject().get(list.equals("companies") ? "companyId" : "id").getAsInt() : 0);
                    suggestion.addProperty("type", list.equals("companies") ? "company" : list.equals("categories") ? "category" : "keyword");
                    suggestions.add(suggestion);
                }
            }
        }
        return suggestions;
    }

    private static JsonArray places(String keyword, String language) {
        JsonArray places = new JsonArray();
        for (JsonElement item : StandIns.DATA.getAsJsonArray("areas")) {
            JsonObject area = item.getAsJsonObject();
            if (!keyword.isEmpty() && contains(area.get("label"), keyword)) {
                JsonObject place = new JsonObject();
                place.addProperty("label", text(area.get("label"), language));
                place.add("id", area.get("id"));
                place.add("place_id", area.get("place_id"));
                place.add("type", area.get("type"));
                places.add(place);
            }
        }
        return places;
    }

    private static JsonArray autocomplete() {
        JsonArray records = new JsonArray();
        for (JsonElement word : StandIns.DATA.getAsJsonArray("autocomplete")) {
            JsonObject record = new JsonObject();
            record.add("name", word);
            records.add(record);
        }
        return records;
    }
}
