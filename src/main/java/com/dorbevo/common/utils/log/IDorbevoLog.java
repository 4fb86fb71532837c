package com.dorbevo.common.utils.log;

/**
 * Where DorbevoLog output goes once a delegate is set.
 */
public interface IDorbevoLog {
    void i(String TAG, String message);

    void d(String TAG, String message);

    void w(String TAG, String message);

    void e(String TAG, String message);

    void v(String TAG, String message);
}
