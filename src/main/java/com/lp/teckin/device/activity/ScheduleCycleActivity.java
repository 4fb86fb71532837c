/*
 * Lets the user build a repeating on/off cycle timer for one device and writes it into the
 * device's timer data points. The user sets a start and end time on four wheels, the week days, an
 * on/off flag and optional loop lengths from a separate settings screen. Pressing the title bar's
 * right button checks the range and encodes the entry as a 20-character hex string. It then
 * re-reads the device's data points and tests the entry against the enabled cycle timers, the
 * enabled random timers and a running countdown. On a clash it asks before disabling the clashing
 * entries; otherwise it appends the entry to the cycle timer string and sends it through the
 * presenter.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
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
import com.lp.teckin.device.presenter.IScheduleCyclePresenter;
import com.lp.teckin.device.presenter.ScheduleCyclePresenter;
import com.lp.teckin.device.view.IScheduleCycleView;
import com.lp.teckin.setting.activity.LoopTimerSettingActivity;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.setting.view.LoopTimerDescriptionActivity;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.StringUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter calls back into the notify methods. The title bar calls back into backEvent and
 * rightEvent.
 */
public class ScheduleCycleActivity extends BaseActivity implements IScheduleCycleView, TitleBarView.TitleBarEventsListenter {
    /**
     * These values are stored as the tag of btnCreateScheduleOn. setTimer reads the tag to choose
     * the leading "01" or "00" of the encoded entry.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;

    @BindView(R.id.titlebar)
    TitleBarView mTitlebarView;

    @BindView(R.id.swvCreateSchedule)
    SelectWeekView swvCreateSchedule;

    @BindView(R.id.tvDay1)
    TextView tvDay1;
    @BindView(R.id.tvDay2)
    TextView tvDay2;

    @BindView(R.id.tvFromLabel)
    TextView tvFromLabel;
    @BindView(R.id.tvToLabel)
    TextView tvToLabel;

    @BindView(R.id.wheelCsFromStartHour)
    WheelView wheelCsFromStartHour;
    @BindView(R.id.wheelCsFromStartMinutes)
    WheelView wheelCsFromStartMinutes;

    @BindView(R.id.wheelCsToStartHour)
    WheelView wheelCsToStartHour;
    @BindView(R.id.wheelCsToStartMinutes)
    WheelView wheelCsToStartMinutes;

    @BindView(R.id.btnCreateLooper)
    ImageView btnCreateLooper;
    @BindView(R.id.tvCreateLooper)
    TextView tvCreateLooper;

    @BindView(R.id.btnCreateScheduleOn)
    TextView btnCreateScheduleOn;
    @BindView(R.id.btnCreateScheduleOff)
    TextView btnCreateScheduleOff;

    /**
     * Created in initData. It stays null if the activity finished there because it had no intent.
     */
    private IScheduleCyclePresenter mScheduleCyclePresenter;
    private String mDeviceId;
    private Map<String, Object> mDpsMap;

    /**
     * Existing cycle timers as one string of 20-character entries, read from the device's data
     * points by initDeviceValue. New entries are appended to it, and the conflict dialog rewrites
     * clashing entries inside it.
     */
    private String mCycleTimeStr = "";
    /**
     * Existing random timers as one string of 12-character entries. It is only sent back to the
     * device when a conflict is confirmed.
     */
    private String mRandomTimeStr = "";

    private boolean isHaveCycleTime;
    private boolean isHaveRandomTime;

    /**
     * Entries that clash with the new schedule. They are cleared at the start of every
     * doScheduleCheck, so they only hold results from the latest check.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();

    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;

    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;

    /**
     * Loop lengths taken from the loop settings screen, or derived in setTimer. setTimer divides
     * them by 60 before encoding. When both are 0, setTimer fills them from the selected time
     * range.
     */
    private int loopOn;
    private int loopOff;
    /**
     * True when setTimer filled loopOn/loopOff itself. Cancel and send failure then reset them to
     * 0, so the next attempt derives them again from the new wheel range.
     */
    private boolean isCommonTime;
    /**
     * Countdown from the device's data points, in the unit that doScheduleCheck adds to
     * seconds-of-day. It is only updated when the countdown data point exists.
     */
    private int mCountDownTime;
    /**
     * Set by doScheduleCheck when the device's countdown overlaps the new schedule. The confirm
     * handler then sends setDeviceTimer(0).
     */
    boolean isHaveCountDownConflict;

