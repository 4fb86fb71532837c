/*
 * Holds one process-wide Retrofit instance inside a lazily created singleton. initRetrofit(String)
 * first runs init to set up an OkHttp builder with 15-second connect, write and read timeouts. It
 * then builds a Retrofit with RxJava2 call adapters and Gson conversion for the given base URL.
 * initRetrofit(Retrofit) instead stores an instance the caller built. getRetrofit returns
 * whichever instance was stored last, or null before either initRetrofit call.
 */
package com.dorbevo.common.utils.downloader.base;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static final int DEFAULT_TIME_OUT = 15; //超时时间 15s
    private static final int DEFAULT_READ_TIME_OUT = 15;
    private OkHttpClient.Builder mBuilder;

    private RetrofitHelper() {

    }

    /**
     * The JVM loads this holder class on the first getInstance call, so INSTANCE is built once,
     * lazily, with thread-safe class initialization.
     */
    private static class SingletonHolder {
        private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    }

    public static RetrofitHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void init() {
        mBuilder = new OkHttpClient.Builder(); //get builder object
        mBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS); //set the connection timeout of the builder

        mBuilder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS); //set the write timeout of the builder
        mBuilder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS); //set the read timeout of the builder
    }

    private Retrofit mRetrofit;
    /**
     * mBuilder is null until init has run, so this must come after init, which is the order
     * initRetrofit(String) keeps.
     */
    private Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .client(mBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public void initRetrofit(Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    public void initRetrofit(String baseUrl) {
        init();

        mRetrofit = createRetrofit(baseUrl);
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

}
