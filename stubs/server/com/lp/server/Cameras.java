/* Stand-in for the app's backend server (not the real service): written from the app's calls. */
package com.lp.server;

import static com.lp.server.BackendServer.V1;

import com.dorbevo.sdk.jni.StandInCameras;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lp.network.base.bean.StateCode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's cameras. Which account a camera is bound to is the camera's own state:
 * the camera stand-in (com.dorbevo.sdk.jni.StandInCameras, in the same process) binds a camera to
 * the account whose uid its pairing carried (QR code or access point), unless another account
 * holds it. Here each bound camera gets its binding record (bind id, name, sort value, bind time)
 * the first time its account asks, and the answers carry the camera's state (online, asleep,
 * model, firmware, time zone). Endpoints: the camera list and the recently bound ones, bind state
 * during pairing, open state, name, order, removal, gateways (cameras with sub-devices), the cloud
 * plan (none is sold here: unsubscribed) and the cameras' event messages. A camera whose share an
 * account accepted (see {@link Messages}) is listed for that account too, as shared, while its
 * owner holds it.
 */
public class Cameras {
    /** A camera bound in the last ten minutes is a recent one (device/newlist). */
    static final long RECENT_MILLIS = 10 * 60 * 1000;
    /** Bind attempts older than the pairing time are not reported. */
    static final long PAIRING_MILLIS = 3 * 60 * 1000;

    private static final Gson GSON = new Gson();

    /** A camera's binding to an account; owner is the sharer's account of a shared one, else null. */
    static final class Binding {
        final int id;
        final String uuid;
        final String uid;
        String name;
        int sort;
        final long time;
        final String owner;

        Binding(int id, String uuid, String uid, String name, long time, String owner) {
            this.id = id;
            this.uuid = uuid;
            this.uid = uid;
            this.name = name;
            this.time = time;
            this.owner = owner;
        }
    }

    private final BackendServer mServer;
    private final Map<String, Binding> mBindings = new HashMap<>();
    /** The cameras shared to accounts, by accepted share. */
    private final List<Binding> mShared = new ArrayList<>();
    private int mNextId = 1;

    Cameras(BackendServer server) {
        mServer = server;
    }

    void register() {
        mServer.route(V1 + "device/list", this::list);
        mServer.route(V1 + "device/newlist", this::recent);
        mServer.route(V1 + "device/bind-status", this::bindStatus);
        mServer.route(V1 + "device/status", this::status);
        mServer.route(V1 + "device/up-name", this::rename);
        mServer.route(V1 + "device/up-sort", this::sort);
        mServer.route(V1 + "device/delete", this::delete);
        mServer.route(V1 + "device/level-list", this::gateways);
        mServer.route(V1 + "pack/info", this::packInfo);
        mServer.route(V1 + "pack/share-get", this::packInfo);
        mServer.route(V1 + "msg/device-time-list", this::events);
    }

    /**
     * The account's cameras with their bindings, made for cameras newly bound and dropped for
     * cameras no longer bound to it; ordered by sort value, then bind id.
     */
    private List<Binding> bindings(Accounts.User user, Map<String, StandInCameras.Camera> cameras) {
        for (StandInCameras.Camera camera : StandInCameras.ownedBy(user.uid, user.account)) {
            cameras.put(camera.uuid, camera);
            Binding binding = mBindings.get(camera.uuid);
            if (binding == null || !binding.uid.equals(user.uid)) {
                String name = camera.name != null ? camera.name : camera.model;
                // A camera the table gives bound was bound before: a day ago, not a recent one.
                long time = camera.boundAt > 0 ? camera.boundAt : System.currentTimeMillis() - 24L * 3600 * 1000;
                mBindings.put(camera.uuid, new Binding(mNextId++, camera.uuid, user.uid, name, time, null));
                mServer.log("camera " + camera.uuid + " bound to " + user.account);
            }
        }
        List<Binding> owned = new ArrayList<>();
        for (Binding binding : new ArrayList<>(mBindings.values())) {
            if (!binding.uid.equals(user.uid)) {
                continue;
            }
            if (cameras.containsKey(binding.uuid)) {
                owned.add(binding);
            } else {
                mBindings.remove(binding.uuid);
            }
        }
        for (Binding share : mShared) {
            if (share.uid.equals(user.uid) && holds(share.owner, share.uuid)) {
                cameras.put(share.uuid, StandInCameras.get(share.uuid));
                owned.add(share);
            }
        }
        owned.sort(Comparator.<Binding>comparingInt(b -> b.sort).thenComparingInt(b -> b.id));
        return owned;
    }

