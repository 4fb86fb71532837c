/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.ITuyaSmartRequest;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in's named cloud APIs; each answers a JSON string computed from the account's state.
 * <ul>
 * <li>"tuya.m.device.get" {devId}: the device's record, {"devId", "name", "uuid", "productId",
 * "isOnline", "ip", "mac"} (address "" when the fixture gives none).</li>
 * <li>"s.m.dev.dp.get" {devId}: the device's dps with their names,
 * [{"dpId":"1","code":"switch_1","name":"Lamp"}, ...] (name "" when none was given).</li>
 * <li>"m.smart.dp.his.stat.get.all" {devId, dpId}: what the dp (add_ele) has reported, in kWh
 * (dp units / 10^scale) with two decimals: {"thisDay":"0.25","sum":"3.10","years":{"2024":{"01":"1.20"}}}.</li>
 * <li>"m.smart.dp.his.stat.get.month" {devId, dpId, month "yyyyMM"}: that month by day,
 * {"days":["20240105", ...],"values":["0.25", ...],"sum":"1.20"}.</li>
 * </ul>
 */
public final class RequestImpl implements ITuyaSmartRequest {
    private final Cloud cloud = Cloud.get();

    /**
     * The SDK sends any named API call to Tuya's cloud. This stub answers only the four names it
     * knows, computing each answer from in-memory account state. The version shows up only in the
     * failure message for an unknown name. A call whose devId does not resolve through
     * cloud.device fails before the API name is looked at.
     */
    @Override
    public void requestWithApiName(String apiName, String version, Map<String, Object> postData, IRequestCallback callback) {
        if (cloud.current == null) {
            cloud.post(() -> callback.onFailure(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        String devId = postData == null ? null : String.valueOf(postData.get("devId"));
        DeviceBean device = cloud.device(cloud.current, devId);
        if (device == null) {
            cloud.post(() -> callback.onFailure(Errors.DEVICE_NOT_FOUND, "no device " + devId));
            return;
        }
        String result;
        switch (apiName) {
            case "tuya.m.device.get":
                result = record(device);
                break;
            case "s.m.dev.dp.get":
                result = dpNames(device);
                break;
            case "m.smart.dp.his.stat.get.all":
                result = statAll(device, String.valueOf(postData.get("dpId")));
                break;
            case "m.smart.dp.his.stat.get.month":
                result = statMonth(device, String.valueOf(postData.get("dpId")), String.valueOf(postData.get("month")));
                break;
            default:
                cloud.post(() -> callback.onFailure(Errors.UNKNOWN_API, "no API " + apiName + " " + version));
                return;
        }
        cloud.post(() -> callback.onSuccess(result));
    }

    private String record(DeviceBean device) {
        Account owner = cloud.owner(device.devId);
        Map<String, String> network = owner == null ? null : owner.network.get(device.devId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("devId", device.devId);
        answer.put("name", device.name);
        answer.put("uuid", device.uuid);
        answer.put("productId", device.productId);
        answer.put("isOnline", device.isOnline);
        answer.put("ip", network == null || network.get("ip") == null ? "" : network.get("ip"));
        answer.put("mac", network == null || network.get("mac") == null ? "" : network.get("mac"));
        return Dps.toJson(answer);
    }

    private String dpNames(DeviceBean device) {
        Account owner = cloud.owner(device.devId);
        Map<String, String> names = owner == null ? null : owner.dpNames.get(device.devId);
        JsonArray list = new JsonArray();
        for (JsonElement element : Dps.schema(device.productBean == null ? null : device.productBean.schemaInfo.schema)) {
            JsonObject entry = element.getAsJsonObject();
            String dpId = entry.get("id").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("dpId", dpId);
            item.addProperty("code", entry.has("code") ? entry.get("code").getAsString() : "");
            String name = names == null ? null : names.get(dpId);
            item.addProperty("name", name == null ? "" : name);
            list.add(item);
        }
        return list.toString();
    }

    /** Day (yyyyMMdd) to amount that this dp reported. */
    private TreeMap<String, Long> days(DeviceBean device, String dpId) {
        Account owner = cloud.owner(device.devId);
        TreeMap<String, Long> days = owner == null ? null : owner.energy.get(device.devId + "/" + dpId);
        return days == null ? new TreeMap<>() : days;
    }

    private String statAll(DeviceBean device, String dpId) {
        long divisor = Cloud.scaleDivisor(device, dpId);
        TreeMap<String, Long> days = days(device, dpId);
        Map<String, Map<String, Long>> months = new TreeMap<>();
        long sum = 0;
        for (Map.Entry<String, Long> day : days.entrySet()) {
            String year = day.getKey().substring(0, 4), month = day.getKey().substring(4, 6);
            Map<String, Long> byMonth = months.get(year);
            if (byMonth == null) {
                byMonth = new TreeMap<>();
                months.put(year, byMonth);
            }
            Long monthSum = byMonth.get(month);
            byMonth.put(month, (monthSum == null ? 0 : monthSum) + day.getValue());
            sum += day.getValue();
        }
        Map<String, Map<String, String>> years = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Long>> year : months.entrySet()) {
            Map<String, String> byMonth = new LinkedHashMap<>();
            for (Map.Entry<String, Long> month : year.getValue().entrySet()) {
                byMonth.put(month.getKey(), kwh(month.getValue(), divisor));
            }
            years.put(year.getKey(), byMonth);
        }
        Long today = days.get(Cloud.today());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("thisDay", kwh(today == null ? 0 : today, divisor));
        answer.put("sum", kwh(sum, divisor));
        answer.put("years", years);
        return Dps.toJson(answer);
    }

    private String statMonth(DeviceBean device, String dpId, String month) {
        long divisor = Cloud.scaleDivisor(device, dpId);
        List<String> dayList = new ArrayList<>();
        List<String> values = new ArrayList<>();
        long sum = 0;
        for (Map.Entry<String, Long> day : days(device, dpId).entrySet()) {
            if (!day.getKey().startsWith(month)) continue;
            dayList.add(day.getKey());
            values.add(kwh(day.getValue(), divisor));
            sum += day.getValue();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("days", dayList);
        answer.put("values", values);
        answer.put("sum", kwh(sum, divisor));
        return Dps.toJson(answer);
    }

    private static String kwh(long units, long divisor) {
        return String.format(Locale.US, "%.2f", units / (double) divisor);
    }
}
