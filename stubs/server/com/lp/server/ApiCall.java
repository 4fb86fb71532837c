/* Stand-in for the app's backend server (not the real service): written from the app's calls. */
package com.lp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lp.network.base.bean.StateCode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as an endpoint sees it: its query, its JSON body, its headers and the account that
 * its uid and token headers sign in.
 */
public class ApiCall {
    private final BackendServer mServer;
    private final HttpExchange mExchange;
    private final Map<String, String> mQuery = new HashMap<>();
    private final JsonObject mBody;
    private final byte[] mRaw;

    ApiCall(BackendServer server, HttpExchange exchange) throws ApiException {
        mServer = server;
        mExchange = exchange;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                mQuery.put(decode(name), decode(value));
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            mRaw = in.readAllBytes();
            // A file upload (any content type but JSON) has no JSON body; raw() holds its bytes.
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            mBody = type != null && !type.contains("json") ? new JsonObject()
                    : BackendServer.parse(new String(mRaw, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public BackendServer server() {
        return mServer;
    }

    public JsonObject body() {
        return mBody;
    }

    /** The request's path, e.g. /v1/device/list. */
    public String path() {
        return mExchange.getRequestURI().getPath();
    }

    /** The request body as sent. */
    public byte[] raw() {
        return mRaw;
    }

    public String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    /**
     * A value from the JSON body, else from the query; null when neither holds it.
     */
    public String param(String name) {
        JsonElement value = mBody.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return mQuery.get(name);
    }

    /**
     * Like {@link #param} but answers PARAMS_LACK when the value is missing or empty.
     */
    public String required(String name) throws ApiException {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(StateCode.PARAMS_LACK, "missing " + name);
        }
        return value.trim();
    }

    public int requiredInt(String name) throws ApiException {
        try {
            return Integer.parseInt(required(name));
        } catch (NumberFormatException e) {
            throw new ApiException(StateCode.PARAMS_ERROR, "not a number: " + name);
        }
    }

    /**
     * This server as the caller reached it (from the Host header), e.g. http://127.0.0.1:8080/.
     */
    public String origin() {
        String host = header("Host");
        return host == null || host.isEmpty() ? mServer.baseUrl() : "http://" + host + "/";
    }

    /**
     * The account that the uid and token headers sign in: HEAD_ERROR when they are missing,
     * TOKEN_EXPIRED when the token is not the account's live one.
     */
    public Accounts.User user() throws ApiException {
        return mServer.accounts().signedIn(header("uid"), header("token"));
    }
}
