/*
 * Collects an hour, a minute, the week days and an on or off action. On the save tap, doSchedule
 * asks the presenter to add a timer whose dps map sets one switch dp to that action. mOperateType
 * picks which dp is set and whether the group id or the device id names the task. Replies come
 * back through notifyScheduleAtionSuccess or notifyScheduleActionFail. initView has to run before
 * any tap because it sets the action tag that doSchedule reads.
 */
package com.lp.teckin.device.activity;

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

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.base.ActivityStack;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.presenter.IScheduleActionPresenter;
import com.lp.teckin.device.presenter.ScheduleActionPresenter;
import com.lp.teckin.device.view.ISheduleActionView;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Form for one fixed-time action (switch on or off at a time, on the picked week days; none
 * picked means once) of a plug, or of a plug or lamp group. It adds a cloud timer to the task
 * named after the device (or the group id).
 */
public class ScheduleActionActivity extends BaseActivity implements ISheduleActionView {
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

    /** Values of btnCreateScheduleOn's tag: the action the timer takes. */
    public static final int SWITCH_ON = 1;
    /**
     * Only btnCreateScheduleOn carries the tag; the Off button stores nothing.
     */
    public static final int SWITCH_OFF = 0;

    private String mDeviceId;
    /**
     * The group id defaults to 0 when the extra is missing; only the two group branches of
     * doSchedule use it.
     */
    private long mGroupId;
    /** "shedule_for_single_device", "group_shedule_for_plug" or "group_shedule_for_lamp". */
    private String mOperateType;
    private IScheduleActionPresenter mPresenter;
    private HourWheelAdapter mHourWheelAdapter;
    private MinutesWheelAdapter mMinutesWheelAdapter;
    /** Shared by every instance, so a second tap within 3 seconds adds no second timer. */
    private static long lastClickTime;

