/* Stand-in for the app's backend server (not the real service): written from the app's calls. */
package com.lp.server;

import static com.lp.server.BackendServer.V1;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lp.network.base.bean.StateCode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The advert configuration (advert/config): the ad units the app may show, read on each request
 * from the JSON file that the system property {@value #CONFIG_PROPERTY} names. The file holds an
 * array of entries, each with ad_id, ad_type (e.g. "native"), count (shows a day, -1 for no limit),
 * start_time (epoch seconds) and open_date (days of the month, empty for every day), and optionally
 * device_type (1 Android) to answer only that platform. No file set: no adverts.
 */
public class Adverts {
    public static final String CONFIG_PROPERTY = "teckin.adverts";

    private final BackendServer mServer;

    Adverts(BackendServer server) {
        mServer = server;
    }

    void register() {
        mServer.route(V1 + "advert/config", this::config);
    }

    private Object config(ApiCall call) throws ApiException {
        call.user();
        String deviceType = call.param("device_type");
        List<JsonElement> answer = new ArrayList<>();
        for (JsonElement entry : load()) {
            JsonObject item = entry.getAsJsonObject();
            JsonElement only = item.get("device_type");
            if (only == null || deviceType == null || only.getAsString().equals(deviceType)) {
                JsonObject copy = item.deepCopy();
                copy.remove("device_type");
                answer.add(copy);
            }
        }
        return answer;
    }

    private JsonArray load() throws ApiException {
        String path = System.getProperty(CONFIG_PROPERTY);
        if (path == null || path.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            String json = new String(Files.readAllBytes(Paths.get(path.trim())), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            mServer.log("advert config " + path + " unreadable: " + e);
            throw new ApiException(StateCode.SERVER_ERROR, "advert config unreadable");
        }
    }
}
