/*
 * Lets the user pick a time of day, a set of weekdays and an on or off action, then hands a timed
 * switch command for a single lamp or a lamp group to the presenter's setScheduleAtion. onCreate
 * binds the views, fills the hour and minute wheels with the current time and selects "on";
 * initData then reads the target id and schedule type from the intent and creates the presenter.
 * Tapping the right header icon builds the time string and a loop value, chooses the group or
 * device path by schedule type, and builds a one-entry map from the switch data point id to true
 * or false. The view callbacks then either open another screen and close this one, or show a
 * toast.
 */
package com.lp.teckin.lamp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.lamp.presenter.ILampScheduleActionPresenter;
import com.lp.teckin.lamp.presenter.LampScheduleActionPresenter;
import com.lp.teckin.lamp.view.ILampSheduleActionView;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LampScheduleActionActivity extends BaseActivity implements ILampSheduleActionView {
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
     * Tag values stored on btnCreateScheduleOn to record the chosen action; setGroupSchedule and
     * setLampSchedule compare against SWITCH_ON.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    private String mDeviceId;
    private String mScheduleType;
    private ILampScheduleActionPresenter mPresenter;
    private HourWheelAdapter mHourWheelAdapter;
    private MinutesWheelAdapter mMinutesWheelAdapter;
    /**
     * Static, so it is shared by every instance of this activity; onResume resets it to 0.
     */
    private static long lastClickTime;

    /**
     * Both extras are read again in initData and onNewIntent; the schedule type decides the group
     * or device path and where notifyScheduleAtionSuccess navigates.
     */
    public static void toLampScheduleActionActivity(Context context, String deviceId, String scheduleType) {
        Intent intent = new Intent(context, LampScheduleActionActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_SCHEDULE_LAMP_TYPE", scheduleType);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fields are updated here; the wheels, week view and on/off selection keep their
        // current state.
        mDeviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        mScheduleType = intent.getStringExtra("INTENT_KEY_SCHEDULE_LAMP_TYPE");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_lamp_schedule_action);
        // Must run after setContentView and before initView, because initView touches the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    //**************************************   Init data and view start ********************************
    private void initView() {
        ivRight.setImageResource(R.drawable.define_black);
        tvTitle.setText(R.string.schedule);
        setupSwitchBtn();
        setupFromAndToTime();
    }

    private void initData() {
        // initView has already run at this point, so the views are set up even when the activity
        // closes here without a presenter.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mScheduleType = getCurrentIntent().getStringExtra("INTENT_KEY_SCHEDULE_LAMP_TYPE");
        // The activity passes itself so the presenter can report back through the
        // ILampSheduleActionView callbacks below.
        mPresenter = new LampScheduleActionPresenter(this);
    }
    //**************************************   Init data and view end ********************************

    @OnClick({R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff, R.id.ivLeft, R.id.ivRight})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // Ignore repeated taps within 3 seconds
                long curClickTime = System.currentTimeMillis();
                // The comparison is strict and lastClickTime moves only on accepted taps: with
                // lastClickTime 8000, a tap at 10000 (gap 2000) is ignored, while one at 11500
                // (gap 3500) is accepted.
                if ((curClickTime - lastClickTime) > 3000) {
                    lastClickTime = curClickTime;
                    doSchedule();
                }
                break;
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                // Both buttons share this branch; the choice is always stored on the on button's
                // tag, whichever button was pressed.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            default:
                break;
        }
    }

    /**
     * Hour and minute are zero padded. Hour 9 and minute 5 give "09:05".
     */
    private void doSchedule() {
        String time = String.format(Locale.US, "%02d:%02d", getCurrentH(), getCurrentM());
        List<Integer> weekDays = getSelectedWeekDays();
        // ScheduleHelper turns the selected weekday list into the loop string passed on to the
        // presenter.
        String looper = ScheduleHelper.getInstance().getLooper(weekDays);
        doDeviceSchedule(time, looper);
    }

    private void doDeviceSchedule(String time, String looper) {
        // Only the exact type "LAMP_GROUP_SCHEDULE_LIST" takes the group path; every other value
        // is treated as a single device.
        if (mScheduleType.equals("LAMP_GROUP_SCHEDULE_LIST")) {
            setGroupSchedule(time, looper);
        } else {
            setLampSchedule(time, looper);
        }
    }

    private void setGroupSchedule(String time, String looper) {
        Map<String, Object> map = new HashMap<>();
        // For groups the id held in mDeviceId is numeric text; Long.parseLong throws
        // NumberFormatException otherwise.
        long id = Long.parseLong(mDeviceId);
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(id);
        // The tag is unboxed from the Integer set by setupSwitchBtn or onViewClick, so it is
        // present before any tap reaches here.
        if ((Integer) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            // The group helper picks which switch data point id the group uses; either way the map
            // holds exactly one entry with the on/off value.
            if (GroupHelper.getInstance().isOldDPLamp(groupBean)) {
                map.put(GroupHelper.getInstance().getLed_switch_id(), true);
            } else {
                map.put(GroupHelper.getInstance().getSwitch_led_id(), true);
            }
        } else {
            if (GroupHelper.getInstance().isOldDPLamp(groupBean)) {
                map.put(GroupHelper.getInstance().getLed_switch_id(), false);
            } else {
                map.put(GroupHelper.getInstance().getSwitch_led_id(), false);
            }
        }
        // mDeviceId is passed as both of the first two arguments.
        mPresenter.setScheduleAtion(mDeviceId, mDeviceId, looper, map, time);
    }

    private void setLampSchedule(String time, String looper) {
        Map<String, Object> map = new HashMap<>();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if ((Integer) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            // Same data point choice as the group path, but decided by PowerStripHelper from the
            // device bean.
            if (PowerStripHelper.getInstance().isOldDPLamp(deviceBean)) {
                map.put(PowerStripHelper.getInstance().getLed_switch_id(), true);
            } else {
                map.put(PowerStripHelper.getInstance().getSwitch_led_id(), true);
            }
        } else {
            if (PowerStripHelper.getInstance().isOldDPLamp(deviceBean)) {
                map.put(PowerStripHelper.getInstance().getLed_switch_id(), false);
            } else {
                map.put(PowerStripHelper.getInstance().getSwitch_led_id(), false);
            }
        }
        mPresenter.setScheduleAtion(mDeviceId, mDeviceId, looper, map, time);
    }

    //**************************************  from & to time start *************************************
    private void updateFromAndToView() {
        LogUtil.d("-->> DorbevoCreateDetectionScheduleActivity updateFromAndToView height=" + wheelStartHour.getItemHeight());
        // The item height is a float that is truncated, then 2 is added: a height of 40.7 gives 42
        // pixels.
        int hPixels = (int) wheelStartHour.getItemHeight() + 2;

        // The "at" label and day text are given the wheel row height so they line up with the
        // wheel rows.
        ViewGroup.LayoutParams lp2 = tvAtLabel.getLayoutParams();
        lp2.height = (int) wheelStartHour.getItemHeight() + 2;
        tvAtLabel.setLayoutParams(lp2);
        ViewGroup.LayoutParams lp3 = tvDay.getLayoutParams();
        lp3.height = hPixels;
        tvDay.setLayoutParams(lp3);
    }

    private void setupSwitchBtn() {
        btnCreateScheduleOn.setTag(SWITCH_ON);
        // A new schedule defaults to the on action.
        switchBtnOnAndOff(true);
    }

    /**
     * Text stays white in both states; only the backgrounds swap, so the selected button gets the
     * "on" drawable and the other the "off" drawable.
     */
    private void switchBtnOnAndOff(boolean tagOn) {
        if (tagOn) {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_schedule_action_on_radius_20);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_schedule_action_off_radius_20);
        } else {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_schedule_action_off_radius_20);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_schedule_action_on_radius_20);
        }
    }

    private void setupFromAndToTime() {
        mHourWheelAdapter = new HourWheelAdapter();
        mMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelStartHour.setAdapter(mHourWheelAdapter);
        // The current hour and minute from DateUtil are used directly as wheel positions.
        wheelStartHour.setCurrentItem(DateUtil.getHour());
        wheelStartMinutes.setAdapter(mMinutesWheelAdapter);
        wheelStartMinutes.setCurrentItem(DateUtil.getMinute());
        // Queued with post so the label heights are set after onCreate returns and the wheel has
        // had a chance to lay out and know its item height.
        wheelStartHour.post(new Runnable() {
            @Override
            public void run() {
                updateFromAndToView();
            }
        });

        // The listeners do nothing; the chosen values are read from the wheels only when the
        // schedule is submitted.
        wheelStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });

        wheelStartMinutes.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
    }
    //**************************************  from & to time end *************************************

    private int getCurrentH() {
        // Returns 0 when the wheel or adapter is not set, which formats as "00"; otherwise the
        // adapter maps the wheel position to its value.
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

    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void notifyScheduleAtionSuccess() {
        // The type "LAMP_SCHEDULE_FRAGMENT_LIST" returns to LampClockActivity; any other type
        // reopens LampScheduleActivity with the same type. In both cases this screen then closes.
        if (mScheduleType.equals("LAMP_SCHEDULE_FRAGMENT_LIST")) {
            LampClockActivity.toLampClockActivity(this, mDeviceId);
        } else {
            LampScheduleActivity.toLampScheduleActivity(this, mDeviceId, mScheduleType);
        }
        finish();
    }

    @Override
    public void notifyScheduleActionFail(String tuyaErrorMessage) {
        // The screen stays open, so the user can submit again once the three-second tap guard
        // allows it.
        ErrorHandleUtil.toastTuyaError(this, tuyaErrorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 0 makes the first tap after returning to the screen always pass the guard
        // in onViewClick.
        lastClickTime = 0;
    }
}
