package com.lp.network.base.core;

import android.content.Context;
import android.text.TextUtils;

import com.lp.network.base.utils.PrefsUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit proxies of the backend's three clients: V1 (the account's web address that
 * sign-in stores under KEY_WEB_URL), RestV2 (its cloud file address, KEY_S3_URL) and the brain
 * (server time and base-URL lookups), whose address is the system property teckin.brain.url.
 * createV1 and createRestV2 return null while no address is stored.
 */
public class DorbevoServiceManager {
    public static final String PROPERTY_BRAIN_URL = "teckin.brain.url";
    public static final String DEFAULT_BRAIN_URL = "http://127.0.0.1:8080/";

    private static final String[] TIMEOUT_HEADERS = {"CONNECT_TIMEOUT", "READ_TIMEOUT", "WRITE_TIMEOUT"};

    private static volatile DorbevoServiceManager sInstance;

    private Context mContext;
    private final OkHttpClient mClient;
    private final Map<String, Retrofit> mRetrofits = new ConcurrentHashMap<>();

    public static DorbevoServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (DorbevoServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new DorbevoServiceManager();
                }
            }
        }
        return sInstance;
    }

    private DorbevoServiceManager() {
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new AccountHeaderInterceptor())
                .addInterceptor(new TimeoutInterceptor())
                .build();
    }

    /**
     * Keeps the context whose preferences hold the stored addresses and the signed-in account.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public <T> T createV1(Class<T> service) {
        return create(storedUrl(PrefsUtil.KEY_WEB_URL), service);
    }

    public <T> T createRestV2(Class<T> service) {
        return create(storedUrl(PrefsUtil.KEY_S3_URL), service);
    }

    public <T> T createBrain(Class<T> service) {
        return create(System.getProperty(PROPERTY_BRAIN_URL, DEFAULT_BRAIN_URL), service);
    }

    private String storedUrl(String key) {
        return mContext == null ? null : PrefsUtil.getString(mContext, key, "");
    }

    private <T> T create(String baseUrl, Class<T> service) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    /**
     * Sends the request time in seconds, corrected by the gap to the server clock
     * (KEY_GLOBAL_GAP_TIME), and the signed-in uid and token unless sign-in has asked to send none
     * (KEY_NO_TOKEN_AND_UID).
     */
    private class AccountHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            if (mContext != null) {
                long time = System.currentTimeMillis() / 1000 + PrefsUtil.getInt(mContext, PrefsUtil.KEY_GLOBAL_GAP_TIME, 0);
                builder.header("time", String.valueOf(time));
                String uid = PrefsUtil.getString(mContext, PrefsUtil.KEY_UID, "");
                String token = PrefsUtil.getString(mContext, PrefsUtil.KEY_TOKEN, "");
                if (!PrefsUtil.getBoolean(mContext, PrefsUtil.KEY_NO_TOKEN_AND_UID, false)
                        && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                    builder.header("uid", uid);
                    builder.header("token", token);
                }
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Applies the CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers (milliseconds) that a
     * module method declares to that call alone, and keeps them off the wire.
     */
    private static class TimeoutInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            for (String name : TIMEOUT_HEADERS) {
                String value = request.header(name);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                builder.removeHeader(name);
                int millis = Integer.parseInt(value.trim());
                if ("CONNECT_TIMEOUT".equals(name)) {
                    chain = chain.withConnectTimeout(millis, TimeUnit.MILLISECONDS);
                } else if ("READ_TIMEOUT".equals(name)) {
                    chain = chain.withReadTimeout(millis, TimeUnit.MILLISECONDS);
                } else {
                    chain = chain.withWriteTimeout(millis, TimeUnit.MILLISECONDS);
                }
            }
            return chain.proceed(builder.build());
        }
    }
}
