package com.lp.teckin.device.activity;

import static org.junit.Assert.assertNotNull;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lp.teckin.AppDriver;
import com.lp.teckin.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * For the plug tests: what the user does on the plug's screens that AppDriver has no step for
 * (turning a wheel, the views of one schedule page, a row of a list by the text it shows), and
 * what the plug itself reports.
 */
public final class PlugScreens {
    private PlugScreens() {
    }

    /** The row of list listId that shows text; its view is laid out. */
    public static RecyclerView.ViewHolder row(AppDriver app, String listId, String text) {
        RecyclerView list = (RecyclerView) app.find(listId);
        assertNotNull("no list " + listId + "\n" + app.describe(), list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder;
            }
        }
        throw new AssertionError("no row of " + listId + " shows " + text + "\n" + app.describe());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the plug's own screen from home. */
    public static void openPlug(AppDriver app, String name) {
        row(app, "rcvDevices", name).itemView.performClick();
        app.settle();
    }

    /** The view with this id on the page of the shown screen that fragment type holds. */
    public static View onPage(AppDriver app, Class<? extends Fragment> page, int id) {
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName() + "\n" + app.describe());
    }

    /** Turns the wheel to the row of this value (the hour and minute wheels show row i as i). */
    public static void turn(AppDriver app, View wheel, int value) {
        ((WheelView) wheel).selectItem(value);
        app.settle();
    }

    public static void turn(AppDriver app, String wheelId, int value) {
        turn(app, app.find(wheelId), value);
    }

    /** The plug reports these dps (JSON), as a device does on its own. */
    public static void report(AppDriver app, String devId, String dps) {
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess() {
            }
        });
        app.settle();
    }

    public static Map<String, Object> dps(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getDps();
    }

    /** The hex of the records in a raw schedule dp. */
    public static String hex(Object base64) {
        StringBuilder sb = new StringBuilder();
        for (byte b : Base64.decode(String.valueOf(base64), Base64.DEFAULT)) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The dp value of these hex records. */
    public static String base64(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** A record's minute of the day in 4 hex digits. */
    public static String minute(int minuteOfDay) {
        return String.format(Locale.US, "%04x", ((minuteOfDay % 1440) + 1440) % 1440);
    }

    public static int minuteNow() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    /** Today's bit in a record's week byte (bit 0 Sunday). */
    public static int todayBit() {
        return 1 << (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
    }

    /** The cloud timers of the plug's task. */
    public static List<Timer> timers(AppDriver app, String devId) {
        final List<Timer> list = new ArrayList<>();
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask(devId, devId, new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                list.addAll(timerTask.getTimerList());
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        app.settle();
        return list;
    }
}
