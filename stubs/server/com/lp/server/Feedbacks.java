/* Stand-in for the app's backend server (not the real service): written from the app's calls. */
package com.lp.server;

import static com.lp.server.BackendServer.REST_V2;
import static com.lp.server.BackendServer.V1;

import com.lp.network.base.bean.StateCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend stand-in's feedback desk, in memory: the feedback types and products it offers,
 * presigned addresses for the pictures (feedbackput_presignurl) that the pictures are then put to,
 * and the feedback sent, kept with its pictures' addresses.
 */
public class Feedbacks {
    private static final String UPLOAD = "feedback/upload/";

    /** The feedback types offered, by id. */
    private static final String[] TYPES = {"Device connection", "Device control", "App usage", "Suggestion", "Other"};
    /** The products offered. */
    private static final String[] PRODUCTS = {"Smart plug", "Smart lamp", "Power strip", "Smart camera"};

    /** One feedback as sent. */
    public static class Feedback {
        public final String uid;
        public final int typeId;
        public final int productId;
        public final String email;
        public final String content;
        public final List<String> images;

        Feedback(String uid, int typeId, int productId, String email, String content, List<String> images) {
            this.uid = uid;
            this.typeId = typeId;
            this.productId = productId;
            this.email = email;
            this.content = content;
            this.images = images;
        }
    }

    private final BackendServer mServer;
    private final List<Feedback> mFeedbacks = new ArrayList<>();
    /** Upload key to the account (uid) and file name it was signed for. */
    private final Map<String, String[]> mSigned = new LinkedHashMap<>();
    /** The pictures put, by their address (without its key). */
    private final Map<String, byte[]> mPictures = new LinkedHashMap<>();

    Feedbacks(BackendServer server) {
        mServer = server;
    }

    void register() {
        mServer.route(V1 + "feedback/type", this::types);
        mServer.route(V1 + "feedback/product", this::products);
        mServer.route(V1 + "feedback/create", this::create);
        mServer.route(REST_V2 + "feedbackput_presignurl", this::presign);
        mServer.route(REST_V2 + UPLOAD, this::upload);
    }

    /** The feedback received so far, oldest first. */
    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(mFeedbacks);
    }

    /** The bytes put to this picture address, or null. */
    public synchronized byte[] picture(String address) {
        return mPictures.get(address);
    }

    private Object types(ApiCall call) throws ApiException {
        call.user();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", i + 1);
            type.put("name", TYPES[i]);
            answer.add(type);
        }
        return answer;
    }

    private Object products(ApiCall call) throws ApiException {
        call.user();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (String product : PRODUCTS) {
            answer.add(Collections.singletonMap("model", product));
        }
        return answer;
    }

    /**
     * Keeps the feedback: content and email are required, the type and product must be known (or
     * 0), and each picture address must be one that was put here.
     */
    private synchronized Object create(ApiCall call) throws ApiException {
        Accounts.User user = call.user();
        String content = call.required("content");
        String email = call.required("email");
        int typeId = number(call.param("type_id"));
        int productId = number(call.param("product_id"));
        if (typeId < 0 || typeId > TYPES.length || productId < 0 || productId > PRODUCTS.length) {
            throw new ApiException(StateCode.PARAMS_ERROR, "unknown type or product");
        }
        List<String> images = new ArrayList<>();
        String image = call.param("image");
        if (image != null && !image.trim().isEmpty()) {
            for (String address : Arrays.asList(image.split(","))) {
                if (!mPictures.containsKey(address.trim())) {
                    throw new ApiException(StateCode.PARAMS_ERROR, "no picture at " + address);
                }
                images.add(address.trim());
            }
        }
        mFeedbacks.add(new Feedback(user.uid, typeId, productId, email, content, images));
        mServer.log("feedback from " + user.account + " (type " + typeId + ", " + images.size() + " pictures): " + content);
        return null;
    }

    /** An address on this server to put the picture to, good for one upload. */
    private synchronized Object presign(ApiCall call) throws ApiException {
        Accounts.User user = call.user();
        String uid = call.required("userid");
        if (!uid.equals(user.uid)) {
            throw new ApiException(StateCode.NO_PERMISSION_TO_ACCESS);
        }
        String fileName = call.required("filename").replaceAll("[^A-Za-z0-9._-]", "_");
        String key = UUID.randomUUID().toString().replace("-", "");
        mSigned.put(key, new String[]{uid, fileName});
        return Collections.singletonMap("url", call.origin() + REST_V2.substring(1) + UPLOAD + key + "/" + fileName);
    }

    /** Keeps the picture put to a signed address, under that address; each address takes one. */
    private synchronized Object upload(ApiCall call) throws ApiException {
        String rest = call.path().substring(REST_V2.length() + UPLOAD.length());
        String key = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        String[] signed = mSigned.remove(key);
        if (signed == null) {
            throw new ApiException(StateCode.NO_PERMISSION_TO_ACCESS, "upload address not signed or used");
        }
        mPictures.put(call.origin() + call.path().substring(1), call.raw());
        mServer.log("feedback picture " + signed[1] + " (" + call.raw().length + " bytes) for " + signed[0]);
        return null;
    }

    private static int number(String value) throws ApiException {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(StateCode.PARAMS_ERROR, "not a number: " + value);
        }
    }
}
