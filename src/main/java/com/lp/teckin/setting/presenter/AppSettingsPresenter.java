/*
 * Works out the size of the app's cache and clears it off the main thread, then reports back to
 * the view on the main thread. Each public method wraps the file work in Observable.fromCallable,
 * which runs on the io scheduler and delivers on the main thread. The recursive helpers below
 * therefore only touch the file system, and the view is only called from the main thread. Results
 * and errors both reach the view as strings.
 */
package com.lp.teckin.setting.presenter;

import android.content.Context;
import android.text.format.Formatter;

import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.setting.view.IAppSettingsView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * The app's cache: the size of what the cache folders hold (internal and external), shown as a
 * file size, and clearing them. The folders themselves stay.
 */
public class AppSettingsPresenter implements IAppSettingsPresenter {

    /**
     * Set once by the constructor; every callback checks it for null before calling it.
     */
    private IAppSettingsView mView;

    public AppSettingsPresenter(IAppSettingsView view) {
        mView = view;
    }

    @Override
    public void loadCacheSize() {
        Observable.fromCallable(() -> {
                    Context context = TeckinApplication.mCtx;
                    // getExternalCacheDir may be null when shared storage is not available; sizeOf
                    // counts null as 0, so the sum is then just the internal cache.
                    long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
                    // Formatter turns the byte count into a short text with a unit, in the user's
                    // locale.
                    return Formatter.formatFileSize(context, size);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String cacheSize) {
                        if (mView != null) {
                            mView.notifyGetCacheSuccess(cacheSize);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // String.valueOf keeps a null message from reaching the view as null;
                            // the view then gets the text "null".
                            mView.notifyGetCacheFailed(String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void clearCache() {
        Observable.fromCallable(() -> {
                    Context context = TeckinApplication.mCtx;
                    // The single & runs both calls even when the first one fails, so the external
                    // cache is still cleared; && would skip it.
                    boolean cleared = clearChildren(context.getCacheDir()) & clearChildren(context.getExternalCacheDir());
                    // Success and failure both reach the view through notifyClearCacheResult,
                    // either as the literal SUCCESS or as a message; onError below sends the
                    // exception's message the same way.
                    return cleared ? "SUCCESS" : "Some cached files could not be deleted";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        if (mView != null) {
                            mView.notifyClearCacheResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.notifyClearCacheResult(String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sums the bytes of a file, or of every file under a folder by recursion; a folder counts only
     * through its content. A missing or null path counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the folder cannot be read, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds; true when all of it went. */
    private static boolean clearChildren(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean cleared = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurse first, because File.delete removes only empty folders. For a folder a
                // holding a file b, b is deleted, then a; if b stays, a stays too and the result
                // is false.
                if (child.isDirectory()) {
                    cleared &= clearChildren(child);
                }
                // &= does not short-circuit, so the rest is still deleted after one failure.
                cleared &= child.delete();
            }
        }
        return cleared;
    }
}
