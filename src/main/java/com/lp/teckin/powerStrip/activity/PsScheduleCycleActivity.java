/*
 * Builds a cycle-timer record for one outlet of a power strip and writes it to the device. The
 * user sets the start and stop times on four wheels, an on or off action, the weekdays, and
 * optionally custom on/off lengths from a separate screen. Tapping finish checks that the span is
 * longer than one minute, then asks the presenter for the device bean.
 * `notifyGetDeviceBeanSuccess` loads the existing random, cycle and countdown values, and
 * `setTimer` encodes the new record as hex. `doScheduleCheck` then either writes it directly or
 * lets the user switch off the clashing timers first. Success opens the schedule list and closes
 * this screen.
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
import com.lp.teckin.powerStrip.presenter.IPsScheduleCyclePresenter;
import com.lp.teckin.powerStrip.presenter.PsScheduleCyclePresenter;
import com.lp.teckin.powerStrip.view.IPsScheduleCycleView;
import com.lp.teckin.setting.activity.LoopTimerSettingActivity;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.setting.view.LoopTimerDescriptionActivity;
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

public class PsScheduleCycleActivity extends BaseActivity implements IPsScheduleCycleView {

    /**
     * `SWITCH_ON` and `SWITCH_OFF` are stored as the tag of `btnCreateScheduleOn`, which holds the
     * chosen action for both buttons. `setTimer` reads that tag back to pick the record's leading
     * code.
     */
    public static final int SWITCH_ON = 1;//开关开状态
    public static final int SWITCH_OFF = 0;//开关关状态
    /**
     * The weekday comparison loops start at this index plus one, so list position 0 is never
     * compared.
     */
    public static final int SWITCH_BEFIN_INDEX = 0;//序号计算 0 开始
    public static final int SWITCH_END_INDEX = 2;//序号计算 最后一个 2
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
    @BindView(R.id.tvCreateLooper)
    TextView tvCreateLooper;
    @BindView(R.id.btnCreateLooper)
    ImageView btnCreateLooper;

    /**
     * Both ids come from the launch intent. `mDpId` selects which countdown value is read and
     * which leading code the new record gets.
     */
    private String mDeviceId;
    private String mDpId;
    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;
    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;
    private IPsScheduleCyclePresenter mPsScheduleCyclePresenter;
    /**
     * Data points of the device, filled only after the finish tap triggers `getDeviceBean`. The
     * device values are read from this map on each attempt.
     */
    private Map<String, Object> mDpsMap;
    /**
     * Remaining countdown for this outlet, read from the device and later added to the current
     * time in seconds, so it is treated as seconds.
     */
    private int mCountDownTime;
    /**
     * Custom loop lengths in seconds, either returned by the loop setting screen or derived from
     * the wheel span; `setTimer` divides them by 60 before encoding.
     */
    private int loopOn;
    private int loopOff;
    /**
     * True while `loopOn` and `loopOff` hold the value derived from the wheel span rather than a
     * custom length, so each new attempt recomputes them from the current wheels.
     */
    private boolean isCommonTime;//是否该添 循环周期

    /**
     * 定时器循环周期定时字串 从设备上获得
     */
    private String mCycleTimeStr = "";
    /**
     * 定时器抽签随机定时字串 从设备上获得
     */
    private String mRandomTimeStr = "";

    /**
     * 获取设备上是否有以下数据
     */
    private boolean isHaveCycleTime;//是否有循环定时
    /**
     * These flags and the strings above are set in `initDeviceValue`. A string is overwritten only
     * when its flag is true, so otherwise it keeps its previous value, initially empty.
     */
    private boolean isHaveRandomTime;//是否有抽签定时
    boolean isHaveCountDownConflict;//是否有倒计时冲突

    /**
     * Device records found to clash with the new one. They are cleared at the start of every check
     * and read later by the confirm callback of the dialog.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();
    /**
     * The two extras put here are read back under the same keys in `initData` and `onNewIntent`.
     */
    public static void toPsScheduleCycleActivity(Activity activity, String deviceId, String dpId) {
        Intent intent = new Intent(activity, PsScheduleCycleActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", dpId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shedule_cycle);
        // Binding must come before `initView`, because the injected views are still null until
        // `ButterKnife.bind` runs.
        ButterKnife.bind(this);

        // `initView` sets the switch tag and the wheel adapters that `setTimer` and the time
        // getters depend on. No device data is loaded here; that waits for the finish tap.
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(R.string.cycle_timer);
        ivRight.setImageResource(R.drawable.menu_bar_finish_black);
        swvCreateSchedule.setSelectedAll();
        setupSwitchBtn();
        setupFromAndToTime();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Updates the ids used by later steps. The presenter keeps the device id it was created
        // with in `initData`.
        mDeviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = intent.getStringExtra("INTENT_KEY_DEVICE_DP_ID");

        LogUtil.e("=================== onNewIntentmDeviceId " + mDeviceId + " mDpId " + mDpId);
    }

    private void initData() {
        // Without a launch intent there are no ids to work with, so the screen closes.
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
            mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
            mPsScheduleCyclePresenter = new PsScheduleCyclePresenter(this, mDeviceId);
            LogUtil.e("mDeviceId " + mDeviceId + " mDpId " + mDpId);
        }
    }

    /**
     * mCountDownTime is reset to 0 first, so it stays 0 when no countdown branch matches.
     */
    private void initDeviceValue() {
        // Each existing timer string is split later into fixed-width records: 12 hex characters
        // for random timers and 20 for cycle timers.
        isHaveCycleTime = PowerStripHelper.getInstance().isHaveCycleTime(mDpsMap);
        if (isHaveCycleTime) {
            mCycleTimeStr = PowerStripHelper.getInstance().getCycleTime(mDpsMap);
        }

        isHaveRandomTime = PowerStripHelper.getInstance().isHaveRandomTime(mDpsMap);
        if (isHaveRandomTime) {
            mRandomTimeStr = PowerStripHelper.getInstance().getRandomTime(mDpsMap);
        }

        //获取设备上倒计时时间
        mCountDownTime = 0;
        // Only the first matching outlet branch applies. An id that matches none of them, or an
        // outlet with no active countdown, leaves the countdown at 0, which skips the countdown
        // check.
        if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id())
                && PowerStripHelper.getInstance().isHaveCountDown1(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime1(mDpsMap);
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id())
                && PowerStripHelper.getInstance().isHaveCountDown2(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime2(mDpsMap);
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id())
                && PowerStripHelper.getInstance().isHaveCountDown3(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime3(mDpsMap);
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id())
                && PowerStripHelper.getInstance().isHaveCountDown4(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime4(mDpsMap);
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id())
                && PowerStripHelper.getInstance().isHaveCountDownUsb1(mDpsMap)) {
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTimeUsb1(mDpsMap);
        }

        LogUtil.e("------ >>> mCycleTimeStr " + mCycleTimeStr
                + " mRandomTimeStr " + mRandomTimeStr
                + " mCountDownTime " + mCountDownTime);
        // Device values must be in place before the new record is built and checked, so `setTimer`
        // runs last.
        setTimer();
    }

    /**
     * Handles the result of `LoopTimerSettingActivity`, which was started with request code `0x10`
     * from the loop button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && requestCode == 0x10) {
            List<Integer> time = null;
            if (data != null) {
                time = data.getIntegerArrayListExtra("INTENT_KEY_CUSTOM_TIME_LEN");
            }

            // The first two entries are the on and off lengths. A missing or shorter list resets
            // both to 0, which makes `setTimer` fall back to the wheel span.
            if (time != null && time.size() > 1) {
                loopOn = time.get(0);
                loopOff = time.get(1);
            } else {
                loopOn = 0;
                loopOff = 0;
            }

            // Clearing the flag lets `setTimer` keep these custom lengths instead of recomputing
            // them. Values not divisible by 60 lose their remainder there; for example, 90 seconds
            // is encoded as 1 minute.
            isCommonTime = false;
            LogUtil.e("------------->>> loopOn " + loopOn
                    + " loopOff " + loopOff);
            setLooperTimer();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setLooperTimer() {
        // The loop button is replaced by a text description of the chosen on/off lengths.
        btnCreateLooper.setVisibility(View.GONE);
        tvCreateLooper.setVisibility(View.VISIBLE);
        tvCreateLooper.setText(ScheduleHelper.getInstance().getCycleTimerTurnOffDes(loopOn, loopOff));
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff, R.id.btnShowLooperDesc, R.id.btnCreateLooper})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                //点击 finish 图标, 获取设备数据后做互斥判断处理
                if (validTime(1)) {
                    // Only the device fetch starts here. The record is built and checked in
                    // `notifyGetDeviceBeanSuccess` once the device bean arrives.
                    mPsScheduleCyclePresenter.getDeviceBean(mDeviceId);
                } else {
                    showErrorTip(getResources().getString(R.string.cycle_timer_one_minute));
                }

                break;
            case R.id.btnCreateScheduleOff:
            case R.id.btnCreateScheduleOn:
                boolean isOn = v.getId() == R.id.btnCreateScheduleOn;
                // Both buttons write into the tag of `btnCreateScheduleOn`, so that single tag is
                // the only source of the chosen action.
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            case R.id.btnShowLooperDesc:
                LoopTimerDescriptionActivity.toLoopTimerDescriptionActivity(this);
                break;
            case R.id.btnCreateLooper:
                LoopTimerSettingActivity.toLoopTimerSettingActivity(this, 0x10);
                break;
        }
    }

    private void setTimer() {

        int startHours;//起始时间小时
        int stopHours;//结束时间小时
        int startMinutes;//起始时间分钟
        int stopMinutes;//结束时间分钟
        String startTimeHex;//换算成十六进制数
        String stopTimeHex;//换算成十六进制数
        String loopOnHex;//换算成十六进制数
        String loopOffHex;//换算成十六进制数

        // Times are converted to minutes since midnight. For example, 08:30 becomes 510, written
        // with `%04x` as `01fe`.
        startHours = getFromCurrentH();
        startMinutes = getFromCurrentM();

        stopHours = getToCurrentH();
        stopMinutes = getToCurrentM();

        int startTimeInt = startHours * 60 + startMinutes;
        int stopTimeInt = stopHours * 60 + stopMinutes;

        startTimeHex = String.format("%04x", startTimeInt);
        stopTimeHex = String.format("%04x", stopTimeInt);


        // For example, 08:30 to 09:00 gives (30 + 1) × 60 = 1860 seconds. An overnight span such
        // as 23:00 to 01:00 gives 60 + 1440 − 1380 + 1 = 121 minutes.
        if (isCommonTime || (loopOff == 0 && loopOn == 0)) {
            //未设置循环时长时, 开关时长取起止时间差加一分钟
            int loopSec = ((stopTimeInt >= startTimeInt ? stopTimeInt - startTimeInt : stopTimeInt + 24 * 60 - startTimeInt) + 1) * 60;
            // Setting `isCommonTime` here means that while it stays true, each later call
            // recomputes these values from the wheels rather than reusing the old span.
            loopOn = loopSec;
            loopOff = loopSec;
            isCommonTime = true;

        } else {
            isCommonTime = false;
        }

        // The stored values are in seconds and the record holds minutes, so 1860 seconds becomes
        // 31, encoded as `001f`.
        int loopOnInt = loopOn / 60;
        int loopOffInt = loopOff / 60;

        loopOnHex = String.format("%04x", loopOnInt);
        loopOffHex = String.format("%04x", loopOffInt);

        //拼接字串
        StringBuffer buffer = new StringBuffer();

        //ID 开关开关标记
        if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_OFF) {
            // The leading code pairs outlet and action: even for off, odd for on, two codes per
            // outlet from switch 1 to USB. A code is appended only when `mDpId` matches one of
            // these five ids.
            buffer.append("00");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_ON) {
            buffer.append("01");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_OFF) {
            buffer.append("02");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_ON) {
            buffer.append("03");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_OFF) {
            buffer.append("04");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_ON) {
            buffer.append("05");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_OFF) {
            buffer.append("06");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_ON) {
            buffer.append("07");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_OFF) {
            buffer.append("08");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && ((int) btnCreateScheduleOn.getTag()) == SWITCH_ON) {
            buffer.append("09");
        }

        //星期6-0
        int weekDays = ScheduleHelper.getInstance().getDecimalWeek(getSelectedWeekDays());
        String weekDaysHex = String.format("%02x", weekDays);
        buffer.append(weekDaysHex);

        //起始时间
        buffer.append(startTimeHex);

        //结束时间
        buffer.append(stopTimeHex);

        //开 时间
        buffer.append(loopOnHex);

        //关 时间
        buffer.append(loopOffHex);

        // The finished string is 20 hex characters: code (2), weekdays (2), start (4), stop (4),
        // on length (4), off length (4). Its time window is passed separately as values from
        // `ScheduleHelper`, computed from the same wheels.
        doScheduleCheck(buffer.toString(), ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM()), ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM()));
    }

    /**
     * 判断新建定时器与随机定时、循环定时、倒计时的互斥
     *
     * @param scheduleStr 传入没有做 base64 的编码 十六进字串
     */
    private void doScheduleCheck(String scheduleStr, int startTimeInt, int stopTimeInt) {
        // All conflict state is reset so a cancelled earlier attempt leaves nothing behind.
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;
        List<String> strList;
        if (isHaveRandomTime) {

            // The random timer string is cut into 12-character records and narrowed by
            // `getFilterScheduleTime` for this `mDpId`. A shorter trailing piece is skipped below.
            strList = StringUtil.getStrList(mRandomTimeStr, 12);
            List<String> randomTimes = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, strList);

            //判断定时器新建定与随机时间的互斥

            if (CollectionUtil.isNotEmpty(randomTimes)) {
                for (int i = 0; i < randomTimes.size(); i++) {
                    String scheduleTime = randomTimes.get(i);
                    if (scheduleTime.length() < 12) {
                        continue;
                    }
                    // A record clashes only if its window overlaps the new one and it is currently
                    // on. After that, either both records must be one-time, or they must share at
                    // least one weekday.
                    int fromTime = ScheduleHelper.getInstance().getFromTimeInt(scheduleTime);
                    int toTime = ScheduleHelper.getInstance().getToTimeInt(scheduleTime);

                    // Only records that overlap in time and whose leading code is odd (on) count.
                    // A record already switched off to the even code is never reported again.
                    if (ScheduleHelper.getInstance().haveIntersection(fromTime, toTime, startTimeInt, stopTimeInt)) {
                        //时间有交集判断同一天或是星期
                        if (Character.digit(scheduleTime.charAt(1), 16) % 2 == 1) {
                            //表示 设备开

                            //同一天
                            if (scheduleTime.substring(2, 4).equals("00") && scheduleStr.substring(2, 4).equals("00")) {
                                // Both records are one-time (`00` weekdays), so the time overlap
                                // alone is enough.
                                mRandomConflictTimes.add(scheduleTime);
                            } else {
                                //星期
                                List<String> randomTimeWeekList = new ArrayList<>();
                                List<String> createTimeWeekList = new ArrayList<>();

                                // A one-time record is compared through `getOnceWeekList`, while a
                                // weekly record is expanded from its weekday byte, so the two
                                // kinds can be matched position by position.
                                if (scheduleTime.substring(2, 4).equals("00")) {
                                    //同一天
                                    randomTimeWeekList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    //星期
                                    randomTimeWeekList = ScheduleHelper.getInstance().getWeekList(scheduleTime.substring(2, 4));
                                }

                                if (scheduleStr.substring(2, 4).equals("00")) {
                                    //同一天
                                    createTimeWeekList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    //星期
                                    createTimeWeekList = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2, 4));
                                }

                                // The first shared weekday adds the record once and stops, so a
                                // record is never listed twice.
                                for (int j = SWITCH_BEFIN_INDEX + 1; j < randomTimeWeekList.size(); j++) {
                                    if (randomTimeWeekList.get(j).equals("1") && createTimeWeekList.get(j).equals("1")) {
                                        //发现有重复
                                        mRandomConflictTimes.add(scheduleTime);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        if (isHaveCycleTime) {

            // Cycle records are 20 characters, the same layout built in `setTimer`. They go
            // through the same overlap, on-state and weekday rules as the random records above.
            strList = StringUtil.getStrList(mCycleTimeStr, 20);
            List<String> cycleTimes = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, strList);

            //判断定时器新建与循环定时互斥
            if (CollectionUtil.isNotEmpty(cycleTimes)) {
                for (int i = 0; i < cycleTimes.size(); i++) {
                    String scheduleTime = cycleTimes.get(i);
                    if (scheduleTime.length() < 20) {
                        continue;
                    }
                    int fromTime = ScheduleHelper.getInstance().getFromTimeInt(scheduleTime);
                    int toTime = ScheduleHelper.getInstance().getToTimeInt(scheduleTime);

                    if (ScheduleHelper.getInstance().haveIntersection(fromTime, toTime, startTimeInt, stopTimeInt)) {
                        //时间有交集判断同一天或是星期
                        if (Character.digit(scheduleTime.charAt(1), 16) % 2 == 1) {
                            //表示 设备开

                            //同一天
                            if (scheduleTime.substring(2, 4).equals("00") && scheduleStr.substring(2, 4).equals("00")) {
                                mCycleConflictTimes.add(scheduleTime);
                            } else {
                                //星期
                                List<String> cycleTimeWeekList = new ArrayList<>();
                                List<String> createTimeWeekList = new ArrayList<>();

                                if (scheduleTime.substring(2, 4).equals("00")) {
                                    //同一天
                                    cycleTimeWeekList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    //星期
                                    cycleTimeWeekList = ScheduleHelper.getInstance().getWeekList(scheduleTime.substring(2, 4));
                                }

                                if (scheduleStr.substring(2, 4).equals("00")) {
                                    //同一天
                                    createTimeWeekList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    //星期
                                    createTimeWeekList = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2, 4));
                                }

                                for (int j = SWITCH_BEFIN_INDEX + 1; j < cycleTimeWeekList.size(); j++) {
                                    if (cycleTimeWeekList.get(j).equals("1") && createTimeWeekList.get(j).equals("1")) {
                                        //发现有重复
                                        mCycleConflictTimes.add(scheduleTime);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }


        //判断 倒计时
        if (mCountDownTime > 0) {
            // The countdown window runs from now to now plus the remaining seconds. The new
            // record's window is multiplied by 60 so both sides use seconds.
            int currentTime = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
            int countDownTime = currentTime + mCountDownTime;

            // For example, at 10:00:00 with 1800 seconds left, the window is 36000 to 37800. Any
            // overlap with the new record's window is a possible clash.
            if (ScheduleHelper.getInstance().haveIntersection(currentTime, countDownTime, startTimeInt * 60, stopTimeInt * 60)) {
                //判断倒计时与 定时器是否重复 不判断同一天

                if (!scheduleStr.substring(2, 4).equals("00")) {
                    //星期
                    List<String> countDownTimeWeekList = new ArrayList<>();
                    List<String> createTimeWeekList = new ArrayList<>();

                    if (scheduleStr.substring(2, 4).equals("00")) {
                        //同一天
                        countDownTimeWeekList = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        //星期
                        countDownTimeWeekList = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2, 4));
                    }
                    // A weekly record clashes with the countdown only if one of its weekdays is
                    // today; a one-time record clashes on time overlap alone.
                    createTimeWeekList = ScheduleHelper.getInstance().getTodayWeek();

                    for (int j = SWITCH_BEFIN_INDEX + 1; j < countDownTimeWeekList.size(); j++) {
                        if (countDownTimeWeekList.get(j).equals("1") && createTimeWeekList.get(j).equals("1")) {
                            //发现有重复
                            isHaveCountDownConflict = true;
                            break;
                        }
                    }

                } else {
                    isHaveCountDownConflict = true;
                }
            }
        }

        if (mCycleConflictTimes.size() > 0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict) {
            //让用户选择是否将冲突定时关闭

            List<String> data = new ArrayList<>();
            // The dialog lists random records first, then cycle records, then the `COUNTDOWN`
            // marker if the countdown clashes.
            if (mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    data.add(mRandomConflictTimes.get(i));
                }
            }
            if (mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    data.add(mCycleConflictTimes.get(i));
                }
            }

            if (isHaveCountDownConflict) {
                data.add("COUNTDOWN");
            }

            DialogUtil.showRc(PsScheduleCycleActivity.this, data, getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.cancel_upper_case), getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {
                @Override
                public void onClickRight() {

                    //关闭冲突定时器, 前两位替换为同一开关的关闭码 (the off code of the same switch)
                    for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                        String timerStr = mCycleConflictTimes.get(i);
                        // `String.replace` swaps every occurrence of the record, so identical
                        // duplicates are all switched off together.
                        mCycleTimeStr = mCycleTimeStr.replace(timerStr, ScheduleHelper.getInstance().turnOffRecord(timerStr));
                    }
                    for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                        String timerStr = mRandomConflictTimes.get(i);
                        mRandomTimeStr = mRandomTimeStr.replace(timerStr, ScheduleHelper.getInstance().turnOffRecord(timerStr));
                    }

                    //追加新建的循环定时
                    mCycleTimeStr += scheduleStr;
                    // The new record is appended after the conflicts are switched off. A clashing
                    // countdown is cleared with a separate `setDeviceTimer(0)` call before both
                    // strings are written.
                    if (isHaveCountDownConflict) {
                        mPsScheduleCyclePresenter.setDeviceTimer(0);
                    }
                    //重新拼接字串
                    Map<String, Object> dps = new HashMap<>();
                    // Both strings are sent together, base64-encoded, even when only one of them
                    // contained a conflict.
                    dps.put(PowerStripHelper.getInstance().getRandom_time_id(), PowerStripHelper.getInstance().base64Encode(mRandomTimeStr));
                    dps.put(PowerStripHelper.getInstance().getCycle_time_id(), PowerStripHelper.getInstance().base64Encode(mCycleTimeStr));
                    mPsScheduleCyclePresenter.setDeviceSchedules(dps);
                }

                @Override
                public void onClickLeft() {
                    // Cancelling drops a span-derived loop length, so the next attempt starts from
                    // a clean state. Custom lengths from the loop screen are kept.
                    if (isCommonTime) {
                        loopOn = 0;
                        loopOff = 0;
                        isCommonTime = false;
                    }
                }
            });

        } else {
            //无冲突 直接修改

            doSchedule(new StringBuffer().append(mCycleTimeStr).append(scheduleStr).toString());
        }
    }

    /**
     * 将创建好的 循环定时 字串 编码
     *
     * @param str 循环定时字串
     */
    private void doSchedule(String str) {
        // Without conflicts, only the cycle data point is written: the existing cycle string
        // followed by the new record.
        mPsScheduleCyclePresenter.setDeviceSchedule(PowerStripHelper.getInstance().getCycle_time_id(), PowerStripHelper.getInstance().base64Encode(str));
    }

    /**
     * 设置始周期定时时间
     */
    private void setupFromAndToTime() {
        // Each wheel gets its own adapter, and all four start at the current hour and minute item.
        // Values are read back through the adapter's `getValue`.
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

        // Any wheel change updates the `+1 Day` hint; the record itself is built only on finish.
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
     * 显示错误提示
     *
     */
    private void showErrorTip(String tip) {

        DialogUtil.showSingleBtnDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip), tip, R.string.ok,
                false, new DialogUtil.OnClickSingleButtonListener() {
                    @Override
                    public void onClick() {
                    }
                });

    }

    //判断选择的时间是否超过 一天
    private boolean isOverOneDay() {
        int startHours;//起始时间小时
        int stopHours;//结束时间小时
        int startMinutes;//起始时间分钟
        int stopMinutes;//结束时间分钟

        startHours = getFromCurrentH();
        startMinutes = getFromCurrentM();

        stopHours = getToCurrentH();
        stopMinutes = getToCurrentM();

        int startTimeInt = startHours * 60 + startMinutes;
        int stopTimeInt = stopHours * 60 + stopMinutes;

        // Equal start and stop times do not count as crossing midnight.
        if (startTimeInt > stopTimeInt) {

            return true;
        }

        return false;
    }

    private void calculateOneDay() {

        tvDay.setText(isOverOneDay() ? "+1 Day" : "");
    }

    private void setupSwitchBtn() {
        //初始值为1 表示开
        btnCreateScheduleOn.setTag(SWITCH_ON);
        // Without this initial tag, the int cast of the tag in `setTimer` would have no value to
        // unbox.
        switchBtnOnAndOff(true);
    }

    private void switchBtnOnAndOff(boolean showOn) {
        if (showOn) {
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
     * These getters return 0 while the wheel or its adapter is still null, for example before
     * `setupFromAndToTime` has run.
     */
    private int getFromCurrentH() {
        if (wheelCsFromStartHour != null && mFromHourWheelAdapter != null) {
            return mFromHourWheelAdapter.getValue(wheelCsFromStartHour.getCurrentItem());
        } else {
            return 0;
        }
    }

    private int getFromCurrentM() {
        if (wheelCsFromStartMinutes != null && mFromMinutesWheelAdapter != null) {
            return mFromMinutesWheelAdapter.getValue(wheelCsFromStartMinutes.getCurrentItem());
        } else {
            return 0;
        }
    }

    private int getToCurrentH() {
        if (wheelCsToStartHour != null && mToHourWheelAdapter != null) {
            return mToHourWheelAdapter.getValue(wheelCsToStartHour.getCurrentItem());
        } else {
            return 0;
        }
    }

    private int getToCurrentM() {
        if (wheelCsToStartMinutes != null && mToMinutesWheelAdapter != null) {
            return mToMinutesWheelAdapter.getValue(wheelCsToStartMinutes.getCurrentItem());
        } else {
            return 0;
        }
    }

    /**
     * Returns false unless the span is strictly longer than `minute`. With `minute` = 1, 08:00 to
     * 08:01 fails, and equal times give 0 and fail. 23:59 to 00:01 wraps to 2 minutes and passes.
     */
    private boolean validTime(int minute) {
        int startHours;//起始时间小时
        int stopHours;//结束时间小时
        int startMinutes;//起始时间分钟
        int stopMinutes;//结束时间分钟

        //时间换算 小时
        startHours = getFromCurrentH();
        startMinutes = getFromCurrentM();

        stopHours = getToCurrentH();
        stopMinutes = getToCurrentM();

        int startTimeInt = startHours * 60 + startMinutes;
        int stopTimeInt = stopHours * 60 + stopMinutes;

        if (startTimeInt > stopTimeInt) {
            //大于一天的情况
            stopTimeInt += 24 * 60;
        }

        if (stopTimeInt - startTimeInt <= minute) {
            return false;
        }

        return true;
    }

    private List<Integer> getSelectedWeekDays() {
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
        // The schedule list is opened for the same device and outlet before this screen closes.
        PowerStripScheduleActivity.toPowerStripScheduleActivity(PsScheduleCycleActivity.this, mDeviceId, mDpId, "",false);
        finish();
    }

    @Override
    public void notifyCreateDeviceScheduleFail(String errorCode, String errorMsg) {
        // A failed write only shows the message; the screen and its state stay, so the user can
        // try again.
        ErrorHandleUtil.toastTuyaError(PsScheduleCycleActivity.this, errorMsg);
    }
}