    public static void toScheduleActionActivity(Context context, String deviceId, long groupId, String operateType) {
        Intent intent = new Intent(context, ScheduleActionActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
        intent.putExtra("INTENT_KEY_SCHEDULE_GROUP_OPERATE", operateType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_schedule_action);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.define_black);
        tvTitle.setText(R.string.schedule);
        setupSwitchBtn();
        setupTimeWheels();
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mGroupId = getCurrentIntent().getLongExtra("INTENT_KEY_GROUP_ID", 0L);
        mOperateType = getCurrentIntent().getStringExtra("INTENT_KEY_SCHEDULE_GROUP_OPERATE");
        mPresenter = new ScheduleActionPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting on every resume means that after leaving and coming back, the first save tap
        // is accepted at once instead of waiting out the 3-second window.
        lastClickTime = 0;
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                long now = System.currentTimeMillis();
                // Taps at 10000 ms and 11500 ms differ by 1500, so the second one is ignored. The
                // time is recorded before doSchedule runs, so after a quick failure a retry is
                // accepted only once more than 3000 ms have passed.
                if (now - lastClickTime > 3000) {
                    lastClickTime = now;
                    doSchedule();
                }
                break;
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                // The tag, not the buttons' look, records the chosen action that doSchedule reads
                // later.
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            default:
                break;
        }
    }

    /**
     * The time is "HH:mm", e.g. "09:05"; the loops come from the picked days.
     */
    private void doSchedule() {
        // Locale.US keeps the digits ASCII whatever the device's language.
        String time = String.format(Locale.US, "%02d:%02d", getCurrentH(), getCurrentM());
        String loops = ScheduleHelper.getInstance().getLooper(getSelectedWeekDays());
        // The tag always holds an Integer once setupSwitchBtn has run, so this unboxing does not
        // meet null.
        boolean isOn = (Integer) btnCreateScheduleOn.getTag() == SWITCH_ON;
        Map<String, Object> dps = new HashMap<>();
        // In both group branches the group id serves as both arguments to setScheduleAtion, and
        // only the switch dp key differs between plug and lamp.
        if ("group_shedule_for_plug".equals(mOperateType)) {
            dps.put(GroupHelper.getInstance().getSwitch_1_id(), isOn);
            showLoadingDialog(false);
            mPresenter.setScheduleAtion(String.valueOf(mGroupId), String.valueOf(mGroupId), loops, dps, time);
        } else if ("group_shedule_for_lamp".equals(mOperateType)) {
            dps.put(GroupHelper.getInstance().getLed_switch_id(), isOn);
            showLoadingDialog(false);
            mPresenter.setScheduleAtion(String.valueOf(mGroupId), String.valueOf(mGroupId), loops, dps, time);
        } else {
            // An offline plug takes the timer when it is back; the user is told so.
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
            // A device missing from the local cache gives a null bean, and then no dialog is
            // shown.
            if (deviceBean != null && !deviceBean.getIsOnline()) {
                DialogUtil.showInformationDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip),
                        getResources().getString(R.string.device_off_line_tip));
            }
            // Every other mOperateType, including "shedule_for_single_device" or null, ends up
            // here and keys the map by the device switch dp id.
            dps.put(DeviceHelper.getInstance().getSwitch_id(), isOn);
            showLoadingDialog(false);
            // The device id fills both id arguments, as the group id does above.
            mPresenter.setScheduleAtion(mDeviceId, mDeviceId, loops, dps, time);
        }
    }

    private void setupSwitchBtn() {
        btnCreateScheduleOn.setTag(SWITCH_ON);
        // A new form starts with the "on" action chosen.
        switchBtnOnAndOff(true);
    }

    /** The chosen action's button gets the "on" background. */
    private void switchBtnOnAndOff(boolean isOn) {
        btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
        btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
        btnCreateScheduleOn.setBackgroundResource(isOn ? R.drawable.button_schedule_action_on_radius_20 : R.drawable.button_schedule_action_off_radius_20);
        btnCreateScheduleOff.setBackgroundResource(isOn ? R.drawable.button_schedule_action_off_radius_20 : R.drawable.button_schedule_action_on_radius_20);
    }

    /** Both wheels start at the current time. */
    private void setupTimeWheels() {
        mHourWheelAdapter = new HourWheelAdapter();
        mMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelStartHour.setAdapter(mHourWheelAdapter);
        // The current hour and minute are used directly as wheel indexes.
        wheelStartHour.setCurrentItem(DateUtil.getHour());
        wheelStartMinutes.setAdapter(mMinutesWheelAdapter);
        wheelStartMinutes.setCurrentItem(DateUtil.getMinute());
        // The labels take one wheel row's height, known after layout.
        wheelStartHour.post(new Runnable() {
            @Override
            public void run() {
                alignLabels();
            }
        });
    }

    private void alignLabels() {
        if (wheelStartHour == null) {
            return;
        }
        // getItemHeight is a float that the cast truncates: a height of 48.7 gives 48, plus 2, so
        // each label is 50 pixels tall.
        int height = (int) wheelStartHour.getItemHeight() + 2;
        ViewGroup.LayoutParams atParams = tvAtLabel.getLayoutParams();
        atParams.height = height;
        tvAtLabel.setLayoutParams(atParams);
        ViewGroup.LayoutParams dayParams = tvDay.getLayoutParams();
        dayParams.height = height;
        tvDay.setLayoutParams(dayParams);
    }

    private int getCurrentH() {
        // The adapter maps the wheel's index to the value it shows.
        return mHourWheelAdapter.getValue(wheelStartHour.getCurrentItem());
    }

    private int getCurrentM() {
        return mMinutesWheelAdapter.getValue(wheelStartMinutes.getCurrentItem());
    }

    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    /**
     * A plug's list is opened afresh with the new timer; a group's form returns to the group
     * screen that opened it.
     */
    @Override
    public void notifyScheduleAtionSuccess() {
        hideLoadingDialog();
        if (!"group_shedule_for_plug".equals(mOperateType) && !"group_shedule_for_lamp".equals(mOperateType)) {
            // For a single device, the open schedule list is removed from the stack and opened
            // again so it shows the new timer. The group types skip this step, and every case then
            // finishes.
            ActivityStack.instance().removeDeviceScheduleActivity();
            DeviceScheduleActivity.toDeviceScheduleActivity(this, mDeviceId, false);
        }
        finish();
    }

    @Override
    public void notifyScheduleActionFail(String msg) {
        // The form stays open with its choices, but lastClickTime still blocks another save tap
        // until 3 seconds after the failed one.
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, msg);
    }
}
