/*
 * Runs encryption and decryption through the native layer, choosing RSA or Twofish by the
 * SecurityType given at construction and taking key material from the matching config subclass.
 * encrypt and decrypt have the same shape: null input, a config of the wrong subclass or a null
 * key each give null rather than an exception. decryptCloudMovieFile passes the path to the native
 * layer and reposts its callback onto the main thread through the handler created with the object.
 */
package com.dorbevo.sdk.security;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorbevo.sdk.jni.DorbevoNative;
import com.dorbevo.sdk.listener.OnAction1Listener;

public class DorbevoSecurityCreator {
    private static String TAG = "com.dorbevo.sdk.security.DorbevoSecurityCreator";
    private SecurityType type;
    private DorbevoSecurityConfig config;
    private Context ctx;

    /**
     * Bound to the main looper, so the movie-file callback reaches the caller's listener on the
     * main thread whatever thread the native layer reports from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public DorbevoSecurityCreator(Context ctx, SecurityType type, DorbevoSecurityConfig config) {
        this.ctx = ctx;
        this.type = type;
        this.config = config;
    }

    public byte[] encrypt(String data) {
        if (null == data) {
            return null;
        }

        switch (type) {
            case SECURITY_TYPE_RSA:
                {
                    // The instanceof test guards the cast below; an RSA type paired with a Twofish
                    // config falls through to break and the method returns null.
                    if (null != config && (config instanceof DorbevoSecurityRSAConfig)) {
                        if (((DorbevoSecurityRSAConfig) this.config).getKeyPath() != null) {
                            byte[] encryDatas = DorbevoNative
                                    .getInstance(ctx)
                                    .nativeRSAEncrypt(data,
                                            ((DorbevoSecurityRSAConfig) this.config).getKeyPath());
                            return encryDatas;
                        }
                    }
                }
                break;

            case SECURITY_TYPE_TWOFISH:
                {
                    // Twofish takes the key value itself, while RSA above takes a path to a key
                    // file.
                    if (null != config && (config instanceof DorbevoSecurityTwofishConfig)) {
                        if (((DorbevoSecurityTwofishConfig) this.config).getKey() != null) {
                            byte[] encryDatas = DorbevoNative
                                    .getInstance(ctx)
                                    .nativeTwoFishEncrypt(data,
                                            ((DorbevoSecurityTwofishConfig) this.config).getKey());
                            return encryDatas;
                        }
                    }
                }
                break;

            default:
                return null;
        }
        return null;
    }

    /**
     * Mirrors encrypt branch for branch, so a type/config mismatch or a null key gives null here
     * too.
     */
    public byte[] decrypt(String data) {
        if (null == data) {
            return null;
        }

        switch (type) {
            case SECURITY_TYPE_RSA:
                {
                    if (null != config && (config instanceof DorbevoSecurityRSAConfig)) {
                        if (((DorbevoSecurityRSAConfig) this.config).getKeyPath() != null) {
                            byte[] decryDatas = DorbevoNative
                                    .getInstance(ctx)
                                    .nativeRSADecrypt(data,
                                            ((DorbevoSecurityRSAConfig) this.config).getKeyPath());
                            return decryDatas;
                        }
                    }
                }
                break;

            case SECURITY_TYPE_TWOFISH:
                {
                    if (null != config && (config instanceof DorbevoSecurityTwofishConfig)) {
                        if (((DorbevoSecurityTwofishConfig) this.config).getKey() != null) {
                            byte[] decryDatas = DorbevoNative
                                    .getInstance(ctx)
                                    .nativeTwoFishDecrypt(data,
                                            ((DorbevoSecurityTwofishConfig) this.config).getKey());
                            return decryDatas;
                        }
                    }
                }
                break;

            default:
                return null;
        }
        return null;
    }

    public void decryptCloudMovieFile(String filePath, final OnAction1Listener listener) {
        DorbevoNative
                .getInstance(ctx)
                .nativeDecryMovieFile(filePath, new OnAction1Listener() {
                    @Override
                    public void onResult(final int err, final String content) {
                        // The null check sits inside the posted Runnable, so with a null listener
                        // the native decryption still runs and only its result is dropped.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(err, content);
                                }
                            }
                        });
                    }
                });
    }
}
