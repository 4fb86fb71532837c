/*
 * Logs the user out of the Tuya home SDK through a lazily created singleton, then resets the app's
 * home-screen widget to a sign-in prompt. tuyaLogout does nothing unless the SDK reports a
 * logged-in user. Both the success and error callbacks refresh the widget first and then call
 * TuyaHomeSdk.onDestroy.
 */
package com.lp.teckin.tuya.device;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.lp.teckin.R;
import com.lp.teckin.account.activity.SignInAndUpActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.base.TeckinWidgetProvider;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class TuyaHelper {
    private static volatile TuyaHelper instance;
    private TuyaHelper(){};
    public static TuyaHelper getInstance() {
        if (instance == null) {
            synchronized (TuyaHelper.class) {
                if (instance == null) {
                    instance = new TuyaHelper();
                }
            }
        }
        return instance;
    }

    public void pushLogout() {
        fcmLogout();
    }

    /**
     * The outcome reaches the caller only through the asynchronous callbacks; the method itself
     * returns at once.
     */
    public void tuyaLogout() {
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.e("-------->>> tuyaLogout onSuccess");
                    // updateWidget runs before onDestroy, so its isLogin check still goes to the
                    // SDK before it is torn down.
                    updateWidget();
                    TuyaHomeSdk.onDestroy();
                }

                @Override
                public void onError(String s, String s1) {
                    LogUtil.e("-------->>> onError s " + s + " s1 " + s1);
                    updateWidget();
                    TuyaHomeSdk.onDestroy();
                }
            });
        }
    }

    /**
     * The widget changes only when the SDK is logged out or the stored uid or token is empty;
     * otherwise this method leaves it untouched.
     */
    private void updateWidget() {
        GlobalPrefs mPref = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
        String user = mPref.getUid();
        String token = mPref.getToken();
        if (!TuyaHomeSdk.getUserInstance().isLogin() || TextUtils.isEmpty(user)
                || TextUtils.isEmpty(token)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(TeckinApplication.mCtx);
            // Every placed instance of TeckinWidgetProvider receives the same RemoteViews.
            int[] mWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(TeckinApplication.mCtx, TeckinWidgetProvider.class));
            RemoteViews views = new RemoteViews(TeckinApplication.mCtx.getPackageName(), R.layout.process_widget);
            // The group and device sections are hidden, and only the tip text is shown, prompting
            // the user to log in.
            views.setViewVisibility(R.id.tvGroup, View.GONE);
            views.setViewVisibility(R.id.gvGroup, View.GONE);
            views.setViewVisibility(R.id.tvDevice, View.GONE);
            views.setViewVisibility(R.id.gvDevice, View.GONE);
            views.setViewVisibility(R.id.tvWidgetTip, View.VISIBLE);
            views.setTextViewText(R.id.tvWidgetTip, TeckinApplication.get().getResources().getString(R.string.log_in_use_widget));
            Intent intent = new Intent(TeckinApplication.mCtx, SignInAndUpActivity.class);
            // FLAG_IMMUTABLE is added only on API 23 and above. Request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent that opens SignInAndUpActivity.
            views.setOnClickPendingIntent(R.id.llStartHomeActivity, Build.VERSION.SDK_INT >= 23 ?
                    PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                    PendingIntent.getActivity(TeckinApplication.mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            appWidgetManager.updateAppWidget(mWidgetIds, views);
        }
    }

    public void fcmLogout() {
    }
}
