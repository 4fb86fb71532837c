/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Loads the devices that an account owns from the fixture file named by the system property
 * {@code tuya.fixture} (a path). Every account the stand-in creates (first sign-in of a uid,
 * registration of an email) gets its own fresh copy; without the property an account starts with
 * no home and no devices. Format (JSON; every key but the ids is optional):
 * <pre>
 * {
 *   "products": {                       // product id -> product
 *     "viv1giuyu2tk4kt4": {
 *       "name": "Plug",
 *       "schema": [                     // the dps of the product, as getSchemaInfo().getSchema() gives them
 *         {"id": 1, "code": "switch", "mode": "rw", "type": "obj", "property": {"type": "bool"}},
 *         {"id": 17, "code": "add_ele", "mode": "ro", "type": "obj",
 *          "property": {"type": "value", "min": 0, "max": 50000, "scale": 3, "step": 100, "unit": ""}}
 *       ]
 *     }
 *   },
 *   "homes": [
 *     {
 *       "name": "Home", "geoName": "Berlin", "lat": 52.5, "lon": 13.4,
 *       "rooms": ["Living room"],
 *       "weather": {"condition": "Sunny", "temp": "21"},   // what getHomeWeatherSketch answers; none: failure
 *       "devices": [
 *         {
 *           "devId": "plug01", "name": "Desk plug", "productId": "viv1giuyu2tk4kt4",
 *           "uuid": "a1b2", "iconUrl": "", "online": true,
 *           "dps": {"1": true, "17": 0},                   // initial values by dp id
 *           "firmware": {"current": "1.0.0", "latest": "1.1.0"},   // latest newer: an update is offered
 *           "ip": "192.0.2.10", "mac": "a1:b2:c3:d4:e5:f6",       // the device record's address ("tuya.m.device.get")
 *           "dpNames": {"1": "Lamp"},                      // names of outlets ("s.m.dev.dp.get")
 *           "energy": {"20240105": 1250}                   // add_ele reported per day (yyyyMMdd), in dp units
 *         }
 *       ],
 *       "groups": [ {"name": "Lights", "productId": "...", "devIds": ["lamp01"]} ]   // dps: the first device's
 *     }
 *   ],
 *   "newDevices": [ { ...a device as above... } ],        // found, in this order, by the activator
 *   "messages": [ {"msgTypeContent": "...", "msgContent": "...", "icon": "", "time": 1700000000} ]
 * }
 * </pre>
 * Energy statistics count what the add_ele dp has reported: the "energy" entries plus every later
 * report of add_ele, divided by 10^scale of its schema entry.
 */
final class Fixture {
    static final String PROPERTY = "tuya.fixture";

    private Fixture() {
    }

