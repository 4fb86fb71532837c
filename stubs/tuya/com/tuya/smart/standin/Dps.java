/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * dps as JSON text and as maps. Whole numbers become Integer (Long when too large), other numbers
 * Double, so the app's casts and String.valueOf see what a device reports.
 */
final class Dps {
    private static final Gson GSON = new Gson();

    private Dps() {
    }

    /** Parses a JSON object of dp id to value; throws IllegalArgumentException when it is not one. */
    static Map<String, Object> parse(String json) {
        JsonElement element;
        try {
            element = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("dps are not JSON: " + json, e);
        }
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException("dps are not a JSON object: " + json);
        }
        return toMap(element.getAsJsonObject());
    }

    static Map<String, Object> toMap(JsonObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), value(entry.getValue()));
        }
        return map;
    }

    static Object value(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (!element.isJsonPrimitive()) {
            return element.toString();
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            if (number.stripTrailingZeros().scale() <= 0) {
                long whole = number.longValueExact();
                return whole == (int) whole ? (Object) (int) whole : (Object) whole;
            }
            return number.doubleValue();
        }
        return primitive.getAsString();
    }

    static String toJson(Map<String, Object> dps) {
        return GSON.toJson(dps);
    }

    static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The schema entries of a product (its JSON array), empty when the schema is missing. */
    static JsonArray schema(String schemaJson) {
        if (schemaJson == null) {
            return new JsonArray();
        }
        JsonElement element = JsonParser.parseString(schemaJson);
        return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }
}