    /** Whether the camera is bound to the account (its name). */
    private boolean holds(String account, String uuid) {
        Accounts.User user = mServer.accounts().userByAccount(account);
        for (StandInCameras.Camera camera : StandInCameras.ownedBy(user != null ? user.uid : account, account)) {
            if (camera.uuid.equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The account accepted the share of the camera from the sharer (an account name): the camera is
     * listed for it as shared, under the owner's name for it. False when the sharer doesn't hold it.
     */
    synchronized boolean share(String uuid, String sharer, Accounts.User to) {
        if (!holds(sharer, uuid)) {
            return false;
        }
        Binding own = mBindings.get(uuid);
        StandInCameras.Camera camera = StandInCameras.get(uuid);
        String name = own != null ? own.name : camera.name != null ? camera.name : camera.model;
        mShared.removeIf(share -> share.uuid.equals(uuid) && share.uid.equals(to.uid));
        mShared.add(new Binding(mNextId++, uuid, to.uid, name, System.currentTimeMillis(), sharer));
        mServer.log("camera " + uuid + " shared by " + sharer + " with " + to.account);
        return true;
    }

    private Binding owned(Accounts.User user, String uuid) throws ApiException {
        bindings(user, new HashMap<>());
        Binding binding = mBindings.get(uuid);
        if (binding == null || !binding.uid.equals(user.uid)) {
            throw new ApiException(StateCode.UUID_NOT_EXISTED);
        }
        return binding;
    }

    private static Map<String, Object> device(Binding binding, StandInCameras.Camera camera, String account) {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("id", binding.id);
        device.put("uuid", binding.uuid);
        device.put("name", binding.name);
        device.put("account", binding.owner != null ? binding.owner : account);
        device.put("uid", binding.uid);
        device.put("type", camera.model);
        device.put("version", camera.firmware);
        device.put("sn", "");
        device.put("mac", camera.mac);
        device.put("bind_type", binding.owner != null ? 2 : 1);
        device.put("sort", binding.sort);
        device.put("online", camera.online ? 1 : 0);
        device.put("open_status", camera.sleeping ? 0 : 1);
        device.put("time", binding.time / 1000);
        device.put("zone", camera.timeZone);
        device.put("region", "");
        device.put("is_notice", 1);
        return device;
    }

    private synchronized Object list(ApiCall call) throws ApiException {
        Accounts.User user = call.user();
        int page = Math.max(1, call.requiredInt("page"));
        int perPage = Math.max(1, call.requiredInt("per_page"));
        Map<String, StandInCameras.Camera> cameras = new HashMap<>();
        List<Binding> owned = bindings(user, cameras);
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < owned.size() && i < page * perPage; i++) {
            data.add(device(owned.get(i), cameras.get(owned.get(i).uuid), user.account));
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("current_page", page);
        pageInfo.put("total_page", (owned.size() + perPage - 1) / perPage);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page_info", pageInfo);
        result.put("data", data);
        return result;
    }

    private synchronized Object recent(ApiCall call) throws ApiException {
        Accounts.User user = call.user();
        Map<String, StandInCameras.Camera> cameras = new HashMap<>();
        List<Object> data = new ArrayList<>();
        long since = System.currentTimeMillis() - RECENT_MILLIS;
        List<Binding> owned = bindings(user, cameras);
        // The newest bind first: the camera just paired is the one the app names.
        owned.sort(Comparator.<Binding>comparingLong(b -> b.time).reversed());
        for (Binding binding : owned) {
            if (binding.owner == null && binding.time >= since) {
                data.add(device(binding, cameras.get(binding.uuid), user.account));
            }
        }
        return data;
    }

    /**
     * While a camera pairs: type 1 once one is bound to the account, 2 (with the model and the
     * holding account) when the camera is bound to another account, else 3. Each attempt is
     * answered once.
     */
    private synchronized Object bindStatus(ApiCall call) throws ApiException {
        Accounts.User user = call.user();
        StandInCameras.BindAttempt attempt = StandInCameras.takeBindAttempt(user.uid, PAIRING_MILLIS);
        Map<String, Object> result = new LinkedHashMap<>();
        if (attempt == null) {
            result.put("type", 3);
            result.put("msg", "no camera bound yet");
        } else if (attempt.bound) {
            result.put("type", 1);
            result.put("msg", "bound");
        } else {
            Accounts.User owner = mServer.accounts().userByUid(attempt.owner);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("product_model", attempt.model);
            data.put("account", owner != null ? owner.account : attempt.owner);
            result.put("type", 2);
            result.put("msg", "bound by another account");
            result.put("data", data);
            mServer.log("camera " + attempt.uuid + " refused " + user.account + ": bound to " + data.get("account"));
        }
        return result;
    }

    private synchronized Object status(ApiCall call) throws ApiException {
        Binding binding = owned(call.user(), call.required("uuid"));
        StandInCameras.Camera camera = StandInCameras.get(binding.uuid);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("open_status", camera != null && camera.sleeping ? 0 : 1);
        return result;
    }

    private synchronized Object rename(ApiCall call) throws ApiException {
        Binding binding = owned(call.user(), call.required("uuid"));
        String name = call.required("name");
        binding.name = name;
        return null;
    }

    /**
     * Takes {"json": "{bind id: sort value, ...}"} and stores the values of the account's cameras.
     */
    private synchronized Object sort(ApiCall call) throws ApiException {
        Accounts.User user = call.user();
        JsonObject sorts;
        try {
            sorts = GSON.fromJson(call.required("json"), JsonObject.class);
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiException(StateCode.JSON_INVALID);
        }
        List<Binding> owned = bindings(user, new HashMap<>());
        for (Map.Entry<String, com.google.gson.JsonElement> entry : sorts.entrySet()) {
            for (Binding binding : owned) {
                if (String.valueOf(binding.id).equals(entry.getKey())) {
                    binding.sort = entry.getValue().getAsInt();
                }
            }
        }
        return null;
    }

    private synchronized Object delete(ApiCall call) throws ApiException {
        Binding binding = owned(call.user(), call.required("uuid"));
        mBindings.remove(binding.uuid);
        StandInCameras.release(binding.uuid);
        mServer.log("camera " + binding.uuid + " removed");
        return null;
    }

    /**
     * The account's cameras that have sub-devices, each with them as its children.
     */
    private synchronized Object gateways(ApiCall call) throws ApiException {
        Accounts.User user = call.user();
        Map<String, StandInCameras.Camera> cameras = new HashMap<>();
        List<Object> data = new ArrayList<>();
        for (Binding binding : bindings(user, cameras)) {
            StandInCameras.Camera camera = cameras.get(binding.uuid);
            if (camera.subDevices.isEmpty()) {
                continue;
            }
            Map<String, Object> gateway = device(binding, camera, user.account);
            List<Object> children = new ArrayList<>();
            for (String subUuid : camera.subDevices) {
                StandInCameras.Camera sub = StandInCameras.get(subUuid);
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("uuid", subUuid);
                child.put("type", sub != null ? sub.model : "");
                child.put("online", sub != null && sub.online ? 1 : 0);
                children.add(child);
            }
            gateway.put("child", children);
            data.add(gateway);
        }
        return data;
    }

    /**
     * No cloud plan is sold here, so every camera of the account is unsubscribed.
     */
    private synchronized Object packInfo(ApiCall call) throws ApiException {
        owned(call.user(), call.required("uuid"));
        throw new ApiException(StateCode.DEVICE_UNSUBSCRIBE_CLOUD);
    }

    /**
     * The camera's events by device time: direction 1 those before device_time and from
     * zero_device_time on, else those after device_time; of the type when one is given; rows at
     * most, newest first when sort is "desc".
     */
    private synchronized Object events(ApiCall call) throws ApiException {
        Binding binding = owned(call.user(), call.required("uuid"));
        StandInCameras.Camera camera = StandInCameras.get(binding.uuid);
        long deviceTime = Long.parseLong(call.required("device_time"));
        int direction = call.param("direction") == null ? 0 : Integer.parseInt(call.param("direction"));
        long zero = call.param("zero_device_time") == null ? 0 : Long.parseLong(call.param("zero_device_time"));
        int type = call.param("type") == null ? 0 : Integer.parseInt(call.param("type"));
        int rows = call.param("rows") == null ? 0 : Integer.parseInt(call.param("rows"));
        boolean descending = "desc".equalsIgnoreCase(call.param("sort"));
        List<int[]> found = new ArrayList<>();
        for (int[] event : camera.events) {
            boolean inWindow = direction == 1 ? event[0] < deviceTime && event[0] >= zero : event[0] > deviceTime;
            if (inWindow && (type == 0 || event[1] == type)) {
                found.add(event);
            }
        }
        found.sort(descending ? (a, b) -> Integer.compare(b[0], a[0]) : (a, b) -> Integer.compare(a[0], b[0]));
        List<Object> data = new ArrayList<>();
        for (int[] event : found) {
            if (rows > 0 && data.size() == rows) {
                break;
            }
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("uuid", binding.uuid);
            message.put("device_time", event[0]);
            message.put("type", event[1]);
            message.put("files", "");
            data.add(message);
        }
        return data;
    }
}
