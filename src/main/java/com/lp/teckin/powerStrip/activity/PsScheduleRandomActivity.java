/*
 * Lets the user create one random-time schedule record for a single switch of a power strip and
 * writes it to the device. The save tap first checks that the range spans at least 30 minutes,
 * then asks the presenter for the device. Its callback reads the stored random, cycle and
 * countdown values into fields, and setTimer builds a 12-hex-character record from them.
 * doScheduleCheck compares that record with the stored records and the running countdown. With no
 * overlap it appends the record to the random string; otherwise a dialog lets the user switch the
 * clashing records off first, and a successful write opens the schedule list and closes this
 * screen.
 */
package com.lp.teckin.powerStrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.powerStrip.presenter.IPsScheduleRandomPresenter;
import com.lp.teckin.powerStrip.presenter.PsScheduleRandomPresenter;
import com.lp.teckin.powerStrip.view.IPsScheduleRandomView;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.StringUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for the presenter, which calls back with the device, a write success or a write
 * failure.
 */
public class PsScheduleRandomActivity extends BaseActivity implements IPsScheduleRandomView {
    /**
     * Only the ON button's tag carries the chosen action, as one of these two values; setTimer
     * reads it when building the action code.
     */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.btnCreateScheduleOn)
    TextView btnCreateScheduleOn;
    @BindView(R.id.btnCreateScheduleOff)
    TextView btnCreateScheduleOff;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.wheelCsFromStartHour)
    WheelView wheelCsFromStartHour;
    @BindView(R.id.wheelCsFromStartMinutes)
    WheelView wheelCsFromStartMinutes;
    @BindView(R.id.wheelCsToStartHour)
    WheelView wheelCsToStartHour;
    @BindView(R.id.wheelCsToStartMinutes)
    WheelView wheelCsToStartMinutes;
    @BindView(R.id.swvCreateSchedule)
    SelectWeekView swvCreateSchedule;

    /**
     * Created in initData only; every device read and write in this screen goes through it.
     */
    private IPsScheduleRandomPresenter mPsScheduleRandomPresenter;
    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;
    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;

    private String mDeviceId;
    private String mDpId;
    /**
     * Data-point map from the last device read. If the device comes back null it keeps its earlier
     * value, which is null on the first save.
     */
    private Map<String, Object> mDpsMap;
    /**
     * isHaveCycleTime, isHaveRandomTime and mCountDownTime are refreshed by initDeviceValue on
     * every save and decide which checks doScheduleCheck runs.
     */
    private boolean isHaveCycleTime;
    private boolean isHaveRandomTime;
    /**
     * Added to the current time in seconds to form the countdown window; 0 means no countdown
     * check is made.
     */
    private int mCountDownTime;

    /**
     * Concatenated stored records: cycle records are read as 20-character chunks and random
     * records as 12-character chunks. They start empty and are only overwritten when the device
     * reports a value.
     */
    private String mCycleTimeStr = "";
    private String mRandomTimeStr = "";

    /**
     * Filled by doScheduleCheck and read later by the dialog's confirm handler, so they must stay
     * unchanged until the user answers.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();
    /**
     * Set when the new range overlaps today's running countdown; the confirm handler then clears
     * the countdown.
     */
    boolean isHaveCountDownConflict;


    /**
     * Both extras are read back under these same keys in initData and onNewIntent; a different key
     * would leave the ids null.
     */
    public static void toPsScheduleRandomActivity(Activity activity, String deviceId, String dpId) {
        Intent intent = new Intent(activity, PsScheduleRandomActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", dpId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_random);
        // ButterKnife view 要放在setContentView之后调用
        ButterKnife.bind(this);
        // initView runs first so the ON tag and the wheels exist before any save can read them.
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(R.string.random_timer);
        ivRight.setImageResource(R.drawable.menu_bar_finish_black);
        setupSwitchBtn();
        setupFromAndToTime();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the ids read in initData for later saves and navigation; the presenter keeps
        // the device id it was built with.
        mDeviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = intent.getStringExtra("INTENT_KEY_DEVICE_DP_ID");
    }

    private void initData() {
        /**
         * 数据校验
         */
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
            mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
            // The presenter is built only when an intent exists; on the finish branch it stays
            // null.
            mPsScheduleRandomPresenter = new PsScheduleRandomPresenter(this, mDeviceId);
        }
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // validTime(29) passes only for a span of at least 30 minutes. Passing starts the
                // chain getDeviceBean, notifyGetDeviceBeanSuccess, initDeviceValue, setTimer, so
                // each save is checked against the values the device reports at that moment.
                if (validTime(29)) {
                    mPsScheduleRandomPresenter.getDeviceBean(mDeviceId);
                } else {
                    showErrorTip(getResources().getString(R.string.random_timer_thirty_minutes));
                }
                break;
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                // Both buttons share one branch; the tag on the ON button records the choice for
                // setTimer, and the colors only mirror it.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the new record as 2 hex digits of action code, 2 of weekdays, then 4 each for the
     * start and end minute of day. Example: switch 2 ON, week value 0x3e, 08:30 to 22:00 gives
     * "03" + "3e" + "01fe" + "0528" = "033e01fe0528".
     */
    private void setTimer() {
        String fromInTime = String.format("%04x", getFromCurrentH() * 60 + getFromCurrentM());
        String toInTime = String.format("%04x", getToCurrentH() * 60 + getToCurrentM());
        StringBuffer timeBuffer = new StringBuffer();
        // Each switch has an even code for OFF and the next odd code for ON, from 00/01 for switch
        // 1 to 08/09 for the USB port. If mDpId matches none of the five ids, no code is appended.
        // The Integer tag is unboxed for each == comparison.
        if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            timeBuffer.append("00");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            timeBuffer.append("01");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            timeBuffer.append("02");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            timeBuffer.append("03");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            timeBuffer.append("04");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            timeBuffer.append("05");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            timeBuffer.append("06");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            timeBuffer.append("07");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            timeBuffer.append("08");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && (Integer) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            timeBuffer.append("09");
        }
        // Weekday part of the record; doScheduleCheck treats "00" here as a one-time record and
        // uses getOnceWeekList for it.
        timeBuffer.append(String.format("%02x", ScheduleHelper.getInstance().getDecimalWeek(getSelectedWeekDays())));
        timeBuffer.append(fromInTime);
        timeBuffer.append(toInTime);
        // The last two arguments are the same range in ScheduleHelper's form and are used for the
        // overlap tests, while the string carries the range for the device.
        doScheduleCheck(timeBuffer.toString(), ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM())
                , ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM()));


    }

    /**
     * Looks for conflicts in three places: stored random records, stored cycle records and the
     * running countdown. A stored record conflicts only if its time range overlaps the new one,
     * its action is ON, and the two share a weekday or are both one-time. Any conflict needs the
     * user's confirmation; otherwise the new record is written directly.
     */
    private void doScheduleCheck(String timeStr, int fromTime, int toTime) {
        // Reset because these fields persist across saves and the dialog handler reads them.
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;
        if (isHaveRandomTime) {
            // The stored string is cut into 12-character records and passed with mDpId through
            // getFilterScheduleTime; only the records it returns are compared.
            List<String> randomList = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, StringUtil.getStrList(mRandomTimeStr, 12));
            if (CollectionUtil.isNotEmpty(randomList)) {
                for (String info : randomList) {
                    // Chunks shorter than a full record are skipped so the substring calls below
                    // stay in range.
                    if (info.length() < 12) {
                        continue;
                    }
                    int currentFromTime = ScheduleHelper.getInstance().getFromTimeInt(info);
                    int currentToTime = ScheduleHelper.getInstance().getToTimeInt(info);
                    boolean isConflict = ScheduleHelper.getInstance().haveIntersection(currentFromTime, currentToTime, fromTime, toTime);
                    if (isConflict) {
                        // Only stored entries whose first two characters are an odd (on) action
                        // code can conflict. Other entries are ignored even when their times overlap.
                        boolean isSwitchOn = Integer.parseInt(info.substring(0, 2), 16) % 2 == 1;
                        if (isSwitchOn) {
                            // The week lists are compared unless both records are one-time ("00");
                            // two overlapping one-time records conflict directly in the else
                            // branch.
                            if (!info.substring(2, 4).equals("00") || !timeStr.substring(2, 4).equals("00")) {
                                List<String> ccurrentList = new ArrayList<>();
                                List<String> cmplList = new ArrayList<>();
                                if (info.substring(2, 4).equals("00")) {
                                    ccurrentList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    ccurrentList = ScheduleHelper.getInstance().getWeekList(info.substring(2, 4));
                                }
                                if (timeStr.substring(2, 4).equals("00")) {
                                    cmplList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    cmplList = ScheduleHelper.getInstance().getWeekList(timeStr.substring(2, 4));
                                }
                                // Comparison starts at index 1 of both lists; one shared "1" is
                                // enough, and break keeps a record from being added twice.
                                for (int i = 1; i < ccurrentList.size(); i++) {
                                    if (ccurrentList.get(i).equals("1") && cmplList.get(i).equals("1")) {
                                        mRandomConflictTimes.add(info);
                                        break;
                                    }
                                }
                            } else {
                                mRandomConflictTimes.add(info);
                            }
                        }
                    }
                }
            }
        }
        // Same test as the random block above, on 20-character cycle records; hits go to
        // mCycleConflictTimes so the confirm handler can rewrite them inside mCycleTimeStr.
        if (isHaveCycleTime) {
            List<String> cycleList = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, StringUtil.getStrList(mCycleTimeStr, 20));
            if (CollectionUtil.isNotEmpty(cycleList)) {
                for (String info : cycleList) {
                    if (info.length() < 20) {
                        continue;
                    }
                    int currentFromTime = ScheduleHelper.getInstance().getFromTimeInt(info);
                    int currentToTime = ScheduleHelper.getInstance().getToTimeInt(info);
                    boolean isConflict = ScheduleHelper.getInstance().haveIntersection(currentFromTime, currentToTime, fromTime, toTime);
                    if (isConflict) {
                        boolean isSwitchOn = Integer.parseInt(info.substring(0, 2), 16) % 2 == 1;
                        if (isSwitchOn) {
                            if (!info.substring(2, 4).equals("00") || !timeStr.substring(2, 4).equals("00")) {
                                List<String> ccurrentList = new ArrayList<>();
                                List<String> cmplList = new ArrayList<>();
                                if (info.substring(2, 4).equals("00")) {
                                    ccurrentList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    ccurrentList = ScheduleHelper.getInstance().getWeekList(info.substring(2, 4));
                                }
                                if (timeStr.substring(2, 4).equals("00")) {
                                    cmplList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    cmplList = ScheduleHelper.getInstance().getWeekList(timeStr.substring(2, 4));
                                }
                                for (int i = 1; i < ccurrentList.size(); i++) {
                                    if (ccurrentList.get(i).equals("1") && cmplList.get(i).equals("1")) {
                                        mCycleConflictTimes.add(info);
                                        break;
                                    }
                                }
                            } else {
                                mCycleConflictTimes.add(info);
                            }
                        }
                    }
                }
            }
        }
        // A running countdown is treated as the window from now to now plus its seconds; the new
        // range is multiplied by 60 so both sides are compared in seconds.
        if (mCountDownTime > 0) {
            // Seconds since midnight, e.g. 14:05:30 gives 50400 + 300 + 30 = 50730.
            int currentTime = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
            int realCountDown = currentTime + mCountDownTime;
            boolean isConflict = ScheduleHelper.getInstance().haveIntersection(currentTime, realCountDown, fromTime * 60, toTime * 60);
            if (isConflict) {
                // For a repeating record the countdown conflicts only if the record includes a day
                // marked in getTodayWeek; a one-time record conflicts on overlap alone.
                if (!timeStr.substring(2, 4).equals("00")) {
                    List<String> ccurrentList = new ArrayList<>();
                    List<String> cmplList = new ArrayList<>();
                    if (timeStr.substring(2, 4).equals("00")) {
                        ccurrentList = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        ccurrentList = ScheduleHelper.getInstance().getWeekList(timeStr.substring(2, 4));
                    }
                    cmplList = ScheduleHelper.getInstance().getTodayWeek();
                    for (int i = 1; i < ccurrentList.size(); i++) {
                        if (ccurrentList.get(i).equals("1") && cmplList.get(i).equals("1")) {
                            isHaveCountDownConflict = true;
                            break;
                        }
                    }
                } else {
                    isHaveCountDownConflict = true;
                }
            }
        }
        // The dialog list holds random conflicts first, then cycle conflicts, then the "COUNTDOWN"
        // marker.
        if (mCycleConflictTimes.size() > 0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict) {
            List<String> conflictTime = new ArrayList<>();
            if (mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    conflictTime.add(mRandomConflictTimes.get(i));
                }
            }
            if (mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    conflictTime.add(mCycleConflictTimes.get(i));
                }
            }
            if (isHaveCountDownConflict) {
                conflictTime.add("COUNTDOWN");
            }
            // The dialog only lists the clashes; nothing is written until the right button is
            // pressed.
            DialogUtil.showRc(this, conflictTime, getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.cancel_upper_case),
                    getResources().getString(R.string.confirm_upper_case),
                    new DialogUtil.OnClickListConfirmButtonListener() {
                        @Override
                        public void onClickRight() {
                            // Confirming keeps the conflicting entries but rewrites their first
                            // two characters to the off code of the same switch. String.replace
                            // changes every identical copy in the stored string, not just the first.
                            for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                                String temp = mCycleConflictTimes.get(i);
                                mCycleTimeStr = mCycleTimeStr.replace(temp, ScheduleHelper.getInstance().turnOffRecord(temp));
                            }
                            for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                                String temp = mRandomConflictTimes.get(i);
                                mRandomTimeStr = mRandomTimeStr.replace(temp, ScheduleHelper.getInstance().turnOffRecord(temp));
                            }
                            // The new record is appended after the rewrites, so the replace calls
                            // above cannot touch it.
                            mRandomTimeStr = mRandomTimeStr + timeStr;
                            // Clears the countdown by setting it to 0 when it overlapped the new
                            // range.
                            if (isHaveCountDownConflict)
                                mPsScheduleRandomPresenter.setDeviceTimer(0);
                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put(PowerStripHelper.getInstance().getRandom_time_id(), PowerStripHelper.getInstance().base64Encode(mRandomTimeStr));
                            paramsMap.put(PowerStripHelper.getInstance().getCycle_time_id(), PowerStripHelper.getInstance().base64Encode(mCycleTimeStr));
                            // Writes both random and cycle data points in one call, since either
                            // string may have been rewritten.
                            mPsScheduleRandomPresenter.setDeviceSchedules(paramsMap);
                        }

                        // Cancel writes nothing and leaves the screen open for another attempt.
                        @Override
                        public void onClickLeft() {


                        }
                    });
        } else {
            // No conflicts, so the cycle string is left as it is and only the random data point is
            // written.
            doSchedule(new StringBuffer().append(mRandomTimeStr).append(timeStr).toString());

        }
    }

    private void doSchedule(String scheduleTime) {
        // The hex record string is base64-encoded by PowerStripHelper before being sent under the
        // random-time data-point id.
        mPsScheduleRandomPresenter.setDeviceSchedule(PowerStripHelper.getInstance().getRandom_time_id(), PowerStripHelper.getInstance().base64Encode(scheduleTime));
    }

    /**
     * Called once per save, after the device lookup. It ends by building and checking the new
     * schedule. Strings keep their earlier values when the device reports none; the countdown
     * is 0 then. Only the countdown for the switch matching mDpId is read.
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
        // Reset so a countdown read on an earlier save cannot carry into this check.
        mCountDownTime = 0;
        if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && PowerStripHelper.getInstance().isHaveCountDown1(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime1(mDpsMap);
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && PowerStripHelper.getInstance().isHaveCountDown2(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime2(mDpsMap);
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && PowerStripHelper.getInstance().isHaveCountDown3(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime3(mDpsMap);
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && PowerStripHelper.getInstance().isHaveCountDown4(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime4(mDpsMap);
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && PowerStripHelper.getInstance().isHaveCountDownUsb1(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTimeUsb1(mDpsMap);
        }
        LogUtil.e("------ >>> " + "mCycleTimeStr " + mCycleTimeStr + " mRandomTimeStr " + mRandomTimeStr + " mCountDownTime " + mCountDownTime);
        // Runs the build and conflict check only after the fields above are filled, since
        // doScheduleCheck reads all of them.
        setTimer();
    }

    /**
     * 起始和结束时间设置
     */
    private void setupFromAndToTime() {
        mFromHourWheelAdapter = new HourWheelAdapter();
        mFromMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelCsFromStartHour.setAdapter(mFromHourWheelAdapter);
        // Both wheel pairs start at the current time, so start equals end and validTime fails
        // until the user moves a wheel.
        wheelCsFromStartHour.setCurrentItem(DateUtil.getHour());
        wheelCsFromStartMinutes.setAdapter(mFromMinutesWheelAdapter);
        wheelCsFromStartMinutes.setCurrentItem(DateUtil.getMinute());

        mToHourWheelAdapter = new HourWheelAdapter();
        mToMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelCsToStartHour.setAdapter(mToHourWheelAdapter);
        wheelCsToStartHour.setCurrentItem(DateUtil.getHour());
        wheelCsToStartMinutes.setAdapter(mToMinutesWheelAdapter);
        wheelCsToStartMinutes.setCurrentItem(DateUtil.getMinute());

        // Every wheel change refreshes the "+1 Day" label; the times themselves are read from the
        // wheels only at save.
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
     * Shown when the range is too short; the title reuses the mutually-exclusive tip string and
     * the button has no action of its own.
     */
    private void showErrorTip(String errorMsg) {
        DialogUtil.showSingleBtnDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip), errorMsg,
                R.string.confirm, false, new DialogUtil.OnClickSingleButtonListener() {
                    @Override
                    public void onClick() {
                    }
                });
    }

    /**
     * True only when the start minute is after the end minute, e.g. 23:00 (1380) to 01:00 (60);
     * equal times count as the same day.
     */
    private boolean isOverOneDay() {
        int fromInt = getFromCurrentH() * 60 + getFromCurrentM();
        int toInt = getToCurrentH() * 60 + getToCurrentM();
        return fromInt > toInt;
    }

    /**
     * 判断是第二天才执行
     */
    private void calculateOneDay() {
        tvDay.setText(isOverOneDay() ? "+1 Day" : "");
    }

    /**
     * Must run before any save, since setTimer casts this tag to Integer without a null check.
     */
    private void setupSwitchBtn() {
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
    }

    /**
     * Changes only colors and backgrounds; the red button marks the chosen action.
     */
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

    private int getFromCurrentH() {
        // Returns 0 while the wheel or its adapter is not yet set; otherwise the adapter maps the
        // wheel position to an hour. The other three getters follow the same pattern.
        return wheelCsFromStartHour == null || mFromHourWheelAdapter == null ? 0 : mFromHourWheelAdapter.getValue(wheelCsFromStartHour.getCurrentItem());
    }

    private int getFromCurrentM() {
        return wheelCsFromStartMinutes == null || mFromMinutesWheelAdapter == null ? 0 : mFromMinutesWheelAdapter.getValue(wheelCsFromStartMinutes.getCurrentItem());
    }

    private int getToCurrentH() {
        return wheelCsToStartHour == null || mToHourWheelAdapter == null ? 0 : mToHourWheelAdapter.getValue(wheelCsToStartHour.getCurrentItem());
    }

    private int getToCurrentM() {
        return wheelCsToStartMinutes == null || mToMinutesWheelAdapter == null ? 0 : mToMinutesWheelAdapter.getValue(wheelCsToStartMinutes.getCurrentItem());
    }

    /**
     * Adds 24 hours to the end when the range crosses midnight, then requires the span to exceed
     * minimumRange minutes. Example: 22:00 to 00:20 gives 1460 − 1320 = 140, which passes 29;
     * 08:00 to 08:29 gives 29 and fails.
     */
    private boolean validTime(int minimumRange) {
        if (isOverOneDay()) {
            int toIntTime = (getToCurrentH() + 24) * 60 + getToCurrentM();
            int fromIntTime = getFromCurrentH() * 60 + getFromCurrentM();
            return toIntTime - fromIntTime > minimumRange;
        } else {
            int toIntTime = getToCurrentH() * 60 + getToCurrentM();
            int fromIntTime = getFromCurrentH() * 60 + getFromCurrentM();
            return toIntTime - fromIntTime > minimumRange;
        }
    }

    private List<Integer> getSelectedWeekDays() {
        // The chosen days, passed to ScheduleHelper.getDecimalWeek to build the weekday part of
        // the record.
        return swvCreateSchedule.getSelectedDays();
    }

    @Override
    public void notifyGetDeviceBeanSuccess(DeviceBean deviceBean) {
        if (deviceBean != null) {
            mDpsMap = deviceBean.getDps();

        }
        initDeviceValue();
    }

    @Override
    public void notifyCreateDeviceScheduleSuccess() {
        // Opens the schedule list for the same device and switch, then finishes so the back key
        // does not return to this picker.
        PowerStripScheduleActivity.toPowerStripScheduleActivity(this, mDeviceId, mDpId, "", false);
        finish();
    }

    @Override
    public void notifyCreateDeviceScheduleFail(String errorCode, String errorMsg) {
        // Only shows a toast; the screen stays open, and the next save reads the device values
        // again before checking.
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }


}
