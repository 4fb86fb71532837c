/*
 * Edits one existing random timer on a device and writes it back. The launcher passes a device id
 * and the old 12-character timer string. initSelected loads that string into the hour and minute
 * wheels, the weekday view and the on/off buttons. On save, setTimer encodes the picked values
 * into a new string of the same layout. doScheduleCheck then compares it against the device's
 * other random timers, its cycle timers and any running countdown. If there are clashes, the user
 * confirms in a dialog; the clashing timers are switched off and the data is sent through the
 * presenter, whose callbacks close the screen or show an error.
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
import com.lp.network.base.bean.StateCode;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.presenter.IScheduleRandomPresenter;
import com.lp.teckin.device.presenter.ScheduleRandomPresenter;
import com.lp.teckin.device.view.IScheduleRandomView;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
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
 * Screen for updating a random timer; it acts as the view side of the presenter and receives
 * device data and save results through the notify callbacks.
 */
public class ScheduleRandomUpdateActivity extends BaseActivity implements IScheduleRandomView
{
    /**
     * Starts the screen. timer must be an existing random-timer string: initSelected calls
     * substring on it up to index 12, so a shorter string makes that step throw.
     */
    public static void toScheduleRandomUpdateActivity(Activity srcActivity,String deviceId,String timer)
    {
        Intent intent = new Intent(srcActivity, ScheduleRandomUpdateActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID",deviceId);
        intent.putExtra("INTENT_KEY_UPDATE_TIME",timer);
        srcActivity.startActivity(intent);
    }

    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvFromLabel)
    TextView tvFromLabel;
    @BindView(R.id.tvToLabel)
    TextView tvToLabel;
    @BindView(R.id.tvDay1)
    TextView tvDay1;
    @BindView(R.id.tvDay2)
    TextView tvDay2;