    /**
     * Starts the screen for one device. The id travels under the same extra key that initData
     * reads back.
     */
    public static void toScheduleCycleActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, ScheduleCycleActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setContentView(R.layout.activity_shedule_cycle);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitlebarView.setTitleBarEventsListenter(this);
        swvCreateSchedule.setSelectedAll();
        setupSwitchBtn();
        setupFromAndToTime();
    }

    /**
     * Runs after initView. The wheels and switch are already set up, but the presenter only exists
     * once the device id has been read here.
     */
    private void initData() {
        Intent intent = getCurrentIntent();
        if (intent == null) {
            finish();
            return;
        }
        mDeviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        mScheduleCyclePresenter = new ScheduleCyclePresenter(this, mDeviceId);
    }

    /**
     * Reads the cycle, random and countdown values from mDpsMap into fields. Strings whose data
     * point is absent keep their earlier value, which is the empty string at first.
     */
    private void initDeviceValue() {
        isHaveCycleTime = PowerStripHelper.getInstance().isHaveCycleTime(mDpsMap);
        if (isHaveCycleTime) {
            mCycleTimeStr = PowerStripHelper.getInstance().getCycleTime(mDpsMap);
        }
        isHaveRandomTime = PowerStripHelper.getInstance().isHaveRandomTime(mDpsMap);
        if (isHaveRandomTime) {
            mRandomTimeStr = PowerStripHelper.getInstance().getRandomTime(mDpsMap);
        }
        if (PowerStripHelper.getInstance().isHavePlugCountDown(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getPlugCountDownTime(mDpsMap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 16 is the one passed to the loop settings screen in onViewClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            List<Integer> data_res = null;
            if (data != null) {
                data_res = data.getIntegerArrayListExtra("INTENT_KEY_CUSTOM_TIME_LEN");
            }
            // At least two values are needed: index 0 is the on length and index 1 the off length.
            // A missing or short list resets both to 0, so setTimer will later derive them from
            // the time range.
            if (data_res != null && data_res.size() > 1) {
                loopOn = data_res.get(0);
                loopOff = data_res.get(1);
            } else {
                loopOn = 0;
                loopOff = 0;
            }

            setLooperTimer();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the add icon with a text description of the chosen loop. It is also shown when both
     * lengths were reset to 0.
     */
    private void setLooperTimer() {
        btnCreateLooper.setVisibility(View.GONE);
        tvCreateLooper.setVisibility(View.VISIBLE);
        tvCreateLooper.setText(ScheduleHelper.getInstance().getCycleTimerTurnOffDes(loopOn, loopOff));
    }

    /**
     * Makes the labels beside the wheels match one wheel row. It must run after layout, when
     * getItemHeight is known, which is why setupFromAndToTime posts it.
     */
    private void updateFromAndToView() {
        LogUtil.d("-->> DorbevoCreateDetectionScheduleActivity updateFromAndToView height=" + wheelCsFromStartHour.getItemHeight());

        // For example, an item height of 40.6 is cast to 40, and adding 2 gives 42 pixels for each
        // label.
        int height = (int) wheelCsFromStartHour.getItemHeight() + 2;
        ViewGroup.LayoutParams layoutParams5 = tvFromLabel.getLayoutParams();
        layoutParams5.height = (int) wheelCsFromStartHour.getItemHeight() + 2;
        tvFromLabel.setLayoutParams(layoutParams5);

        ViewGroup.LayoutParams layoutParams6 = tvToLabel.getLayoutParams();
        layoutParams6.height = height;
        tvToLabel.setLayoutParams(layoutParams6);

        ViewGroup.LayoutParams layoutParams7 = tvDay1.getLayoutParams();
        layoutParams7.height = height;
        tvDay1.setLayoutParams(layoutParams7);

        ViewGroup.LayoutParams layoutParams8 = tvDay2.getLayoutParams();
        layoutParams8.height = height;
        tvDay2.setLayoutParams(layoutParams8);
    }

    /**
     * Both loop views open the same settings screen, seeded with the current loop values.
     */
    @OnClick({R.id.btnCreateLooper, R.id.btnShowLooperDesc, R.id.tvCreateLooper, R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnCreateLooper:
            case R.id.tvCreateLooper:
                LoopTimerSettingActivity.toLoopTimerSettingActivity(this, loopOn, loopOff, 16);
                break;
            case R.id.btnShowLooperDesc:
                LoopTimerDescriptionActivity.toLoopTimerDescriptionActivity(this);
                break;
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                boolean isOn = v.getId() == R.id.btnCreateScheduleOn;
                // Only btnCreateScheduleOn carries the tag, and it records the state of the pair.
                // Pressing Off stores SWITCH_OFF on the On button.
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
        }
    }

    /**
     * Builds the 20-hex-character entry from six fields: flag (2), week (2), from-minutes (4),
     * to-minutes (4), on-loop (4) and off-loop (4).
     */
    private void setTimer() {
        int total1 = getFromCurrentH() * 60 + getFromCurrentM();
        // Minutes since midnight as 4 hex digits. For example, 22:30 gives 1350, written as
        // "0546".
        String time1 = String.format("%04x", total1);

        int total2 = getToCurrentH() * 60 + getToCurrentM();
        String time2 = String.format("%04x", total2);

        // With no loop chosen, both loop lengths become the range length plus one minute, in
        // seconds. For example, 22:30 to 01:15 gives 75 − 1350 = −1275; adding 1440 gives 165; so
        // loopOn = loopOff = 166 × 60 = 9960.
        if (loopOff == 0 && loopOn == 0) {
            int umTime = total2 - total1;
            if (umTime < 0) {
                umTime += 24 * 60;
            }
            loopOn = (Math.abs(umTime) + 1) * 60;
            loopOff = (Math.abs(umTime) + 1) * 60;
            isCommonTime = true;
        } else {
            isCommonTime = false;
        }
        // Dividing by 60 turns 9960 back into 166, encoded as "00a6".
        String loop1 = String.format("%04x", loopOn / 60);

        String loop2 = String.format("%04x", loopOff / 60);

        StringBuffer tmp = new StringBuffer();
        // This cast assumes the tag was set as an Integer. setupSwitchBtn guarantees that before
        // any click.
        if ((int) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            tmp.append("01");
        } else {
            tmp.append("00");
        }
        // The selected week days are packed by getDecimalWeek and written as two hex digits. "00"
        // is treated elsewhere as a one-time schedule.
        tmp.append(String.format("%02x", ScheduleHelper.getInstance().getDecimalWeek(getSelectedWeekDays())))
                .append(time1).append(time2).append(loop1).append(loop2);
        // The entry string and the from/to times from ScheduleHelper are passed on together. The
        // times are used for overlap tests and the entry for its week byte.
        doScheduleCheck(tmp.toString(), ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM()), ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM()));
    }

    /**
     * Checks the new entry against existing timers, then sends it directly or behind a confirm
     * dialog. Conflict state is reset first so that an earlier check leaves nothing behind.
     */
    private void doScheduleCheck(String scheduleStr, int fromTime, int toTime) {
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;
        // Uses the Tuya SDK's cached device data so that the checks below see the latest timers.
        // If the device is not found, the values from notifyGetDeviceBeanSuccess stay in use.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (deviceBean != null) {
            boolean isOnline = deviceBean.getIsOnline();
            // An offline device only triggers an information dialog. The check and the send still
            // go ahead.
            if (!isOnline) {
                DialogUtil.showInformationDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.device_off_line_tip));
            }
            mDpsMap = deviceBean.getDps();
            initDeviceValue();
        }
        // A random entry clashes only if it is enabled (leading "01"), its time range overlaps,
        // and either both entries are one-time or they share at least one week day.
        if (isHaveRandomTime) {
            List<String> randList = StringUtil.getStrList(mRandomTimeStr, 12);
            for (String randTimeStr : randList) {
                // Skips a short remainder piece that cannot hold a full 12-character entry.
                if (randTimeStr.length() < 12) {
                    continue;
                }
                int _fromTime = ScheduleHelper.getInstance().getFromTimeInt(randTimeStr);
                int _toTime = ScheduleHelper.getInstance().getToTimeInt(randTimeStr);
                boolean _isHaveIntersection = ScheduleHelper.getInstance().haveIntersection(_fromTime, _toTime, fromTime, toTime);
                if (_isHaveIntersection) {
                    if (randTimeStr.substring(0, 2).equalsIgnoreCase("01")) {
                        // Characters 2–4 hold the week byte, and "00" means one-time. Two one-time
                        // entries whose times overlap clash without comparing days.
                        if (randTimeStr.substring(2, 4).equals("00") && scheduleStr.substring(2, 4).equals("00")) {
                            mRandomConflictTimes.add(randTimeStr);
                        } else {
                            List<String> _rTimeStrList = new ArrayList<>();
                            if (randTimeStr.substring(2, 4).equals("00")) {
                                _rTimeStrList = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                _rTimeStrList = ScheduleHelper.getInstance().getWeekList(randTimeStr.substring(2, 4));
                            }
                            List<String> _rSaveTimeList = new ArrayList<>();
                            if (scheduleStr.substring(2, 4).equals("00")) {
                                _rSaveTimeList = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                _rSaveTimeList = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2, 4));
                            }
                            // Day lists are compared from index 1 on, so index 0 never counts. The
                            // first day set in both lists records the entry once and stops the
                            // loop.
                            for(int dayIndex = 1; dayIndex < _rTimeStrList.size(); dayIndex++) {
                                String dayValue = _rTimeStrList.get(dayIndex);
                                if(dayValue.equals("1")) {
                                    String saveDayValue = _rSaveTimeList.get(dayIndex);
                                    if(saveDayValue.equals("1")){
                                        mRandomConflictTimes.add(randTimeStr);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Same rules as for random timers, but for 20-character cycle entries. The new entry's day
        // list is built here from binary strings instead of getWeekList.
        if (isHaveCycleTime) {
            List<String> cycleList = StringUtil.getStrList(mCycleTimeStr, 20);
            for (String cycleTimeStr : cycleList) {
                if (cycleTimeStr.length() < 20) {
                    continue;
                }
                int _fromTime = ScheduleHelper.getInstance().getFromTimeInt(cycleTimeStr);
                int _toTime = ScheduleHelper.getInstance().getToTimeInt(cycleTimeStr);
                boolean _isHaveIntersection = ScheduleHelper.getInstance().haveIntersection(_fromTime, _toTime, fromTime, toTime);
                if (_isHaveIntersection) {
                    if (cycleTimeStr.substring(0, 2).equalsIgnoreCase("01")) {
                        if (cycleTimeStr.substring(2, 4).equals("00") && scheduleStr.substring(2, 4).equals("00")) {
                            mCycleConflictTimes.add(cycleTimeStr);
                        } else {
                            List<String> _cTimeStrList = new ArrayList<>();
                            if (cycleTimeStr.substring(2, 4).equals("00")) {
                                _cTimeStrList = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                _cTimeStrList = ScheduleHelper.getInstance().getWeekList(cycleTimeStr.substring(2, 4));
                            }
                            List<String> _cSaveTimeList = new ArrayList<>();
                            if (scheduleStr.substring(2, 4).equals("00")) {
                                String onceStr = DeviceHelper.getInstance().getOnceStr();
                                // The once value is parsed as decimal, unlike the week byte below,
                                // which is parsed as hex.
                                String binaryStr = Integer.toBinaryString(Integer.parseInt(onceStr));
                                binaryStr = DeviceHelper.getInstance().addZeroForNum(binaryStr, 8);
                                _cSaveTimeList = StringUtil.getStrList(binaryStr, 1);
                            } else {
                                String cellWeekStr = scheduleStr.substring(2, 4);
                                // For example, week byte "7f" is 127, which is "1111111" in
                                // binary. Padded to 8 digits by addZeroForNum and split into
                                // single characters, it gives one flag per position.
                                String binaryStr = Integer.toBinaryString(Integer.parseInt(cellWeekStr, 16));
                                binaryStr = DeviceHelper.getInstance().addZeroForNum(binaryStr, 8);
                                _cSaveTimeList = StringUtil.getStrList(binaryStr, 1);
                            }
                            // Index 0 of the padded binary list is skipped, matching the
                            // random-timer loop.
                            for(int dayIndex = 1; dayIndex < _cTimeStrList.size(); dayIndex++) {
                                String dayValue = _cTimeStrList.get(dayIndex);
                                if(dayValue.equals("1")) {
                                    String saveDayValue = _cSaveTimeList.get(dayIndex);
                                    if(saveDayValue.equals("1")){
                                        mCycleConflictTimes.add(cycleTimeStr);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Compares the countdown window, from now to now plus the countdown, with the schedule's
        // range.
        if (mCountDownTime > 0) { // is have countdown
            // Time of day in seconds. For example, 14:05:30 gives 50730.
            int currentTime = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
            int countDownTime = mCountDownTime + currentTime;
            // fromTime and toTime are multiplied by 60 so they use the same seconds scale as the
            // countdown window.
            boolean _isHaveIntersection = ScheduleHelper.getInstance().haveIntersection(currentTime, countDownTime, fromTime * 60, toTime * 60);
            if (_isHaveIntersection) {
                // A repeating schedule clashes only if one of its days is set in getTodayWeek. A
                // one-time schedule ("00") clashes as soon as the times overlap.
                if (!scheduleStr.substring(2, 4).equals("00")) {
                    List<String> _rSaveTimeList = new ArrayList<>();
                    if (scheduleStr.substring(2, 4).equals("00")) {
                        _rSaveTimeList = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        _rSaveTimeList = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2, 4));
                    }
                    List<String> todayList = ScheduleHelper.getInstance().getTodayWeek();
                    boolean _isHaveConflict = false;
                    for(int dayIndex = 1; dayIndex < _rSaveTimeList.size(); dayIndex++) {
                        String dayValue = _rSaveTimeList.get(dayIndex);
                        if(dayValue.equals("1")) {
                            String saveDayValue = todayList.get(dayIndex);
                            if(saveDayValue.equals("1")){
                                _isHaveConflict = true;
                                break;
                            }
                        }
                    }
                    if (_isHaveConflict) {
                        isHaveCountDownConflict = true;
                    }
                } else { // 今天已被占用
                    isHaveCountDownConflict = true;
                }
            }
        }
        // Any clash in the three groups sends the flow through the confirm dialog.
        boolean isHaveAnyConflict = false;
        if (mCycleConflictTimes.size() > 0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict) {
            isHaveAnyConflict = true;
        }
        if (isHaveAnyConflict) {
            List<String> warnings = new ArrayList<>();
            if (mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    warnings.add(mRandomConflictTimes.get(i));
                }
            }
            if (mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    warnings.add(mCycleConflictTimes.get(i));
                }
            }
            if (isHaveCountDownConflict) {
                warnings.add("COUNTDOWN");
            }
            // The warnings list holds random clashes first, then cycle clashes, then the
            // "COUNTDOWN" marker.
            DialogUtil.showRc(ScheduleCycleActivity.this, warnings, getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.cancel_upper_case), getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {
                        @Override
                        public void onClickRight() {
                            // Disables each clashing entry by replacing its "01" flag with "00".
                            // replace changes every place the entry's text occurs in the string.
                            for (int c = 0; c < mCycleConflictTimes.size(); c++) {
                                String cycleConflictTime = mCycleConflictTimes.get(c);
                                mCycleTimeStr = mCycleTimeStr.replace(cycleConflictTime, String.format("%s%s", "00", cycleConflictTime.substring(2)));
                            }

                            for (int c = 0; c < mRandomConflictTimes.size(); c++) {
                                String cycleConflictTime = mRandomConflictTimes.get(c);
                                mRandomTimeStr = mRandomTimeStr.replace(cycleConflictTime, String.format("%s%s", "00", cycleConflictTime.substring(2)));
                            }
                            // The new entry is appended only after the old ones have been
                            // disabled, so the disabling leaves it untouched.
                            mCycleTimeStr = mCycleTimeStr + scheduleStr;
                            // A clashing countdown is cleared through the presenter before the
                            // timer strings are sent.
                            if (isHaveCountDownConflict) {
                                mScheduleCyclePresenter.setDeviceTimer(0);
                            }
                            // Both random and cycle timer strings are sent because either may have
                            // had entries disabled. Each is base64-encoded under its data point
                            // id.
                            Map<String, Object> newTimerDps = new HashMap<>();
                            String random_id = DeviceHelper.getInstance().getRandomTime_id();
                            newTimerDps.put(random_id, DeviceHelper.getInstance().base64Encode(mRandomTimeStr));
                            String cycle_id = DeviceHelper.getInstance().getCycleTime_id();
                            newTimerDps.put(cycle_id, DeviceHelper.getInstance().base64Encode(mCycleTimeStr));
                            mScheduleCyclePresenter.setDeviceSchedules(newTimerDps);
                        }

                        @Override
                        public void onClickLeft() {
                            // Cancel keeps user-chosen loop lengths but drops derived ones, so the
                            // next attempt recomputes them from the wheels.
                            if (isCommonTime) {
                                loopOn = 0;
                                loopOff = 0;
                                isCommonTime = false;
                            }
                        }
                    });
        } else {
            // With no clash, the random timers are unchanged and only the cycle data point is
            // sent, with the new entry appended.
            doSchedule(mCycleTimeStr + scheduleStr);
        }
    }

    /**
     * Sends a single cycle timer data point, base64-encoded, through the presenter.
     */
    private void doSchedule(String cycleScheduleStr) {
        String cycle_id = DeviceHelper.getInstance().getCycleTime_id();
        mScheduleCyclePresenter.setDeviceSchedule(cycle_id, DeviceHelper.getInstance().base64Encode(cycleScheduleStr));
    }

    private void setupFromAndToTime() {
        mFromHourWheelAdapter = new HourWheelAdapter();
        mFromMinutesWheelAdapter = new MinutesWheelAdapter();

        wheelCsFromStartHour.setAdapter(mFromHourWheelAdapter);
        wheelCsFromStartHour.setCurrentItem(DateUtil.getHour());
        wheelCsFromStartMinutes.setAdapter(mFromMinutesWheelAdapter);
        wheelCsFromStartMinutes.setCurrentItem(DateUtil.getMinute());

        mToHourWheelAdapter = new HourWheelAdapter();
        mToMinutesWheelAdapter = new MinutesWheelAdapter();

        wheelCsToStartHour.setAdapter(mToHourWheelAdapter);
        wheelCsToStartHour.setCurrentItem(DateUtil.getHour());
        wheelCsToStartMinutes.setAdapter(mToMinutesWheelAdapter);
        wheelCsToStartMinutes.setCurrentItem(DateUtil.getMinute());

        // Posted to run after the wheel is laid out, when its item height is known.
        wheelCsFromStartHour.post(new Runnable() {
            @Override
            public void run() {
                updateFromAndToView();
            }
        });

        // Any change on the four wheels refreshes the "+1 Day" hint.
        wheelCsFromStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                calculateOneDay();
            }
        });
        wheelCsFromStartMinutes.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                calculateOneDay();
            }
        });
        wheelCsToStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                calculateOneDay();
            }
        });
        wheelCsToStartMinutes.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                calculateOneDay();
            }
        });
    }

    private void showErrorTip(String errorStr) {
        DialogUtil.showSingleBtnDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip), errorStr, R.string.confirm, false, new DialogUtil.OnClickSingleButtonListener() {
            @Override
            public void onClick() {
            }
        });
    }

    /**
     * The end time counts as the next day only when it is strictly earlier than the start. Equal
     * times count as the same day, with a span of zero.
     */
    private boolean isOverOneDay() {
        int total1 = getFromCurrentH() * 60 + getFromCurrentM();

        int total2 = getToCurrentH() * 60 + getToCurrentM();

        boolean isOverOneDay = total1 > total2;

        return isOverOneDay;
    }

    /**
     * Shows "+1 Day" beside the end time when the range wraps past midnight, and clears it
     * otherwise.
     */
    private void calculateOneDay() {
        boolean isOverOneDay = isOverOneDay();
        tvDay2.setText(isOverOneDay ? "+1 Day" : "");
    }

    /**
     * The screen starts with On selected, and the tag is set so setTimer's cast has a value.
     */
    private void setupSwitchBtn() {
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
    }

    private void switchBtnOnAndOff(boolean isOn) {
        if (isOn) {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_text));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_red_state_list_radius_24);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_white_state_list_radius);
        } else {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_text));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_white_state_list_radius);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_red_state_list_radius_24);
        }
    }

    /**
     * Returns 0 when the wheel or its adapter is not bound yet. Otherwise the adapter maps the
     * wheel index to an hour.
     */
    private int getFromCurrentH() {
        if (wheelCsFromStartHour == null || mFromHourWheelAdapter == null) {
            return 0;
        }
        return mFromHourWheelAdapter.getValue(wheelCsFromStartHour.getCurrentItem());
    }

    private int getFromCurrentM() {
        if (wheelCsFromStartMinutes == null || mFromMinutesWheelAdapter == null) {
            return 0;
        }
        return mFromMinutesWheelAdapter.getValue(wheelCsFromStartMinutes.getCurrentItem());
    }

    private int getToCurrentH() {
        if (wheelCsToStartHour == null || mToHourWheelAdapter == null) {
            return 0;
        }
        return mToHourWheelAdapter.getValue(wheelCsToStartHour.getCurrentItem());
    }

    private int getToCurrentM() {
        if (wheelCsToStartMinutes == null || mToMinutesWheelAdapter == null) {
            return 0;
        }
        return mToMinutesWheelAdapter.getValue(wheelCsToStartMinutes.getCurrentItem());
    }

    /**
     * True when the range spans more than offsetTime minutes, counting a wrap past midnight. For
     * example, 23:59 to 00:01 gives 1 + 1440 − 1439 = 2. 10:00 to 10:01 gives 1, and equal times
     * give 0.
     */
    private boolean validTime(int offsetTime) {
        boolean isOverOneDay = isOverOneDay();

        int total1 = getFromCurrentH() * 60 + getFromCurrentM();

        int total2 = getToCurrentH() * 60 + getToCurrentM();

        if (isOverOneDay) {
            total2 += 24 * 60;
        }
        return total2 - total1 > offsetTime;
    }

    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    /**
     * Loads the device's timer strings and countdown into the fields that doScheduleCheck reads.
     */
    @Override
    public void notifyGetDeviceBeanSuccess(DeviceBean deviceBean) {
        mDpsMap = deviceBean.getDps();
        initDeviceValue();
    }

    @Override
    public void notifyCreateDeviceScheduleSuccess() {
        DeviceScheduleActivity.toDeviceScheduleActivity(this, mDeviceId, false);
        finish();
    }

    /**
     * Clears derived loop lengths, as cancel does, so a retry recomputes them. The error text is
     * then shown as a toast.
     */
    @Override
    public void notifyCreateDeviceScheduleFail(String errorCode, String errorInfo) {
        if (isCommonTime) {
            loopOn = 0;
            loopOff = 0;
            isCommonTime = false;
        }
        ErrorHandleUtil.toastTuyaError(this, errorInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void backEvent() {
        finish();
    }

    @Override
    public void rightEvent() {
        // Requires a range longer than one minute. Otherwise it shows an error dialog and builds
        // nothing.
        if (validTime(1)) {
            setTimer();
        } else {
            showErrorTip(getResources().getString(R.string.cycle_timer_one_minute));
        }
    }
}
