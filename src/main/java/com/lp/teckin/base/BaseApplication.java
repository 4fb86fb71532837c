package com.lp.teckin.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the application context in mCtx for code without a Context of its
 * own. mCtx is set before the subclass's onCreate code runs.
 */
public class BaseApplication extends Application {

    public static Context mCtx;

    @Override
    public void onCreate() {
        super.onCreate();
        mCtx = this;
    }
}