    @BindView(R.id.wheelCsFromStartHour)
    WheelView wheelCsFromStartHour;
    @BindView(R.id.wheelCsFromStartMinutes)
    WheelView wheelCsFromStartMinutes;
    @BindView(R.id.wheelCsToStartHour)
    WheelView wheelCsToStartHour;
    @BindView(R.id.wheelCsToStartMinutes)
    WheelView wheelCsToStartMinutes;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.swvCreateSchedule)
    SelectWeekView swvCreateSchedule;
    @BindView(R.id.btnCreateScheduleOn)
    TextView btnCreateScheduleOn;
    @BindView(R.id.btnCreateScheduleOff)
    TextView btnCreateScheduleOff;

    /**
     * Device data-point map. It is first filled by notifyGetDeviceBeanSuccess, then refreshed from
     * the SDK cache on every save before the timers are parsed.
     */
    private Map<String, Object> mDpsMap;
    /**
     * Set by initDeviceValue; when false, the matching string keeps its previous value, empty at
     * first.
     */
    private boolean isHaveCycleTime;
    private boolean isHaveRandomTime;
    private String mCycleTimeStr = "";
    private String mRandomTimeStr = "";
    /**
     * Remaining countdown, compared against seconds since midnight in doScheduleCheck. It is
     * overwritten only when the device reports a countdown.
     */
    private int mCountDownTime;

    private IScheduleRandomPresenter mScheduleRandomPresenter;
    private String mDeviceId;
    /**
     * The timer being edited. Its first two chars are the on/off flag, the next two the weekday
     * mask, then four hex chars each for start and end minutes.
     */
    private String mUpdateTime;

    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    /**
     * Set by doScheduleCheck when a running countdown overlaps the new timer; read again by the
     * confirm callback to cancel that countdown.
     */
    boolean isHaveCountDownConflict;

    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;
    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;

    /**
     * Conflicting timer strings found by the last check. Each check clears them, and the confirm
     * callback rewrites exactly these entries.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // ButterKnife must bind the views before initView uses them. initView must run before
        // initData, because initSelected moves wheels whose adapters setupFromAndToTime installs.
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_schedule_random);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.define_black);
        tvTitle.setText(R.string.random_timer);
        setupSwitchBtn();
        setupFromAndToTime();
    }


    private void initData() {
        // Without an intent there is no device id or timer to edit, so the screen closes right
        // away.
        if(getCurrentIntent()==null)
        {
            finish();
            return;
        }
        mDeviceId =getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mUpdateTime =getCurrentIntent().getStringExtra("INTENT_KEY_UPDATE_TIME");
        mScheduleRandomPresenter = new ScheduleRandomPresenter(this,mDeviceId);
        // The device bean is returned through notifyGetDeviceBeanSuccess, which fills mDpsMap.
        mScheduleRandomPresenter.getDeviceBean(mDeviceId);
        initSelected();
    }

    @OnClick({R.id.ivLeft, R.id.ivRight,R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff})
    public void onViewClick(View view)
    {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // The range must be longer than 29 minutes. For example, 23:50 to 00:15 crosses
                // midnight and gives 25 minutes, so it is refused here.
                if(!validTime(29))
                {
                    showErrorTip(getResources().getString(R.string.random_timer_thirty_minutes));
                    return;
                }
                setTimer();
                break;
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                // Both buttons share one handler. The chosen state is kept as the tag of the On
                // button, which setTimer reads back.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            default:
                break;
        }
    }
    private void setTimer() {
        // Builds the new timer in the same 12-char layout. For example, 08:30 becomes 8*60+30=510,
        // formatted as "01fe", and 22:15 becomes 1335, formatted as "0537". With the switch on,
        // the string is "01", then two hex week chars, then "01fe0537".
        final String timerStartHMS = String.format("%04x", getFromCurrentH()* 60 + getFromCurrentM());
        final String timerEndHMS = String.format("%04x",getToCurrentH()* 60 + getToCurrentM());

        StringBuffer stringBuffer = new StringBuffer();
        // The tag always holds an Integer, because setupSwitchBtn sets it before any click can
        // reach here.
        if ((Integer) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            stringBuffer.append("01");
        } else {
            stringBuffer.append("00");
        }
        String timerWeek = String.format("%02x", ScheduleHelper.getInstance().getDecimalWeek(getSelectedWeekDays()));
        stringBuffer.append(timerWeek).append(timerStartHMS).append(timerEndHMS);

        // beginTime and endTime come from DeviceHelper; endTime also depends on whether the range
        // crosses midnight. The checks below use them as the new timer's interval.
        int beginTime = DeviceHelper.getInstance().getCurrentFromTime(getFromCurrentH(),getFromCurrentM());
        int endTime = DeviceHelper.getInstance().getCurrentToTime(isOverOneDay(),getToCurrentH(),getToCurrentM());
        doScheduleCheck(stringBuffer.toString(), beginTime, endTime);
    }

    private void doScheduleCheck(String str, int beginTime, int endTime)
    {
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;
        // Reads the SDK's cached device data, so conflicts are checked against the latest timers.
        // An offline device only triggers a notice; the check and save still go ahead.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (deviceBean != null) {
            if (!deviceBean.getIsOnline()) {
                DialogUtil.showInformationDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.device_off_line_tip));
            }
            mDpsMap = deviceBean.getDps();
        }
        //初始化各种定时器
        initDeviceValue();
        //新建来判断是否已添有互斥
        if (isHaveRandomTime) {
            // Random timers are stored back to back, 12 chars each. Chunks shorter than 12 are
            // skipped.
            List<String> mRandomTimers = StringUtil.getStrList(mRandomTimeStr, 12);
            for (String str_random : mRandomTimers) {
                //如果检测失败，跳过
                if (str_random.length() < 12) {
                    continue;
                }

                // The timer being replaced is not compared with itself.
                if(str_random.equals(mUpdateTime)){
                    continue;
                }
                //判断时间段是否有交集且开关都为开才互斥
                int temp_begin = ScheduleHelper.getInstance().getFromTimeInt(str_random);
                int temp_end = ScheduleHelper.getInstance().getToTimeInt(str_random);
                // A clash needs an overlapping interval and the existing timer switched on.
                // Weekday overlap is then checked below.
                if (ScheduleHelper.getInstance().haveIntersection(temp_begin, temp_end, beginTime, endTime) && str_random.substring(0, 2).equalsIgnoreCase("01")) {
                    //判断周几是否有交集
                    List<String> temp_weeks = new ArrayList<>();
                    List<String> timer_weeks = new ArrayList<>();

                    // A week mask of "00" is expanded through getOnceWeekList; any other mask
                    // through getWeekList. The same rule applies to the new timer.
                    if (str_random.substring(2, 4).equals("00")) {
                        temp_weeks = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        temp_weeks = ScheduleHelper.getInstance().getWeekList(str_random.substring(2, 4));
                    }

                    if (str.substring(2, 4).equals("00")) {
                        timer_weeks = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        timer_weeks = ScheduleHelper.getInstance().getWeekList(str.substring(2, 4));
                    }

                    // Index 0 of the week lists is skipped. The timer counts as a clash once any
                    // later index is "1" in both lists, and is recorded at most once.
                    for (int i = 1; i < temp_weeks.size(); i++) {
                        if (temp_weeks.get(i).equals("1") && timer_weeks.get(i).equals("1")) {
                            mRandomConflictTimes.add(str_random);
                            break;
                        }
                    }
                }
            }
        }

        //循环定时器
        if (isHaveCycleTime) {
            // Cycle timers are split into 20-char chunks. Only the first 12 chars' fields are read
            // here, and the edited timer is not skipped, as it is a random timer.
            List<String> mCycleTimers = StringUtil.getStrList(mCycleTimeStr, 20);
            for (String str_cycle : mCycleTimers) {
                if (str_cycle.length() < 20) {
                    continue;
                }

                //判断时间段是否有交集且开关都为开才互斥
                int temp_begin = ScheduleHelper.getInstance().getFromTimeInt(str_cycle);
                int temp_end = ScheduleHelper.getInstance().getToTimeInt(str_cycle);
                if (ScheduleHelper.getInstance().haveIntersection(temp_begin, temp_end, beginTime, endTime) && str_cycle.substring(0, 2).equalsIgnoreCase("01")) {
                    //判断周几是否有交集
                    if (str_cycle.substring(2, 4).equals("00")) {
                        if (str.substring(2, 4).equals("00")) {
                            mCycleConflictTimes.add(str_cycle);
                            continue;
                        } else {
                            List<String> temp_weeks = ScheduleHelper.getInstance().getOnceWeekList();
                            List<String> timer_weeks = ScheduleHelper.getInstance().getWeekList(str.substring(2, 4));

                            for (int i = 1; i < temp_weeks.size(); i++) {
                                if (temp_weeks.get(i).equals("1") && timer_weeks.get(i).equals("1")) {
                                    mCycleConflictTimes.add(str_cycle);
                                    break;
                                }
                            }
                            continue;
                        }
                    } else {
                        List<String> temp_weeks = ScheduleHelper.getInstance().getWeekList(str_cycle.substring(2, 4));
                        List<String> timer_weeks = new ArrayList<>();
                        if (str.substring(2, 4).equals("00")) {
                            timer_weeks = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            timer_weeks = ScheduleHelper.getInstance().getWeekList(str.substring(2, 4));
                        }

                        for (int i = 1; i < temp_weeks.size(); i++) {
                            if (temp_weeks.get(i).equals("1") && timer_weeks.get(i).equals("1")) {
                                mCycleConflictTimes.add(str_cycle);
                                break;
                            }
                        }
                    }
                }
            }
        }

        //检测倒计时
        if (mCountDownTime > 0) {
            // Current time in seconds since midnight, e.g. 14:05:30 gives 50730. The countdown is
            // assumed to end mCountDownTime seconds later, and the timer bounds are multiplied by
            // 60 to match these seconds.
            int nowTime = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
            int countdownEndTime = mCountDownTime + nowTime;
            if (ScheduleHelper.getInstance().haveIntersection(nowTime, countdownEndTime, beginTime * 60, endTime * 60)) {
                // A timer with mask "00" clashes with any overlapping countdown. A repeating timer
                // clashes only if its week list and getTodayWeek both have "1" at the same index
                // from 1 on.
                if (!str.substring(2, 4).equals("00")) {
                    List<String> temp_weeks = new ArrayList<>();
                    if (str.substring(2, 4).equals("00")) {
                        temp_weeks = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        temp_weeks = ScheduleHelper.getInstance().getWeekList(str.substring(2, 4));
                    }
                    List<String> timer_weeks = ScheduleHelper.getInstance().getTodayWeek();
                    for (int i = 1; i < temp_weeks.size(); i++) {
                        if (temp_weeks.get(i).equals("1") && timer_weeks.get(i).equals("1")) {
                            isHaveCountDownConflict = true;
                            break;
                        }
                    }
                } else {
                    isHaveCountDownConflict = true;
                }
            }
        }

        //存在互斥定时器时提示用户
        if (str.substring(0, 2).equalsIgnoreCase("01") && (mCycleConflictTimes.size() > 0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict)) {
            List<String> timers = new ArrayList<>();
            if (mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    timers.add(mRandomConflictTimes.get(i));
                }
            }
            if (mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    timers.add(mCycleConflictTimes.get(i));
                }
            }
            if (isHaveCountDownConflict) {
                // "COUNTDOWN" is a marker for the countdown entry among the timer strings passed
                // to showRc.
                timers.add("COUNTDOWN");
            }

            DialogUtil.showRc(this, timers, getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.cancel_upper_case), getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {
                @Override
                public void onClickRight()
                {
                    //提交
                    for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                        String temp = mCycleConflictTimes.get(i);
                        // A clashing timer is disabled by replacing its "01" flag with "00".
                        // String.replace changes every identical copy of that timer within the
                        // stored string.
                        mCycleTimeStr = mCycleTimeStr.replace(temp, String.format("%s%s", "00", temp.substring(2)));
                    }

                    for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                        String temp = mRandomConflictTimes.get(i);
                        mRandomTimeStr = mRandomTimeStr.replace(temp, String.format("%s%s", "00", temp.substring(2)));
                    }
                    // The old version is removed and the new one added at the end. If the new
                    // string equals mUpdateTime, the result is one copy, not a duplicate.
                    mRandomTimeStr = mRandomTimeStr.replace(mUpdateTime, "");
                    mRandomTimeStr += str;

                    if (isHaveCountDownConflict) {
                        //取消已有倒计时
                        mScheduleRandomPresenter.setDeviceTimer(0);
                    }

                    // Both data points are sent together, because cycle timers may have been
                    // switched off as well.
                    Map<String, Object> map = new HashMap<>();
                    map.put(DeviceHelper.getInstance().getRandomTime_id(), DeviceHelper.getInstance().base64Encode(mRandomTimeStr));
                    map.put(DeviceHelper.getInstance().getCycleTime_id(), DeviceHelper.getInstance().base64Encode(mCycleTimeStr));
                    showLoadingDialog(false);
                    mScheduleRandomPresenter.setDeviceSchedules(map);
                }

                @Override
                public void onClickLeft() {

                }
            });
        } else {
            // With no clashes, only the random-timer data point changes: the old entry is removed
            // and the new one appended.
            mRandomTimeStr = mRandomTimeStr.replace(mUpdateTime,"");
            String deviceTimer = mRandomTimeStr + str;
            doSchedule(deviceTimer);
        }
    }

    /**
     * Base64-encodes the full random-timer list and sends it as one data point. The outcome
     * arrives in notifyCreateDeviceScheduleSuccess or notifyCreateDeviceScheduleFail.
     */
    private void doSchedule(String deviceTimer) {
        //提交
        String timerId = DeviceHelper.getInstance().getRandomTime_id();
        showLoadingDialog(false);
        mScheduleRandomPresenter.setDeviceSchedule(timerId, DeviceHelper.getInstance().base64Encode(deviceTimer));
    }

    /**
     * Parses the three timer kinds out of mDpsMap. A kind the device does not report keeps
     * whatever value the field held before.
     */
    private void initDeviceValue() {
        //定时器数据解析开始
        //循环定时器
        isHaveCycleTime = DeviceHelper.getInstance().isHaveCycleTime(mDpsMap);
        if (isHaveCycleTime) {
            mCycleTimeStr = DeviceHelper.getInstance().getCycleTime(mDpsMap);
        }

        //随机定时器
        isHaveRandomTime = DeviceHelper.getInstance().isHaveRandomTime(mDpsMap);
        if (isHaveRandomTime) {
            mRandomTimeStr = DeviceHelper.getInstance().getRandomTime(mDpsMap);
        }

        //倒计时
        if (DeviceHelper.getInstance().isHaveCountDown(mDpsMap)) {
            mCountDownTime = DeviceHelper.getInstance().getCountDownTime(mDpsMap);
        }
    }

    private void setupFromAndToTime() {
        mFromHourWheelAdapter = new HourWheelAdapter();
        mFromMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelCsFromStartHour.setAdapter(mFromHourWheelAdapter);
        // Each wheel starts at item 0. initSelected later moves it to the edited timer's values.
        wheelCsFromStartHour.setCurrentItem(0);
        wheelCsFromStartMinutes.setAdapter(mFromMinutesWheelAdapter);
        wheelCsFromStartMinutes.setCurrentItem(0);

        mToHourWheelAdapter = new HourWheelAdapter();
        mToMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelCsToStartHour.setAdapter(mToHourWheelAdapter);
        wheelCsToStartHour.setCurrentItem(0);
        wheelCsToStartMinutes.setAdapter(mToMinutesWheelAdapter);
        wheelCsToStartMinutes.setCurrentItem(0);

        // Posted so that it runs after pending layout work, when the wheel's item height can be
        // read.
        wheelCsFromStartHour.post(new Runnable() {
            @Override
            public void run() {
                updateFromAndToView();
            }
        });
        // Any wheel change re-checks midnight crossing so the "+1 Day" label stays current.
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

    private void updateFromAndToView()
    {
        LogUtil.d("-->> DorbevoCreateDetectionScheduleActivity updateFromAndToView height=" +wheelCsFromStartHour.getItemHeight());
        // The labels are given the wheel's item height plus 2 px so that they line up with the
        // wheel rows.
        int itemHeight = (int)wheelCsFromStartHour.getItemHeight()+2;
        ViewGroup.LayoutParams layoutParamsFrom = tvFromLabel.getLayoutParams();
        layoutParamsFrom.height = (int)wheelCsFromStartHour.getItemHeight()+2;
        tvFromLabel.setLayoutParams(layoutParamsFrom);

        ViewGroup.LayoutParams layoutParamsTo = tvToLabel.getLayoutParams();
        layoutParamsTo.height = itemHeight;
        tvToLabel.setLayoutParams(layoutParamsTo);

        ViewGroup.LayoutParams layoutParamsDayOne = tvDay1.getLayoutParams();
        layoutParamsDayOne.height = itemHeight;
        tvDay1.setLayoutParams(layoutParamsDayOne);

        ViewGroup.LayoutParams layoutParamsDayTwo = tvDay2.getLayoutParams();
        layoutParamsDayTwo.height = itemHeight;
        tvDay2.setLayoutParams(layoutParamsDayTwo);
    }

    private void initSelected() {
        // Reads start time from chars 4–8 and end time from chars 8–12 of the old timer, the same
        // layout that setTimer writes.
        wheelCsFromStartHour.setCurrentItem(ScheduleHelper.getInstance().getTimeHourInt(mUpdateTime,4,8));
        wheelCsFromStartMinutes.setCurrentItem(ScheduleHelper.getInstance().getTimeMinuteInt(mUpdateTime,4,8));
        wheelCsToStartHour.setCurrentItem(ScheduleHelper.getInstance().getTimeHourInt(mUpdateTime,8,12));
        wheelCsToStartMinutes.setCurrentItem(ScheduleHelper.getInstance().getTimeMinuteInt(mUpdateTime,8,12));

        swvCreateSchedule.setScheduleTimerSelectedDays(mUpdateTime.substring(2,4));
        // The flag comparison ignores case, so "01" in any hex case counts as on.
        boolean isOn = mUpdateTime.substring(0,2).equalsIgnoreCase("01");
        btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
        switchBtnOnAndOff(isOn);
        // Refreshes the "+1 Day" label for the loaded times, since setCurrentItem is not assumed
        // to fire the listeners.
        calculateOneDay();
    }

    private void showErrorTip(String tip)
    {
        // A notice with one button; its click handler does nothing, so the user just stays on the
        // screen.
        DialogUtil.showSingleBtnDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip), tip, R.string.confirm, false, new DialogUtil.OnClickSingleButtonListener() {
            @Override
            public void onClick() {

            }
        });
    }

    private boolean isOverOneDay() {
        // The range counts as overnight only when the start is strictly later than the end. Equal
        // times count as same-day, so validTime sees a length of 0 and rejects them.
        if ((getFromCurrentH() * 60 + getFromCurrentM() > getToCurrentH() * 60 + getToCurrentM())) {
            return true;
        } else {
            return false;
        }
    }

    private void calculateOneDay() {
        if (isOverOneDay()) {
            tvDay2.setText("+1 Day");
        } else {
            tvDay2.setText("");
        }
    }

    private void setupSwitchBtn() {
        // Ensures the On button's tag is set before any save reads it; new screens default to on
        // until initSelected loads the saved state.
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
    }

    /**
     * Shows the chosen state by swapping text colours and backgrounds between the two buttons; the
     * actual state lives only in the tag.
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
        // Returns 0 when the wheel or its adapter is not set yet. Otherwise it maps the wheel
        // position to an hour through the adapter; the other three getters work the same way.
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
     * @param minute 分钟
     */
    private boolean validTime(int minute)
    {
        boolean isValid = true;
        if (isOverOneDay())
        {
            if ((getToCurrentH()+24) * 60 + getToCurrentM() - (getFromCurrentH() * 60 + getFromCurrentM()) <= minute)
            {
                isValid = false;
            }
        }
        else
        {
            if (getToCurrentH() * 60 + getToCurrentM() -(getFromCurrentH() * 60 + getFromCurrentM()) <= minute) {
                isValid = false;
            }
        }
        return isValid;
    }

    private List<Integer> getSelectedWeekDays() {
        // The selected weekdays are turned into the two-hex-char week mask by getDecimalWeek in
        // setTimer.
        return swvCreateSchedule.getSelectedDays();
    }
    @Override
    public void notifyGetDeviceBeanSuccess(DeviceBean bean)
    {
        // A null bean leaves mDpsMap unchanged, and initDeviceValue still runs on the old map.
        if(bean!=null)
        {
            mDpsMap = bean.getDps();
        }
        initDeviceValue();
    }

    @Override
    public void notifyCreateDeviceScheduleSuccess() {
        hideLoadingDialog();
        // Returns to the schedule list and closes this screen so that it is not left on the back
        // stack.
        DeviceScheduleActivity.toDeviceScheduleActivity(this,mDeviceId,false);
        finish();
    }

    @Override
    public void notifyCreateDeviceScheduleFail(String errorCode, String errorMsg) {
        hideLoadingDialog();
        // errorCode must be non-null here. For the offline code the code itself is passed to
        // toastTuyaError; for other codes the error message is passed.
        if(errorCode.equals(String.valueOf(StateCode.TUYA_DEVICE_OFFLINE.code)))
        {
            ErrorHandleUtil.toastTuyaError(this, errorCode);
        }
        else
        {
            ErrorHandleUtil.toastTuyaError(this, errorMsg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