    /** Fills a new account from the fixture file; does nothing when the property is not set. */
    static void fill(Cloud cloud, Account account) {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty()) {
            return;
        }
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("cannot read the Tuya fixture " + path + ": " + e.getMessage(), e);
        }
        for (Map.Entry<String, JsonElement> entry : object(root, "products").entrySet()) {
            JsonObject json = entry.getValue().getAsJsonObject();
            ProductBean product = new ProductBean();
            product.id = entry.getKey();
            product.name = string(json, "name", entry.getKey());
            product.schemaInfo.schema = json.has("schema") ? json.get("schema").toString() : "[]";
            account.products.put(product.id, product);
        }
        for (JsonElement homeElement : array(root, "homes")) {
            JsonObject json = homeElement.getAsJsonObject();
            HomeBean home = cloud.newHome(account, string(json, "name", "Home"), number(json, "lon"), number(json, "lat"),
                    string(json, "geoName", ""));
            for (JsonElement room : array(json, "rooms")) {
                RoomBean roomBean = new RoomBean();
                roomBean.roomId = cloud.newId();
                roomBean.name = room.getAsString();
                home.rooms.add(roomBean);
            }
            if (json.has("weather")) {
                JsonObject weather = json.getAsJsonObject("weather");
                WeatherBean bean = new WeatherBean();
                bean.condition = string(weather, "condition", "");
                bean.temp = string(weather, "temp", "");
                bean.iconUrl = string(weather, "iconUrl", "");
                account.weather.put(home.homeId, bean);
            }
            for (JsonElement device : array(json, "devices")) {
                DeviceBean bean = device(account, device.getAsJsonObject());
                bean.homeId = home.homeId;
                account.devices.put(bean.devId, bean);
                home.deviceList.add(bean);
            }
            for (JsonElement groupElement : array(json, "groups")) {
                JsonObject group = groupElement.getAsJsonObject();
                GroupBean bean = new GroupBean();
                bean.id = cloud.newId();
                bean.name = string(group, "name", "Group");
                bean.productId = string(group, "productId", "");
                bean.homeId = home.homeId;
                for (JsonElement devId : array(group, "devIds")) {
                    DeviceBean member = account.devices.get(devId.getAsString());
                    if (member != null) bean.deviceBeans.add(member);
                }
                bean.dps = bean.deviceBeans.isEmpty() ? new LinkedHashMap<>()
                        : new LinkedHashMap<>(bean.deviceBeans.get(0).dps);
                account.groups.put(bean.id, bean);
                home.groupList.add(bean);
            }
        }
        for (JsonElement device : array(root, "newDevices")) {
            account.pending.add(device(account, device.getAsJsonObject()));
        }
        for (JsonElement messageElement : array(root, "messages")) {
            JsonObject json = messageElement.getAsJsonObject();
            MessageBean message = new MessageBean();
            message.id = String.valueOf(cloud.newId());
            message.msgTypeContent = string(json, "msgTypeContent", "");
            message.msgContent = string(json, "msgContent", "");
            message.icon = string(json, "icon", "");
            message.time = json.has("time") ? json.get("time").getAsLong() : System.currentTimeMillis() / 1000;
            account.messages.add(message);
        }
    }

    private static DeviceBean device(Account account, JsonObject json) {
        DeviceBean bean = new DeviceBean();
        bean.devId = json.get("devId").getAsString();
        bean.name = string(json, "name", bean.devId);
        bean.productId = string(json, "productId", "");
        bean.uuid = string(json, "uuid", bean.devId);
        bean.iconUrl = string(json, "iconUrl", "");
        bean.isOnline = !json.has("online") || json.get("online").getAsBoolean();
        bean.dps = Dps.toMap(object(json, "dps"));
        bean.productBean = account.products.get(bean.productId);
        if (bean.productBean == null) {
            bean.productBean = new ProductBean();
            bean.productBean.id = bean.productId;
            bean.productBean.schemaInfo.schema = "[]";
            account.products.put(bean.productId, bean.productBean);
        }
        Account.Firmware firmware = new Account.Firmware();
        JsonObject versions = object(json, "firmware");
        firmware.current = string(versions, "current", firmware.current);
        firmware.latest = string(versions, "latest", firmware.current);
        account.firmware.put(bean.devId, firmware);
        Map<String, String> network = new LinkedHashMap<>();
        network.put("ip", string(json, "ip", ""));
        network.put("mac", string(json, "mac", ""));
        account.network.put(bean.devId, network);
        Map<String, String> names = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> name : object(json, "dpNames").entrySet()) {
            names.put(name.getKey(), name.getValue().getAsString());
        }
        account.dpNames.put(bean.devId, names);
        String addEle = Cloud.dpIdOfCode(bean, "add_ele");
        if (addEle != null) {
            TreeMap<String, Long> days = new TreeMap<>();
            for (Map.Entry<String, JsonElement> day : object(json, "energy").entrySet()) {
                days.put(day.getKey(), day.getValue().getAsLong());
            }
            account.energy.put(bean.devId + "/" + addEle, days);
        }
        return bean;
    }

    private static JsonObject object(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonObject() ? json.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonArray() ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static String string(JsonObject json, String key, String fallback) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : fallback;
    }

    private static double number(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsDouble() : 0;
    }
}
