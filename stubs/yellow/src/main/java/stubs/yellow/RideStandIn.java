/*
 * Each instance serves one provider's endpoints. It keeps the data.json products whose nearest
 * driver is within the service radius and that match any product_id given. It then shapes each
 * kept product as a product entry, a pickup time or a price estimate.
 */
package stubs.yellow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the Uber and the Careem ride estimate APIs. From the pickup it is given it finds
 * the nearest driver of each product in data.json (pickup time at the data file's speed); from
 * the pickup and the drop-off it prices each product by its base fare, distance and time rates,
 * minimum and surge. Uber calls must carry a server_token, Careem calls an Authorization header.
 */
public class RideStandIn implements HttpHandler {
    static final String UBER = "uber";
    static final String CAREEM = "careem";

    /** Drivers farther than this from the pickup do not serve it. */
    private static final double SERVICE_RADIUS_KM = 20;

    private final String mProvider;

    RideStandIn(String provider) {
        mProvider = provider;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> parameters = StandIns.query(exchange);
        boolean uber = UBER.equals(mProvider);
        String credential = uber ? parameters.get("server_token") : exchange.getRequestHeaders().getFirst("Authorization");
        if (credential == null || credential.isEmpty()) {
            StandIns.send(exchange, 401, "missing credential");
            return;
        }
        try {
            JsonObject data = StandIns.DATA.getAsJsonObject(mProvider);
            String path = exchange.getRequestURI().getPath().substring(("/" + mProvider + "/v1/").length());
            if (!path.equals("estimates/time") && !path.equals("estimates/price") && !(uber && path.equals("products"))) {
                StandIns.send(exchange, 404, "not found");
                return;
            }
            double latitude = Double.parseDouble(parameters.getOrDefault(uber && path.equals("products") ? "latitude" : "start_latitude", ""));
            double longitude = Double.parseDouble(parameters.getOrDefault(uber && path.equals("products") ? "longitude" : "start_longitude", ""));
            double speed = data.get("speedKmh").getAsDouble();
            JsonArray answers = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("products")) {
                JsonObject product = item.getAsJsonObject();
                String productId = product.get("product_id").getAsString();
                double nearest = nearestDriverKm(data, productId, latitude, longitude);
                if (nearest > SERVICE_RADIUS_KM || (parameters.containsKey("product_id") && !productId.equals(parameters.get("product_id")))) {
                    continue;
                }
                JsonObject answer = new JsonObject();
                answer.add("product_id", product.get("product_id"));
                answer.add("display_name", product.get("display_name"));
                if (path.equals("products")) {
                    answer.add("description", product.get("description"));
                    answer.add("capacity", product.get("capacity"));
                    JsonObject price = new JsonObject();
                    for (String key : new String[]{"base", "cost_per_minute", "cost_per_distance", "minimum", "cancellation_fee", "currency_code"}) {
                        price.add(key, product.get(key));
                    }
                    price.addProperty("distance_unit", "kilometer");
                    answer.add("price_details", price);
                } else if (path.equals("estimates/time")) {
                    long seconds = Math.round(nearest / speed * 3600);
                    answer.addProperty(uber ? "estimate" : "eta", seconds);
                    if (uber) {
                        answer.add("localized_display_name", product.get("display_name"));
                    }
                } else {
                    double distance = StandIns.distanceKm(latitude, longitude,
                            Double.parseDouble(parameters.get("end_latitude")), Double.parseDouble(parameters.get("end_longitude")));
                    long duration = Math.round(distance / speed * 3600);
                    double surge = product.get("surge_multiplier").getAsDouble();
                    double fare = surge * Math.max(product.get("minimum").getAsDouble(), product.get("base").getAsDouble()
                            + distance * product.get("cost_per_distance").getAsDouble() + duration / 60.0 * product.get("cost_per_minute").getAsDouble());
                    long low = (long) Math.floor(fare * 0.9);
                    long high = (long) Math.ceil(fare * 1.1);
                    String currency = product.get("currency_code").getAsString();
                    answer.addProperty("currency_code", currency);
                    answer.addProperty("estimate", currency + " " + low + "-" + high);
                    answer.addProperty("low_estimate", low);
                    answer.addProperty("high_estimate", high);
                    answer.addProperty("duration", duration);
                    // The distance is in kilometres rounded to two places (12.3456 gives 12.35),
                    // for Uber too, whose price estimates give the distance in miles.
                    answer.addProperty("distance", Math.round(distance * 100) / 100.0);
                    if (uber) {
                        answer.addProperty("surge_multiplier", surge);
                        answer.add("minimum", product.get("minimum"));
                    } else {
                        answer.addProperty("metric", "km");
                        JsonObject surgeModel = new JsonObject();
                        surgeModel.addProperty("token", productId + "-" + low);
                        surgeModel.addProperty("surge_multiplier", surge);
                        surgeModel.addProperty("expiry_in_minutes", 5);
                        answer.add("surge_model", surgeModel);
                    }
                }
                answers.add(answer);
            }
            JsonObject result = new JsonObject();
            result.add(path.equals("products") ? "products" : path.equals("estimates/time") ? "times" : "prices", answers);
            if (!uber && path.equals("estimates/price")) {
                // Careem prices one product per call.
                StandIns.send(exchange, answers.size() == 1 ? 200 : 404, answers.size() == 1 ? answers.get(0) : "no such product near the pickup");
            } else {
                StandIns.send(exchange, 200, result);
            }
        } catch (NumberFormatException | NullPointerException e) {
            StandIns.send(exchange, 400, "pickup and drop-off coordinates needed: " + e);
        }
    }

    private static double nearestDriverKm(JsonObject data, String productId, double latitude, double longitude) {
        double nearest = Double.MAX_VALUE;
        for (JsonElement item : data.getAsJsonArray("drivers")) {
            JsonObject driver = item.getAsJsonObject();
            if (driver.get("product_id").getAsString().equals(productId)) {
                nearest = Math.min(nearest, StandIns.distanceKm(latitude, longitude, driver.get("latitude").getAsDouble(), driver.get("longitude").getAsDouble()));
            }
        }
        return nearest;
    }
}
