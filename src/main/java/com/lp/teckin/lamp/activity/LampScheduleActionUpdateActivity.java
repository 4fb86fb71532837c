/*
 * Edits one timed on/off action of a lamp or a lamp group. toScheduleActionUpdateActivity passes
 * the id, the timer as JSON and the schedule type. onCreate binds the views, initView sets up the
 * wheels, initData decodes the timer (and closes the screen without one), and showTimer fills the
 * form. The save icon, allowed at most once every 3 seconds, builds the time, the days and the
 * switch dp and calls updateTimerWithTask. On success the screen opens the list that mScheduleType
 * names and closes; on failure it shows the error. The on/off choice lives in
 * btnCreateScheduleOn's tag, which showTimer, the on/off taps and doUpdate share.
 */
package com.lp.teckin.lamp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.powerStrip.presenter.IPowerStripSchedulePresenter;
import com.lp.teckin.powerStrip.presenter.PowerStripSchedulePresenter;
import com.lp.teckin.powerStrip.view.IPowerStripScheduleView;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Edits one timed on/off action of a lamp or lamp group: the form of LampScheduleActionActivity,
 * filled from the timer handed over as JSON, saved with the schedule presenter's update.
 */
public class LampScheduleActionUpdateActivity extends BaseActivity implements IPowerStripScheduleView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.btnCreateScheduleOn)
    TextView btnCreateScheduleOn;
    @BindView(R.id.btnCreateScheduleOff)
    TextView btnCreateScheduleOff;
    @BindView(R.id.wheelStartHour)
    WheelView wheelStartHour;
    @BindView(R.id.wheelStartMinutes)
    WheelView wheelStartMinutes;
    @BindView(R.id.swvCreateSchedule)
    SelectWeekView swvCreateSchedule;
    @BindView(R.id.tvAtLabel)
    TextView tvAtLabel;
    @BindView(R.id.tvDay)
    TextView tvDay;

    /**
     * Values held in btnCreateScheduleOn's tag, as in LampScheduleActionActivity.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    /**
     * The lamp's device id, or a group id as text that doUpdate parses as a long.
     */
    private String mDeviceId;
    /**
     * "LAMP_GROUP_SCHEDULE_LIST" selects the group's dp ids, and "LAMP_SCHEDULE_FRAGMENT_LIST"
     * sends a save back to LampClockActivity; any other value goes back to LampScheduleActivity.
     */
    private String mScheduleType;
    /**
     * The timer being edited; its id, its status and the timer itself go into the update.
     */
    private Timer mTimer;
    private IPowerStripSchedulePresenter mPresenter;
    private HourWheelAdapter mHourWheelAdapter;
    private MinutesWheelAdapter mMinutesWheelAdapter;
    /**
     * Static, so one save throttle is shared by every instance of this screen; onResume resets it.
     */
    private static long lastClickTime;

    /**
     * devId is the lamp's id, or the group id as text for "LAMP_GROUP_SCHEDULE_LIST"; timerJson is
     * the Gson form of the Timer; scheduleType names the list to return to.
     */
    public static void toScheduleActionUpdateActivity(Context context, String devId, String timerJson, String scheduleType) {
        Intent intent = new Intent(context, LampScheduleActionUpdateActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", devId);
        intent.putExtra("INTENT_KEY_TIMER", timerJson);
        intent.putExtra("INTENT_KEY_SCHEDULE_LAMP_TYPE", scheduleType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        // Uses the same layout as the create form.
        setContentView(R.layout.activity_lamp_schedule_action);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.define_black);
        tvTitle.setText(R.string.schedule);
        mHourWheelAdapter = new HourWheelAdapter();
        mMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelStartHour.setAdapter(mHourWheelAdapter);
        wheelStartMinutes.setAdapter(mMinutesWheelAdapter);
        // Posted so it runs after the wheel is laid out, when its item height is known.
        wheelStartHour.post(new Runnable() {
            @Override
            public void run() {
                updateLabelHeight();
            }
        });
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mScheduleType = getCurrentIntent().getStringExtra("INTENT_KEY_SCHEDULE_LAMP_TYPE");
        String timerJson = getCurrentIntent().getStringExtra("INTENT_KEY_TIMER");
        // An empty extra gives a null timer, and the check below then closes the screen.
        mTimer = TextUtils.isEmpty(timerJson) ? null : new Gson().fromJson(timerJson, Timer.class);
        if (mTimer == null) {
            finish();
            return;
        }
        // The presenter is tied to this id; doUpdate passes the same id again.
        mPresenter = new PowerStripSchedulePresenter(this, mDeviceId);
        showTimer();
    }

    /**
     * Puts the timer's time, days and switch value into the form. A time the wheels can't show
     * leaves them on the current time.
     */
    private void showTimer() {
        // These defaults stay whenever the stored time is missing, has no colon or fails to parse.
        int hour = DateUtil.getHour();
        int minute = DateUtil.getMinute();
        String time = mTimer.getTime();
        if (time != null && time.contains(":")) {
            try {
                // For example, "07:30" gives hour 7 and minute 30, which are then used directly as
                // wheel indexes. If the hour parses but the minute does not, the hour is kept and
                // the minute stays at the current one.
                hour = Integer.parseInt(time.substring(0, time.indexOf(':')).trim());
                minute = Integer.parseInt(time.substring(time.indexOf(':') + 1).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        wheelStartHour.setCurrentItem(hour);
        wheelStartMinutes.setCurrentItem(minute);

        // Character i of loops set to '1' sets bit i, and only the first 7 characters count. For
        // example, "1000001" sets bits 0 and 6, giving 65, which is formatted as "41". Null or
        // empty loops give "00".
        int week = 0;
        String loops = mTimer.getLoops();
        for (int day = 0; loops != null && day < 7 && day < loops.length(); day++) {
            if (loops.charAt(day) == '1') {
                week |= 1 << day;
            }
        }
        swvCreateSchedule.setScheduleTimerSelectedDays(String.format(Locale.US, "%02x", week));

        // A timer whose dp map is null or empty is shown as "on".
        boolean on = true;
        Map<String, Object> dps = ScheduleHelper.getInstance().convertDps(mTimer.getValue());
        if (dps != null && !dps.isEmpty()) {
            // Only the first value the map yields is read. A Boolean true or the text "true" means
            // on; any other value means off.
            Object value = dps.values().iterator().next();
            on = Boolean.TRUE.equals(value) || "true".equals(String.valueOf(value));
        }
        // The tag is set before any tap can happen, which the Integer cast in doUpdate relies on.
        btnCreateScheduleOn.setTag(on ? SWITCH_ON : SWITCH_OFF);
        switchBtnOnAndOff(on);
    }

    @OnClick({R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff, R.id.ivLeft, R.id.ivRight})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // A second tap within 3000 ms of the last accepted one is ignored. For example,
                // taps at 0 ms and 2000 ms save once.
                long curClickTime = System.currentTimeMillis();
                if ((curClickTime - lastClickTime) > 3000) {
                    lastClickTime = curClickTime;
                    doUpdate();
                }
                break;
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                // Both buttons share this code; the tapped one becomes the choice, both in the tag
                // and on screen.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            default:
                break;
        }
    }

    /**
     * Builds time, days and switch dp as the create form does and sends them for the same timer,
     * keeping whether it is on.
     */
    private void doUpdate() {
        // Reads the values the adapters give for the current wheel items. For example, hour 7 and
        // minute 5 become "07:05".
        String time = String.format(Locale.US, "%02d:%02d", getCurrentH(), getCurrentM());
        String looper = ScheduleHelper.getInstance().getLooper(swvCreateSchedule.getSelectedDays());
        boolean switchOn = (Integer) btnCreateScheduleOn.getTag() == SWITCH_ON;
        Map<String, Object> map = new HashMap<>();
        // For a group, the switch dp id depends on whether GroupHelper treats the group as an
        // old-dp lamp; for a single lamp, PowerStripHelper makes the same choice.
        if ("LAMP_GROUP_SCHEDULE_LIST".equals(mScheduleType)) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(mDeviceId));
            map.put(GroupHelper.getInstance().isOldDPLamp(groupBean) ? GroupHelper.getInstance().getLed_switch_id()
                    : GroupHelper.getInstance().getSwitch_led_id(), switchOn);
        } else {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
            map.put(PowerStripHelper.getInstance().isOldDPLamp(deviceBean) ? PowerStripHelper.getInstance().getLed_switch_id()
                    : PowerStripHelper.getInstance().getSwitch_led_id(), switchOn);
        }
        showLoadingDialog(false);
        // The timer keeps its enabled state: status 1 becomes true, and any other status becomes
        // false. The dialog shown above is hidden in either result callback.
        mPresenter.updateTimerWithTask(mDeviceId, mDeviceId, mTimer.getTimerId(), looper, time,
                new Gson().toJson(map), mTimer.getStatus() == 1, 0, mTimer);
    }

    private void switchBtnOnAndOff(boolean tagOn) {
        // Both texts stay white; only the backgrounds swap, with the chosen button getting the
        // "on" drawable.
        btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
        btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
        btnCreateScheduleOn.setBackgroundResource(tagOn ? R.drawable.button_schedule_action_on_radius_20
                : R.drawable.button_schedule_action_off_radius_20);
        btnCreateScheduleOff.setBackgroundResource(tagOn ? R.drawable.button_schedule_action_off_radius_20
                : R.drawable.button_schedule_action_on_radius_20);
    }

    private void updateLabelHeight() {
        // tvAtLabel and tvDay are both set to the height of one wheel item plus 2 pixels.
        int hPixels = (int) wheelStartHour.getItemHeight() + 2;
        ViewGroup.LayoutParams atParams = tvAtLabel.getLayoutParams();
        atParams.height = hPixels;
        tvAtLabel.setLayoutParams(atParams);
        ViewGroup.LayoutParams dayParams = tvDay.getLayoutParams();
        dayParams.height = hPixels;
        tvDay.setLayoutParams(dayParams);
    }

    private int getCurrentH() {
        // Returns 0 when the wheel or its adapter is not yet set up; getCurrentM does the same.
        if (wheelStartHour != null && mHourWheelAdapter != null) {
            return mHourWheelAdapter.getValue(wheelStartHour.getCurrentItem());
        }
        return 0;
    }

    private int getCurrentM() {
        if (wheelStartMinutes != null && mMinutesWheelAdapter != null) {
            return mMinutesWheelAdapter.getValue(wheelStartMinutes.getCurrentItem());
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset so that the first save after coming back to the screen is never throttled.
        lastClickTime = 0;
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean status) {
        // The loading dialog shown in doUpdate is closed before the screen changes.
        hideLoadingDialog();
        // Back to the list the timer came from, as the create form does.
        if ("LAMP_SCHEDULE_FRAGMENT_LIST".equals(mScheduleType)) {
            LampClockActivity.toLampClockActivity(this, mDeviceId);
        } else {
            // The schedule type is passed on so that the list opens in the same mode.
            LampScheduleActivity.toLampScheduleActivity(this, mDeviceId, mScheduleType);
        }
        finish();
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskFail(String errorCode, String errorMsg, int position, Timer timer) {
        hideLoadingDialog();
        // The toast uses the message, not the error code.
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    /**
     * This screen only updates timers, so the other schedule callbacks are left empty.
     */
    @Override
    public void notifyCreateDeviceScheduleState(String state) {
    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask timerTask) {
    }

    @Override
    public void notifyGetTimerWithTaskFail(String errorCode, String errorMsg) {
    }

    @Override
    public void notifyRemoveTimerWithTaskSuccess(int position) {
    }

    @Override
    public void notifyRemoveTimerWithTaskFail(String errorCode, String errorMsg) {
    }
}
