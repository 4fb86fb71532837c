/* Stand-in for the app's backend server (not the real service): written from the app's calls. */
package com.lp.server;

import static com.lp.server.BackendServer.V1;

import com.google.gson.JsonObject;
import com.lp.network.base.bean.StateCode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's system messages, in memory, a list per account: listing newest first with
 * a time cursor, unread counts, read marks, deletion and the last active (special deal) message.
 * Messages come in through {@link #post}, as the backend's own services would add them. A share
 * request (type 2: msg share_id, account of the sharer, device, share_status "0"; uuid the camera)
 * is answered with share/feedback: the answer is recorded in the message, and an accepted share
 * lists the camera for the account as shared (see {@link Cameras#share}).
 */
public class Messages {
    /** The message type of a special deal, answered by msg/get-last-active. */
    public static final int TYPE_ACTIVE = 14;
    /** The message type of a camera shared with the account, answered by share/feedback. */
    private static final int TYPE_SHARE = 2;
    private static final String SHARE_ASKED = "0";
    private static final int SHARE_REJECTED = 2;
    private static final int SHARE_ACCEPTED = 3;
    private static final int STATUS_UNREAD = 0;
    private static final int STATUS_READ = 1;

    /** One message as the app reads it: id, type, status, time (seconds), uuid, msg. */
    static class Message {
        final int id;
        final int type;
        int status = STATUS_UNREAD;
        final int time;
        final String uuid;
        final JsonObject msg;

        Message(int id, int type, int time, String uuid, JsonObject msg) {
            this.id = id;
            this.type = type;
            this.time = time;
            this.uuid = uuid;
            this.msg = msg;
        }

        Map<String, Object> toMap() {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("type", type);
            map.put("status", status);
            map.put("time", time);
            map.put("uuid", uuid);
            map.put("msg", msg);
            return map;
        }
    }

    private final BackendServer mServer;
    /** Newest last, by account uid. */
    private final Map<String, List<Message>> mByUid = new LinkedHashMap<>();
    private int mNextId = 1;

    Messages(BackendServer server) {
        mServer = server;
    }

    void register() {
        mServer.route(V1 + "msg/sys-list", this::list);
        mServer.route(V1 + "msg/unread/1", this::unread);
        mServer.route(V1 + "msg/unread/2", this::deviceUnread);
        mServer.route(V1 + "msg/del", this::delete);
        mServer.route(V1 + "msg/sysall", this::deleteAll);
        mServer.route(V1 + "msg/status", this::markRead);
        mServer.route(V1 + "msg/sys-all-read", this::markAllRead);
        mServer.route(V1 + "msg/get-last-active", this::lastActive);
        mServer.route(V1 + "share/feedback", this::answerShare);
    }

    /**
     * Adds a system message of this type for the account (uid), now, unread; returns its id.
     */
    public synchronized int post(String uid, int type, String uuid, JsonObject msg) {
        int id = mNextId++;
        int time = (int) (System.currentTimeMillis() / 1000);
        mByUid.computeIfAbsent(uid, k -> new ArrayList<>()).add(new Message(id, type, time, uuid == null ? "" : uuid, msg));
        mServer.log("message " + id + " (type " + type + ") for " + uid);
        return id;
    }

    private List<Message> of(ApiCall call) throws ApiException {
        return mByUid.computeIfAbsent(call.user().uid, k -> new ArrayList<>());
    }

    /** Newest first; with a time cursor only older ones; at most rows (all when rows is missing). */
    private synchronized Object list(ApiCall call) throws ApiException {
        List<Message> messages = of(call);
        int before = parseInt(call.param("time"), 0);
        int rows = parseInt(call.param("rows"), Integer.MAX_VALUE);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && answer.size() < rows; i--) {
            Message message = messages.get(i);
            if (before <= 0 || message.time < before) {
                answer.add(message.toMap());
            }
        }
        return answer;
    }

    private synchronized Object unread(ApiCall call) throws ApiException {
        int count = 0;
        for (Message message : of(call)) {
            if (message.status == STATUS_UNREAD) {
                count++;
            }
        }
        return count(count);
    }

    /** Device messages are not kept here: none is unread. */
    private synchronized Object deviceUnread(ApiCall call) throws ApiException {
        call.user();
        return count(0);
    }

    /** Deletes the messages whose ids (comma separated, or a JSON list) are given. */
    private synchronized Object delete(ApiCall call) throws ApiException {
        Set<Integer> ids = ids(call.required("id"));
        of(call).removeIf(message -> ids.contains(message.id));
        return null;
    }

    private synchronized Object deleteAll(ApiCall call) throws ApiException {
        of(call).clear();
        return null;
    }

    /** Sets the status (the request's type: 1 read) of the messages given by id. */
    private synchronized Object markRead(ApiCall call) throws ApiException {
        Set<Integer> ids = ids(call.required("id"));
        int status = parseInt(call.param("type"), STATUS_READ);
        for (Message message : of(call)) {
            if (ids.contains(message.id)) {
                message.status = status;
            }
        }
        return null;
    }

    private synchronized Object markAllRead(ApiCall call) throws ApiException {
        for (Message message : of(call)) {
            message.status = STATUS_READ;
        }
        return null;
    }

    /** The newest special deal: id, status, msg and url; no data when there is none. */
    private synchronized Object lastActive(ApiCall call) throws ApiException {
        List<Message> messages = of(call);
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if (message.type == TYPE_ACTIVE) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("id", message.id);
                answer.put("status", message.status);
                answer.put("msg", message.msg.has("msg") ? message.msg.get("msg").getAsString() : "");
                answer.put("url", message.msg.has("url") ? message.msg.get("url").getAsString() : "");
                return answer;
            }
        }
        return null;
    }

    /**
     * Takes {msg_id, share_id, status: 3 accept, 2 refuse} for a share still asked of the account;
     * SHARING_RECORD_NOT_EXISTED for any other share id, DEVICE_UNBINED when an accepted camera
     * is no longer its sharer's.
     */
    private synchronized Object answerShare(ApiCall call) throws ApiException {
        Accounts.User user = call.user();
        int shareId = call.requiredInt("share_id");
        int status = call.requiredInt("status");
        if (status != SHARE_ACCEPTED && status != SHARE_REJECTED) {
            throw new ApiException(StateCode.PARAMS_ERROR, "not a share answer: " + status);
        }
        for (Message message : of(call)) {
            JsonObject msg = message.msg;
            if (message.type == TYPE_SHARE && msg.has("share_id") && msg.get("share_id").getAsInt() == shareId
                    && msg.has("share_status") && SHARE_ASKED.equals(msg.get("share_status").getAsString())) {
                String sharer = msg.has("account") ? msg.get("account").getAsString() : "";
                if (status == SHARE_ACCEPTED && !mServer.cameras().share(message.uuid, sharer, user)) {
                    throw new ApiException(StateCode.DEVICE_UNBINED);
                }
                msg.addProperty("share_status", String.valueOf(status));
                mServer.log("share " + shareId + " " + (status == SHARE_ACCEPTED ? "accepted" : "refused") + " by " + user.account);
                return null;
            }
        }
        throw new ApiException(StateCode.SHARING_RECORD_NOT_EXISTED);
    }

    private static Set<Integer> ids(String value) throws ApiException {
        Set<Integer> ids = new HashSet<>();
        for (String part : value.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (part.isEmpty()) {
                continue;
            }
            try {
                ids.add(Integer.parseInt(part));
            } catch (NumberFormatException e) {
                throw new ApiException(StateCode.PARAMS_ERROR, "not a message id: " + part);
            }
        }
        return ids;
    }

    private static Map<String, Object> count(int count) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("count", count);
        return answer;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
