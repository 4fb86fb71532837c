/* Stand-in for the app's backend server (not the real service): written from the app's calls. */
package com.lp.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lp.network.base.bean.StateCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: a small HTTP server on this machine that keeps its data in memory
 * and answers what com.lp.network's Retrofit modules ask, in the app's {code, msg, data} envelope.
 * The brain client's paths sit at the root, the V1 client's under /v1/ and the RestV2 client's under
 * /v2/; account/get-baseurl hands the app this server's own /v1/ and /v2/ addresses. Verification
 * codes go to the log (standard output). Endpoints are added with {@link #route}, one group a class
 * (see {@link Accounts}).
 */
public class BackendServer {
    public static final String BRAIN = "/";
    public static final String V1 = "/v1/";
    public static final String REST_V2 = "/v2/";

    /**
     * Does the work of one endpoint and returns its data (null for none), or throws
     * {@link ApiException} to answer with an error code.
     */
    public interface Endpoint {
        Object handle(ApiCall call) throws ApiException;
    }

    private static final Gson GSON = new Gson();

    private final HttpServer mHttpServer;
    private final ExecutorService mExecutor;
    private final Map<String, Endpoint> mRoutes = new ConcurrentHashMap<>();
    private final List<String> mLog = Collections.synchronizedList(new ArrayList<>());
    private final Accounts mAccounts;
    private final Messages mMessages;
    private final Feedbacks mFeedbacks;
    private final Cameras mCameras;

    private BackendServer(int port) throws IOException {
        mHttpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-server");
            thread.setDaemon(true);
            return thread;
        });
        mHttpServer.setExecutor(mExecutor);
        mHttpServer.createContext("/", this::dispatch);
        mAccounts = new Accounts(this);
        mAccounts.register();
        mMessages = new Messages(this);
        mMessages.register();
        mFeedbacks = new Feedbacks(this);
        mFeedbacks.register();
        new Adverts(this).register();
        mCameras = new Cameras(this);
        mCameras.register();
    }

    /**
     * Starts a server on the loopback address; port 0 takes a free port.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.mHttpServer.start();
        server.log("backend stand-in listening on " + server.baseUrl());
        return server;
    }

    /**
     * The brain address, e.g. http://127.0.0.1:8080/, which the app reads from teckin.brain.url.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + mHttpServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mHttpServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * Binds a path (e.g. V1 + "device/list") to its endpoint; a later binding replaces an earlier one.
     * A path ending in "/" binds every path under it that has no binding of its own.
     */
    public void route(String path, Endpoint endpoint) {
        mRoutes.put(path, endpoint);
    }

    public Accounts accounts() {
        return mAccounts;
    }

    public Messages messages() {
        return mMessages;
    }

    public Feedbacks feedbacks() {
        return mFeedbacks;
    }

    Cameras cameras() {
        return mCameras;
    }

    /**
     * Writes one line to the server's log (standard output) and keeps it for {@link #logLines()}.
     */
    public void log(String line) {
        mLog.add(line);
        System.out.println("[backend] " + line);
    }

    public List<String> logLines() {
        synchronized (mLog) {
            return new ArrayList<>(mLog);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = mRoutes.get(path);
            // A route ending in "/" takes every path under it (e.g. an upload address with its key).
            for (Map.Entry<String, Endpoint> route : mRoutes.entrySet()) {
                if (endpoint == null && route.getKey().endsWith("/") && path.startsWith(route.getKey())) {
                    endpoint = route.getValue();
                }
            }
            if (endpoint == null) {
                log("no endpoint for " + exchange.getRequestMethod() + " " + path);
                send(exchange, 404, envelope(StateCode.FAILED, "no endpoint " + path, null));
                return;
            }
            Map<String, Object> answer;
            try {
                answer = envelope(StateCode.SUCCESS, "success", endpoint.handle(new ApiCall(this, exchange)));
            } catch (ApiException e) {
                answer = envelope(e.getState(), e.getMessage(), null);
            } catch (RuntimeException e) {
                log("error in " + path + ": " + e);
                answer = envelope(StateCode.SERVER_ERROR, String.valueOf(e.getMessage()), null);
            }
            send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> envelope(StateCode state, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", state.code);
        answer.put("msg", msg);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject parse(String json) throws ApiException {
        if (json == null || json.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            return GSON.fromJson(json, JsonObject.class);
        } catch (RuntimeException e) {
            throw new ApiException(StateCode.JSON_INVALID);
        }
    }

    /**
     * Starts the server on the port given as the first argument (8080 when none) and keeps running.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
    }
}
