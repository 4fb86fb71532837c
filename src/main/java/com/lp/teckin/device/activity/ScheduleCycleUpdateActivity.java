/*
 * Edits one existing cycle timer on a device, given the device id and the timer's 20-character hex
 * entry. The entry is unpacked into the time wheels, the day selector, the on/off switch and the
 * loop lengths. On save, the entry is repacked in the same layout and checked for overlap with the
 * device's random timers, its other cycle timers and any running countdown. The old entry is then
 * removed from the device's cycle-timer string, the new one is appended, and the result is written
 * back through the presenter. When the new timer is enabled and overlaps something, the user must
 * first confirm that the conflicting timers are switched off.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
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

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lp.network.base.bean.StateCode;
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
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.StringUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter reports back through the IScheduleCycleView callbacks at the end of the class.
 * Save requests are sent from doScheduleCheck and doSchedule.
 */
public class ScheduleCycleUpdateActivity extends BaseActivity implements IScheduleCycleView {

    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.swvCreateSchedule)
    SelectWeekView swvCreateSchedule;
    @BindView(R.id.btnCreateScheduleOff)
    TextView btnCreateScheduleOff;
    @BindView(R.id.btnCreateScheduleOn)
    TextView btnCreateScheduleOn;
    @BindView(R.id.wheelCsFromStartHour)
    WheelView wheelCsFromStartHour;
    @BindView(R.id.wheelCsFromStartMinutes)
    WheelView wheelCsFromStartMinutes;
    @BindView(R.id.tvFromLabel)
    TextView tvFromLabel;
    @BindView(R.id.wheelCsToStartHour)
    WheelView wheelCsToStartHour;
    @BindView(R.id.wheelCsToStartMinutes)
    WheelView wheelCsToStartMinutes;
    @BindView(R.id.tvToLabel)
    TextView tvToLabel;
    @BindView(R.id.tvDay1)
    TextView tvDay1;
    @BindView(R.id.tvDay2)
    TextView tvDay2;
    @BindView(R.id.tvCreateLooper)
    TextView tvCreateLooper;
    @BindView(R.id.btnCreateLooper)
    ImageView btnCreateLooper;

    /**
     * Values stored as the tag of btnCreateScheduleOn; setTimer reads that tag to choose the
     * leading "01" or "00" flag of the entry.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;

    private static final String INTENT_KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    private static final String INTENT_KEY_UPDATE_TIME = "INTENT_KEY_UPDATE_TIME";

    /**
     * Created in initData, so any click or callback that reaches the presenter must come after
     * initData has run.
     */
    private IScheduleCyclePresenter mScheduleCyclePresenter;
    private String mDeviceId;
    /**
     * The hex entry being edited, laid out as flag(0-2), week byte(2-4), start minutes(4-8), end
     * minutes(8-12), on length(12-16), off length(16-20). doScheduleCheck also uses it to find and
     * remove the old entry.
     */
    private String mUpdateTime;
    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;
    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;
    /**
     * loopOn and loopOff are in seconds. They are 0 until set from the edited entry or from the
     * loop-setting screen, and saving is refused while either is 0.
     */
    private int loopOn;
    private int loopOff;
    private Map<String, Object> mDpsMap;

    /**
     * The flags and strings below are refreshed by initDeviceValue from mDpsMap. doScheduleCheck
     * then edits mCycleTimeStr and mRandomTimeStr in place before encoding them.
     */
    private boolean isHaveCycleTime;
    private String mCycleTimeStr = "";
    private boolean isHaveRandomTime;
    private String mRandomTimeStr = "";
    private int mCountDownTime;
    /**
     * Set by doScheduleCheck when the new window overlaps the running countdown on a shared day. A
     * confirmed save then cancels the countdown.
     */
    boolean isHaveCountDownConflict;
    /**
     * Entries found in conflict by the last doScheduleCheck call; they are cleared at the start of
     * each check.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();

    /**
     * Starts the editor. updateTime must be the existing entry string, because initSelect takes
     * substrings of it right away.
     */
    public static void toScheduleCycleUpdateActivity(Activity context, String deviceId, String updateTime) {
        Intent intent = new Intent(context, ScheduleCycleUpdateActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE_ID, deviceId);
        intent.putExtra(INTENT_KEY_UPDATE_TIME, updateTime);
        context.startActivity(intent);
    }

    /**
     * Order matters: ButterKnife must bind the views before initView touches them. initView must
     * create the wheel adapters before initData's initSelect moves the wheels.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_shedule_cycle);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.define_black);
        tvTitle.setText(R.string.cycle_timer);
        setupSwitchBtn();
        setupFromAndToTime();
    }

    private void initData() {
        // Without an intent there is no device id or entry to edit, so the screen closes at once.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra(INTENT_KEY_DEVICE_ID);
        mUpdateTime = getCurrentIntent().getStringExtra(INTENT_KEY_UPDATE_TIME);
        // getDeviceBean only starts the load; mDpsMap is filled later in
        // notifyGetDeviceBeanSuccess. initSelect meanwhile fills the controls from the entry
        // itself.
        mScheduleCyclePresenter = new ScheduleCyclePresenter(this, mDeviceId);
        mScheduleCyclePresenter.getDeviceBean(mDeviceId);
        initSelect();
    }

    /**
     * Reads the current random-timer, cycle-timer and countdown data points from mDpsMap. A string
     * or countdown value is overwritten only when its data point is present, so a missing one
     * keeps the value already held.
     */
    private void initDeviceValue() {
        isHaveCycleTime = DeviceHelper.getInstance().isHaveCycleTime(mDpsMap);
        if (isHaveCycleTime) {
            mCycleTimeStr = DeviceHelper.getInstance().getCycleTime(mDpsMap);
        }
        isHaveRandomTime = DeviceHelper.getInstance().isHaveRandomTime(mDpsMap);
        if (isHaveRandomTime) {
            mRandomTimeStr = DeviceHelper.getInstance().getRandomTime(mDpsMap);
        }
        if (DeviceHelper.getInstance().isHaveCountDown(mDpsMap)) {
            mCountDownTime = DeviceHelper.getInstance().getCountDownTime(mDpsMap);
        }
    }

    /**
     * Result of the loop-length screen started with request code 16 in onViewClick; other codes
     * and non-OK results fall through to the superclass only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16:
                    ArrayList<Integer> looperTimes = null;
                    if (data != null) {
                        looperTimes = data.getIntegerArrayListExtra("INTENT_KEY_CUSTOM_TIME_LEN");
                    }
                    // Fewer than two values resets both lengths to 0, so the save check on ivRight
                    // then refuses with the one-minute tip.
                    if (looperTimes == null || looperTimes.size() <= 1) {
                        loopOn = 0;
                        loopOff = 0;
                    } else {
                        loopOn = looperTimes.get(0);
                        loopOff = looperTimes.get(1);
                    }
                    setLooperTimer();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Swaps the "create loop" icon for a text label describing the current on and off lengths.
     */
    private void setLooperTimer() {
        btnCreateLooper.setVisibility(View.GONE);
        tvCreateLooper.setVisibility(View.VISIBLE);
        tvCreateLooper.setText(ScheduleHelper.getInstance().getCycleTimerTurnOffDes(loopOn, loopOff));
    }

    /**
     * ivRight is the save action: both loop lengths must be set and the time window must pass
     * validTime before setTimer runs.
     */
    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btnCreateScheduleOff, R.id.btnCreateScheduleOn, R.id.btnShowLooperDesc,
            R.id.btnCreateLooper, R.id.tvCreateLooper})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnCreateScheduleOff:
            case R.id.btnCreateScheduleOn:
                // The tag is updated before the colours, so the state that setTimer reads always
                // matches what the user last tapped.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            case R.id.btnShowLooperDesc:
                LoopTimerDescriptionActivity.toLoopTimerDescriptionActivity(this);
                break;
            case R.id.btnCreateLooper:
            case R.id.tvCreateLooper:
                // Passes the current lengths in seconds along with request code 16, which
                // onActivityResult matches.
                LoopTimerSettingActivity.toLoopTimerSettingActivity(this, loopOn, loopOff, 16);
                break;
            case R.id.ivRight:
                // Any zero loop length stops here with the tip and skips the window check.
                if (loopOn > 0 && loopOff > 0) {

                } else {
                    showErrorTip(getResources().getString(R.string.cycle_timer_one_minute));
                    break;
                }
                // A window of one minute or less, after midnight wrap, is rejected with the same
                // tip.
                boolean time = validTime(1);
                if (time) {
                    setTimer();
                } else {
                    showErrorTip(getResources().getString(R.string.cycle_timer_one_minute));
                }
                break;
        }
    }

    /**
     * Sizes the From/To labels and the two day labels to one wheel row plus 2 pixels so they line
     * up with the wheel items. It runs through post so the wheel has been laid out and its item
     * height is known.
     */
    private void updateFromAndToView() {
        LogUtil.d("-->> DorbevoCreateDetectionScheduleActivity updateFromAndToView height=" + wheelCsFromStartHour.getItemHeight());

        int h = (int) wheelCsFromStartHour.getItemHeight() + 2;
        ViewGroup.LayoutParams fromLabelLayoutParams = tvFromLabel.getLayoutParams();
        fromLabelLayoutParams.height = (int) wheelCsFromStartHour.getItemHeight() + 2;
        tvFromLabel.setLayoutParams(fromLabelLayoutParams);
        ViewGroup.LayoutParams toLabelLayoutParams = tvToLabel.getLayoutParams();
        toLabelLayoutParams.height = h;
        tvToLabel.setLayoutParams(toLabelLayoutParams);
        ViewGroup.LayoutParams day1LayoutParams = tvDay1.getLayoutParams();
        day1LayoutParams.height = h;
        tvDay1.setLayoutParams(day1LayoutParams);
        ViewGroup.LayoutParams day2LayoutParams = tvDay2.getLayoutParams();
        day2LayoutParams.height = h;
        tvDay2.setLayoutParams(day2LayoutParams);
    }

    /**
     * Packs the chosen settings into a 20-character hex entry. Example: on, week byte 0x7f, 08:30
     * to 17:00, on and off 1800 seconds gives "01" + "7f" + "01fe" + "03fc" + "001e" + "001e".
     */
    private void setTimer() {
        // Start and end are minutes since midnight, in four hex digits; 08:30 is 8*60+30 = 510,
        // which is "01fe".
        String strStart = String.format("%04x", getFromCurrentH() * 60 + getFromCurrentM());
        String strEnd = String.format("%04x", getToCurrentH() * 60 + getToCurrentM());
        // Seconds are divided back to minutes, the reverse of the conversion in initSelect; 1800 /
        // 60 = 30 becomes "001e".
        String strOn = String.format("%04x", loopOn / 60);
        String strOff = String.format("%04x", loopOff / 60);
        StringBuffer cycleStrBuffer = new StringBuffer();
        // The tag is always an Integer, set in setupSwitchBtn and onViewClick.
        if ((Integer) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            cycleStrBuffer.append("01");
        } else {
            cycleStrBuffer.append("00");
        }
        // The selected days are turned into one byte by DeviceHelper and written as two hex
        // digits; doScheduleCheck treats "00" as a one-time timer.
        cycleStrBuffer.append(String.format("%02x", DeviceHelper.getInstance().getDecimalWeek(getSelectedWeekDays())));
        cycleStrBuffer.append(strStart);
        cycleStrBuffer.append(strEnd);
        cycleStrBuffer.append(strOn);
        cycleStrBuffer.append(strOff);

        // The packed entry decides the enabled flag and days of the check, while the from and to
        // values from ScheduleHelper are used for the overlap tests.
        doScheduleCheck(cycleStrBuffer.toString(),
                ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM()),
                ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM()));
    }

    /**
     * Checks the new entry against the device's timers and saves it. Overlap in time alone is not
     * enough: the other timer must be enabled ("01"), and either both are one-time (week "00") or
     * their day bits share a set bit. The device is re-read here so the check uses the latest data
     * points.
     */
    private void doScheduleCheck(String SchecheduleStr, int timeStart, int timeEnd) {
        // Cleared first so a second save tap does not carry conflicts over from the previous
        // check.
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;
        // Taken from the SDK's local data cache. When it returns null, mDpsMap keeps whatever
        // notifyGetDeviceBeanSuccess stored.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (deviceBean != null) {
            // An offline device only triggers an information dialog; the check and the save
            // request still go ahead.
            if (!deviceBean.getIsOnline()) {
                DialogUtil.showInformationDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip),
                        getResources().getString(R.string.device_off_line_tip));
            }
            mDpsMap = deviceBean.getDps();
        }
        initDeviceValue();
        // Conflicts with enabled random timers
        if (isHaveRandomTime) {
            // Random timers are stored back to back in 12-character entries, and a shorter
            // leftover piece is skipped.
            List<String> randomList = StringUtil.getStrList(mRandomTimeStr, 12);
            for (String randomStr : randomList) {
                if (randomStr.length() < 12) {
                    continue;
                }
                int randomB1 = ScheduleHelper.getInstance().getFromTimeInt(randomStr);
                int randomE1 = ScheduleHelper.getInstance().getToTimeInt(randomStr);
                boolean isHaveIntersection1 = ScheduleHelper.getInstance().haveIntersection(randomB1, randomE1, timeStart, timeEnd);
                if (isHaveIntersection1) {
                    // Disabled random timers never conflict.
                    if (randomStr.substring(0, 2).equalsIgnoreCase("01")) {
                        // Two one-time timers whose windows overlap conflict without any day
                        // check.
                        if (randomStr.substring(2, 4).equals("00") && SchecheduleStr.substring(2, 4).equals("00")) {
                            mRandomConflictTimes.add(randomStr);
                        } else {
                            // A weekly entry's hex byte is parsed, written as binary and brought
                            // to 8 characters, then split into single "0"/"1" characters. One-time
                            // entries use ScheduleHelper's one-time list instead.
                            List<String> scheduleWeekList1 = randomStr.substring(2, 4).equals("00") ? ScheduleHelper.getInstance().getOnceWeekList() : StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(randomStr.substring(2, 4), 16)), 8), 1);
                            List<String> scheduleWeekList2 = new ArrayList<>();
                            if (SchecheduleStr.substring(2, 4).equals("00")) {
                                scheduleWeekList2 = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(DeviceHelper.getInstance().getOnceStr())), 8), 1);
                            }
                            else {
                                scheduleWeekList2 = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(SchecheduleStr.substring(2, 4), 16)), 8), 1);
                            }
                            boolean isHaveSameDay = false;
                            // Index 0, the top of the eight characters, is skipped, so only
                            // positions 1 to 7 are compared; one shared "1" is enough for a
                            // conflict.
                            for (int p2 = 1; p2 < scheduleWeekList1.size(); p2++) {
                                if (scheduleWeekList1.get(p2).equals("1") && scheduleWeekList2.get(p2).equals("1")) {
                                    isHaveSameDay = true;
                                    break;
                                }
                            }
                            if (isHaveSameDay) {
                                mRandomConflictTimes.add(randomStr);
                            }
                        }
                    }
                }
            }

        }
        // Conflicts with other enabled cycle timers, skipping the one being edited
        if (isHaveCycleTime) {
            // Cycle timers are 20-character entries; a shorter leftover piece is skipped.
            List<String> cycleList = StringUtil.getStrList(mCycleTimeStr, 20);
            for (String cycleStr : cycleList) {
                if (cycleStr.length() < 20) {
                    continue;
                }
                // The entry being edited is skipped, since the new entry replaces it and must not
                // count as its own conflict.
                if (cycleStr.equals(mUpdateTime)) {
                    continue;
                }
                int cycleB1 = ScheduleHelper.getInstance().getFromTimeInt(cycleStr);
                int cycleE1 = ScheduleHelper.getInstance().getToTimeInt(cycleStr);
                boolean isHaveIntersection2 = ScheduleHelper.getInstance().haveIntersection(cycleB1, cycleE1, timeStart, timeEnd);
                if (isHaveIntersection2) {
                    if (cycleStr.substring(0, 2).equalsIgnoreCase("01")) {
                        // Same rules as for random timers, except that the day lists come from
                        // ScheduleHelper.getWeekList.
                        if (cycleStr.substring(2, 4).equals("00") && SchecheduleStr.substring(2, 4).equals("00")) {
                            mCycleConflictTimes.add(cycleStr);
                        } else {
                            List<String> scheduleWeekList1 = new ArrayList<>();
                            if (cycleStr.substring(2, 4).equals("00")) {
                                scheduleWeekList1 = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                scheduleWeekList1 = ScheduleHelper.getInstance().getWeekList(cycleStr.substring(2, 4));
                            }
                            List<String> scheduleWeekList2 = new ArrayList<>();
                            if (SchecheduleStr.substring(2, 4).equals("00")) {
                                scheduleWeekList2 = ScheduleHelper.getInstance().getOnceWeekList();
                            } else {
                                scheduleWeekList2 = ScheduleHelper.getInstance().getWeekList(SchecheduleStr.substring(2, 4));
                            }
                            boolean isHaveSameDay = false;
                            for (int p2 = 1; p2 < scheduleWeekList1.size(); p2++) {
                                if (scheduleWeekList1.get(p2).equals("1") && scheduleWeekList2.get(p2).equals("1")) {
                                    isHaveSameDay = true;
                                    break;
                                }
                            }
                            if (isHaveSameDay) {
                                mCycleConflictTimes.add(cycleStr);
                            }
                        }
                    }
                }
            }
        }
        // Conflict with a running countdown (times in seconds)
        if (mCountDownTime > 0) {
            // SS is now in seconds since midnight and SE is when the countdown ends. For example,
            // 10:00:00 with 600 seconds left gives 36000 to 36600.
            int SS = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
            int SE = SS + mCountDownTime;
            // timeStart and timeEnd are multiplied by 60 to match SS and SE, which count seconds.
            boolean isHaveIntersection4 = ScheduleHelper.getInstance().haveIntersection(SS, SE, timeStart * 60, timeEnd * 60);
            if (isHaveIntersection4) {
                // A one-time timer that overlaps the countdown window conflicts directly. A weekly
                // one conflicts only if one of its day bits matches today's list.
                if (SchecheduleStr.substring(2, 4).equals("00")) {
                    isHaveCountDownConflict = true;
                } else {
                    List<String> scheduleWeekList1 = new ArrayList<>();
                    if (SchecheduleStr.substring(2, 4).equals("00")) {
                        scheduleWeekList1 = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        scheduleWeekList1 = ScheduleHelper.getInstance().getWeekList(SchecheduleStr.substring(2, 4));
                    }
                    List<String> scheduleWeekList2 = ScheduleHelper.getInstance().getTodayWeek();
                    boolean isHaveSameDay = false;
                    for (int p2 = 1; p2 < scheduleWeekList1.size(); p2++) {
                        if (scheduleWeekList1.get(p2).equals("1") && scheduleWeekList2.get(p2).equals("1")) {
                            isHaveSameDay = true;
                            break;
                        }
                    }
                    if (isHaveSameDay) {
                        isHaveCountDownConflict = true;
                    }
                }
            }
        }

        // A disabled new timer never triggers the dialog, even when it overlaps other timers; it
        // is saved directly in the else branch.
        if (SchecheduleStr.substring(0, 2).equalsIgnoreCase("01") && (mCycleConflictTimes.size() > 0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict)) {
            List<String> li = new ArrayList<>();

            if (mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    li.add(mRandomConflictTimes.get(i));
                }
            }
            if (mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    li.add(mCycleConflictTimes.get(i));
                }
            }
            if (isHaveCountDownConflict) {
                // A marker added to the list shown in the dialog in place of a timer entry.
                li.add("COUNTDOWN");
            }
            // Cancel leaves the device unchanged and the screen open; only confirm writes
            // anything.
            DialogUtil.showRc(this, li,
                    getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.cancel_upper_case),
                    getResources().getString(R.string.confirm_upper_case),
                    new DialogUtil.OnClickListConfirmButtonListener() {
                        // Does nothing, so the edit is simply not saved.
                        @Override
                        public void onClickLeft() {

                        }

                        @Override
                        public void onClickRight() {
                            // Disable the conflicting timers
                            for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                                String localStr = mCycleConflictTimes.get(i);
                                // Turns each conflicting entry off by rewriting its leading "01"
                                // to "00". String.replace changes every identical copy inside the
                                // string.
                                mCycleTimeStr = mCycleTimeStr.replace(localStr, String.format("%s%s", "00", localStr.substring(2)));
                            }
                            for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                                String localStr = mRandomConflictTimes.get(i);
                                mRandomTimeStr = mRandomTimeStr.replace(localStr, String.format("%s%s", "00", localStr.substring(2)));
                            }
                            // Replace the edited cycle timer with the new one
                            mCycleTimeStr = mCycleTimeStr.replace(mUpdateTime, "");
                            // The new entry always goes at the end of the cycle string, after the
                            // old entry (and any identical copy) has been removed.
                            mCycleTimeStr = mCycleTimeStr + SchecheduleStr;
                            if (isHaveCountDownConflict) {
                                // Setting the countdown to 0 ends the running countdown that was
                                // listed as a conflict.
                                mScheduleCyclePresenter.setDeviceTimer(0);
                            }

                            Map<String, Object> dpsMap = new HashMap<>();
                            // Both strings are sent in one map, base64-encoded, so the disabled
                            // conflicts and the new cycle entry are saved together.
                            dpsMap.put(DeviceHelper.getInstance().getRandomTime_id(), DeviceHelper.getInstance().base64Encode(mRandomTimeStr));
                            dpsMap.put(DeviceHelper.getInstance().getCycleTime_id(), DeviceHelper.getInstance().base64Encode(mCycleTimeStr));

                            // Hidden again by the presenter's success or failure callback.
                            showLoadingDialog(false);
                            mScheduleCyclePresenter.setDeviceSchedules(dpsMap);
                        }
                    });
        } else {
            // Without conflicts, only the cycle-timer data point is rewritten: old entry out, new
            // entry appended.
            mCycleTimeStr = mCycleTimeStr.replace(mUpdateTime, "");
            doSchedule(mCycleTimeStr + SchecheduleStr);
        }
    }

    /**
     * Sends one data point, keyed by the cycle-timer id, with its value base64-encoded; the result
     * arrives in notifyCreateDeviceSchedule*.
     */
    private void doSchedule(String scheduleStr) {
        String codeKey = DeviceHelper.getInstance().getCycleTime_id();
        showLoadingDialog(false);
        mScheduleCyclePresenter.setDeviceSchedule(codeKey, DeviceHelper.getInstance().base64Encode(scheduleStr));
    }

    /**
     * Each wheel gets its own adapter and starts at item 0. initSelect later moves the wheels to
     * the edited entry's times.
     */
    private void setupFromAndToTime() {
        mFromHourWheelAdapter = new HourWheelAdapter();
        mFromMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelCsFromStartHour.setAdapter(mFromHourWheelAdapter);
        wheelCsFromStartHour.setCurrentItem(0);
        wheelCsFromStartMinutes.setAdapter(mFromMinutesWheelAdapter);
        wheelCsFromStartMinutes.setCurrentItem(0);

        mToHourWheelAdapter = new HourWheelAdapter();
        mToMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelCsToStartHour.setAdapter(mToHourWheelAdapter);
        wheelCsToStartHour.setCurrentItem(0);
        wheelCsToStartMinutes.setAdapter(mToMinutesWheelAdapter);
        wheelCsToStartMinutes.setCurrentItem(0);

        // Deferred until the wheel has been laid out, so updateFromAndToView reads a real item
        // height.
        wheelCsFromStartHour.post(new Runnable() {
            @Override
            public void run() {
                updateFromAndToView();
            }
        });

        // Any wheel change recomputes whether the window runs past midnight and updates the "+1
        // Day" label.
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

    /**
     * Fills every control from mUpdateTime. For example, "017f01fe03fc001e001e" gives on, days
     * 0x7f, 08:30 to 17:00, and loops of 30 minutes each. It reads substrings before the length
     * check below, so the entry must be at least 20 characters.
     */
    private void initSelect() {
        wheelCsFromStartHour.setCurrentItem(ScheduleHelper.getInstance().getTimeHourInt(mUpdateTime, 4, 8));
        wheelCsFromStartMinutes.setCurrentItem(ScheduleHelper.getInstance().getTimeMinuteInt(mUpdateTime, 4, 8));
        wheelCsToStartHour.setCurrentItem(ScheduleHelper.getInstance().getTimeHourInt(mUpdateTime, 8, 12));
        wheelCsToStartMinutes.setCurrentItem(ScheduleHelper.getInstance().getTimeMinuteInt(mUpdateTime, 8, 12));
        // The raw two-digit week byte is handed to the day selector as it is.
        swvCreateSchedule.setScheduleTimerSelectedDays(mUpdateTime.substring(2, 4));
        // The on/off tag is set here to match the entry, overriding the default "on" from
        // setupSwitchBtn.
        boolean isOn = mUpdateTime.substring(0, 2).equalsIgnoreCase("01");
        btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
        switchBtnOnAndOff(isOn);
        calculateOneDay();
        // Only a complete entry carries the on and off lengths; otherwise both stay 0 and saving
        // is refused until the user sets them.
        if (!TextUtils.isEmpty(mUpdateTime) && mUpdateTime.length() >= 20) {
            String cycleOnStr = mUpdateTime.substring(12, 16);
            String cycleOffStr = mUpdateTime.substring(16, 20);
            // Stored on/off lengths are in minutes; convert to seconds
            loopOn = ((Integer.parseInt(cycleOnStr, 16) / 60 * 60) + (Integer.parseInt(cycleOnStr, 16) % 60)) * 60;
            // Both expressions reduce to minutes * 60; for example, "001e" is 30 minutes and
            // becomes 1800 seconds, which setTimer later turns back into "001e".
            loopOff = ((Integer.parseInt(cycleOffStr, 16) / 60 * 60) + (Integer.parseInt(cycleOffStr, 16) % 60)) * 60;

            int starthour = Integer.parseInt(mUpdateTime.substring(4, 8), 16);
            int starttime = Integer.parseInt(mUpdateTime.substring(8, 12), 16);
            int cyclesOnHour = Integer.parseInt(mUpdateTime.substring(12, 16), 16);
            int cyclesOffHour = Integer.parseInt(mUpdateTime.substring(16, 20), 16);

            // The loop description replaces the create icon unless the on length equals the whole
            // window and the off length equals the on length; in that case the icon stays.
            if (cyclesOnHour != ScheduleHelper.getInstance().getToTimeInt(mUpdateTime) - starthour || cyclesOffHour != cyclesOnHour) {
                setLooperTimer();
            }
        } else {
            loopOn = 0;
            loopOff = 0;
        }
    }

    /**
     * Shows a one-button dialog under the mutually-exclusive title; the button only closes it.
     */
    private void showErrorTip(String destip) {
        DialogUtil.showSingleBtnDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip),
                destip, R.string.confirm, false, new DialogUtil.OnClickSingleButtonListener() {
                    @Override
                    public void onClick() {

                    }
                });


    }

    /**
     * True only when the start is strictly later than the end, meaning the window runs past
     * midnight. Equal times give false.
     */
    private boolean isOverOneDay() {
        return (getFromCurrentH() * 60 + getFromCurrentM()) > (getToCurrentH() * 60 + getToCurrentM());
    }

    /**
     * The label is cleared whenever the window ends on the same day.
     */
    private void calculateOneDay() {
        tvDay2.setText(isOverOneDay() ? "+1 Day" : "");
    }

    /**
     * The on button's tag holds the switch state that setTimer reads. It must be set here before
     * it can run.
     */
    private void setupSwitchBtn() {
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
    }

    /**
     * Shows the chosen side with the red background and white text and the other side with the
     * white style. The tag itself is set by the callers.
     */
    private void switchBtnOnAndOff(boolean on) {
        if (on) {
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
     * Each of these four getters maps the wheel's current index through its adapter and returns 0
     * if the wheel or adapter is not yet set.
     */
    private int getFromCurrentH() {
        if (wheelCsFromStartHour != null && mFromHourWheelAdapter != null) {
            return mFromHourWheelAdapter.getValue(wheelCsFromStartHour.getCurrentItem());
        }

        return 0;
    }

    private int getFromCurrentM() {
        if (wheelCsFromStartMinutes != null && mFromMinutesWheelAdapter != null) {
            return mFromMinutesWheelAdapter.getValue(wheelCsFromStartMinutes.getCurrentItem());
        }

        return 0;
    }

    private int getToCurrentH() {
        if (wheelCsToStartHour != null && mToHourWheelAdapter != null) {
            return mToHourWheelAdapter.getValue(wheelCsToStartHour.getCurrentItem());
        }

        return 0;
    }

    private int getToCurrentM() {
        if (wheelCsToStartMinutes != null && mToMinutesWheelAdapter != null) {
            return mToMinutesWheelAdapter.getValue(wheelCsToStartMinutes.getCurrentItem());
        }

        return 0;
    }

    /**
     * Returns true only if the window is longer than minValue minutes. Despite their names,
     * fromTotalMins holds the end and toTotalMins the start. For example, 23:30 to 00:10 wraps to
     * 1450 - 1410 = 40, which is valid, while 08:00 to 08:01 gives 1, which is rejected.
     */
    private boolean validTime(int minValue) {
        if (isOverOneDay()) {
            // An end before the start is moved into the next day by adding 1440 minutes.
            int fromTotalMins = getToCurrentH() * 60 + getToCurrentM() + 24 * 60;
            int toTotalMins = getFromCurrentH() * 60 + getFromCurrentM();
            if (fromTotalMins - toTotalMins <= minValue) {
                return false;
            }
        } else {
            int fromTotalMins = getToCurrentH() * 60 + getToCurrentM();
            int toTotalMins = getFromCurrentH() * 60 + getFromCurrentM();
            if (fromTotalMins - toTotalMins <= minValue) {
                return false;
            }
        }
        return true;
    }

    /**
     * The selector's chosen days, which setTimer turns into the week byte.
     */
    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    /**
     * Result of the getDeviceBean request made in initData. A null bean leaves the earlier values
     * in place.
     */
    @Override
    public void notifyGetDeviceBeanSuccess(DeviceBean deviceBean) {
        if (deviceBean != null) {
            mDpsMap = deviceBean.getDps();
            initDeviceValue();
        }
    }

    /**
     * After a successful save, opens the device's schedule list and closes this editor.
     */
    @Override
    public void notifyCreateDeviceScheduleSuccess() {
        hideLoadingDialog();
        DeviceScheduleActivity.toDeviceScheduleActivity(this, mDeviceId, false);
        finish();
    }

    @Override
    public void notifyCreateDeviceScheduleFail(String code, String error) {
        hideLoadingDialog();
        // For the offline state code the code itself is passed to the toast helper; for any other
        // failure the error text is passed.
        if (code.equals(String.valueOf(StateCode.TUYA_DEVICE_OFFLINE.code))) {
            ErrorHandleUtil.toastTuyaError(this, code);
        } else {
            ErrorHandleUtil.toastTuyaError(this, error);
        }
    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
