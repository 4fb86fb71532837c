package com.lp.network.base.bean.entity;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * One system message of msg/sys-list. time is in seconds and is also the paging cursor; the shape
 * of msg depends on type.
 */
public class Message {
    private int id;
    private int type;
    private int time;
    private String uuid;
    private Msg msg;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getTime() {
        return time;
    }

    public String getUuid() {
        return uuid;
    }

    public Msg getMsg() {
        return msg;
    }

    /**
     * The body of a message as it was sent; each obtain method reads it as one kind of body.
     */
    @JsonAdapter(Msg.Reader.class)
    public static class Msg {
        private static final Gson GSON = new Gson();
        private final JsonElement raw;

        Msg(JsonElement raw) {
            this.raw = raw;
        }

        /** The page address the payload carries (a special deal's), or null. */
        public String getUrl() {
            if (raw == null || !raw.isJsonObject() || !raw.getAsJsonObject().has("url")
                    || raw.getAsJsonObject().get("url").isJsonNull()) {
                return null;
            }
            return raw.getAsJsonObject().get("url").getAsString();
        }

        public MsgSysInfo obtainMsgSysInfo() {
            return GSON.fromJson(raw, MsgSysInfo.class);
        }

        public MsgInfo obtainMsgInfo() {
            return GSON.fromJson(raw, MsgInfo.class);
        }

        public MsgOrderInfo obtainMsgOrderInfo() {
            return GSON.fromJson(raw, MsgOrderInfo.class);
        }

        public MsgSubscribeInfo obtainMsgSubscribeInfo() {
            return GSON.fromJson(raw, MsgSubscribeInfo.class);
        }

        public MsgActiveInfo obtainMsgActiveInfo() {
            return GSON.fromJson(raw, MsgActiveInfo.class);
        }

        public MsgFeedbackInfo obtainMsgFeedbackInfo() {
            return GSON.fromJson(raw, MsgFeedbackInfo.class);
        }

        public MsgFreeTrialStorageInfo obtainMsgFreeTrialStorageInfo() {
            return GSON.fromJson(raw, MsgFreeTrialStorageInfo.class);
        }

        public MsgOtherLogin obtainMsgOtherLogin() {
            return GSON.fromJson(raw, MsgOtherLogin.class);
        }

        public MsgDeviceBoundInfo obtainMsgDeviceBoundInfo() {
            return GSON.fromJson(raw, MsgDeviceBoundInfo.class);
        }

        public MsgBatteryInfo obtainMsgBatteryInfo() {
            return GSON.fromJson(raw, MsgBatteryInfo.class);
        }

        /**
         * Keeps the body unread until one of the obtain methods is called.
         */
        public static class Reader implements JsonDeserializer<Msg> {
            @Override
            public Msg deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                return new Msg(json);
            }
        }
    }
}
