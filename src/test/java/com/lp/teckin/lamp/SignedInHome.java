package com.lp.teckin.lamp;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lp.network.base.utils.PrefsUtil;
import com.lp.teckin.AppDriver;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

/**
 * For the lamp, strip and group tests: the app started with a session stored as sign-in stores
 * it (so the start opens home on the example fixture's devices), and the touches the screens take.
 */
public final class SignedInHome {
    private SignedInHome() {
    }

    /** Starts the app signed in and waits for home; the location prompt is declined. */
    public static AppDriver start() throws Exception {
        AppDriver app = AppDriver.start();
        GlobalPrefs.getPreferences(app.application()).login("ada@example.com", "secret12", "uid-1", "token-1", "refresh-1", 30 * 24 * 3600);
        String base = app.server().baseUrl();
        PrefsUtil.putString(app.application(), PrefsUtil.KEY_WEB_URL, base + "v1/");
        PrefsUtil.putString(app.application(), PrefsUtil.KEY_S3_URL, base + "v2/");
        PrefsUtil.putString(app.application(), PrefsUtil.KEY_REGION, "EU");
        PrefsUtil.putString(app.application(), PrefsUtil.KEY_P2P_URL, base);
        TuyaHomeSdk.getUserInstance().loginWithUid("49", "uid-1", "secret12", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        app.waitMs(3000);
        if (app.find("btnCancel") != null) {
            app.tap("btnCancel");
        }
        return app;
    }

    public static Map<String, Object> dps(String devId) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        return device.getDps();
    }

    /** A finger put down and lifted at a point of the view (fractions of its width and height). */
    public static void touch(AppDriver app, String viewId, float x, float y) {
        View view = app.find(viewId);
        float px = x * view.getWidth();
        float py = y * view.getHeight();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
        app.settle();
    }

    /** Taps the row of the list (home's devices or groups) that shows that name. */
    public static void tapRow(AppDriver app, String listId, String name) {
        RecyclerView list = (RecyclerView) app.find(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, name)) {
                app.pickRow(listId, i);
                return;
            }
        }
        throw new AssertionError("no row " + name + "\n" + app.describe());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view with that id inside row index of the list. */
    public static void tapInRow(AppDriver app, String listId, int index, String viewId) {
        RecyclerView list = (RecyclerView) app.find(listId);
        View row = list.findViewHolderForAdapterPosition(index).itemView;
        row.findViewById(app.application().getResources().getIdentifier(viewId, "id", app.application().getPackageName())).performClick();
        app.settle();
    }

    /** Taps the first button of the slide-out menu of row index (the delete button of the schedule lists). */
    public static void tapRowMenu(AppDriver app, String listId, int index) {
        RecyclerView list = (RecyclerView) app.find(listId);
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(index).itemView;
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        app.settle();
    }
}
