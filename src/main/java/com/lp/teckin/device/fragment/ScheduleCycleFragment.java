/*
 * Lets the user build a repeating on/off loop timer for one device and stores it in the device's
 * cycle-timer data point. Four wheels give the start and end time, a week selector gives the days,
 * two buttons give the switch state, and an optional screen returns custom on/off lengths through
 * onActivityResult. setTimer packs these into a 20-character hex entry. doScheduleCheck then
 * refreshes the device data, finds enabled random or cycle entries and a running countdown that
 * overlap, and either appends the entry or asks to disable the conflicts. Presenter results return
 * through the IScheduleCycleView callbacks.
 */
package com.lp.teckin.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lp.network.base.bean.StateCode;
import com.lp.teckin.R;
import com.lp.teckin.base.ActivityStack;
import com.lp.teckin.base.BaseFragment;
import com.lp.teckin.device.activity.DeviceScheduleActivity;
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

public class ScheduleCycleFragment extends BaseFragment implements IScheduleCycleView {

    /**
     * Kept as the tag of btnCreateScheduleOn; setTimer turns SWITCH_ON into the "01" prefix and
     * anything else into "00".
     */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    @BindView(R.id.swvCreateSchedule)
    SelectWeekView swvCreateSchedule;

    @BindView(R.id.wheelCsFromStartHour)
    WheelView wheelCsFromStartHour;
    @BindView(R.id.wheelCsFromStartMinutes)
    WheelView wheelCsFromStartMinutes;

    @BindView(R.id.wheelCsToStartHour)
    WheelView wheelCsToStartHour;
    @BindView(R.id.wheelCsToStartMinutes)
    WheelView wheelCsToStartMinutes;

    @BindView(R.id.tvFromLabel)
    TextView tvFromLabel;
    @BindView(R.id.tvToLabel)
    TextView tvToLabel;
    @BindView(R.id.tvDay1)
    TextView tvDay1;
    @BindView(R.id.tvDay2)
    TextView tvDay2;

    @BindView(R.id.btnCreateScheduleOn)
    TextView btnCreateScheduleOn;
    @BindView(R.id.btnCreateScheduleOff)
    TextView btnCreateScheduleOff;

    @BindView(R.id.btnCreateLooper)
    ImageView btnCreateLooper;
    @BindView(R.id.tvCreateLooper)
    TextView tvCreateLooper;

    /**
     * Each wheel has its own adapter, and the getFrom/To getters map the wheel's selected index
     * through it to an hour or minute value.
     */
    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;
    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;

    private IScheduleCyclePresenter mScheduleCyclePresenter;
    private Unbinder unbinder;
    private View mContentView;
    private String mDeviceId;

    /**
     * Loop lengths in seconds: setTimer divides them by 60 before encoding, and 0 for both means
     * no custom loop was chosen.
     */
    private int loopOn;
    private int loopOff;

    /**
     * Latest data-point snapshot of the device, replaced both by notifyGetDeviceBeanSuccess and by
     * the fresh read at the start of doScheduleCheck.
     */
    private Map<String,Object> mDpsMap;
    /**
     * Added to the current second of the day to form the countdown window checked in
     * doScheduleCheck; 0 means no countdown.
     */
    private int mCountDownTime;
    /**
     * Concatenated 20-character cycle entries as read from the device; new entries are appended to
     * it before being written back.
     */
    private String mCycleTimeStr = "";
    /**
     * Concatenated 12-character random-timer entries; conflicting ones have their first two
     * characters rewritten to "00" when the user confirms.
     */
    private String mRandomTimeStr = "";
    private boolean isHaveCycleTime;
    private boolean isHaveRandomTime;
    boolean isHaveCountDownConflict;
    /**
     * Both lists are cleared and refilled on every doScheduleCheck, and the confirm callback reads
     * them afterwards to know which entries to disable.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();
    /**
     * True when setTimer filled loopOn/loopOff from the picked window rather than from a custom
     * loop, so cancel and failure can put them back to 0 and let the next attempt recompute them.
     */
    private boolean isCommonTime;

    /**
     * Every call returns a new instance whose arguments carry the given device id.
     */
    public static Fragment newInstance(String deviceId) {
        ScheduleCycleFragment fragment = new ScheduleCycleFragment();

        // The key must match the one initData reads back.
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_DEVICE_ID", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.schedule_cycle_fragment, container, false);
        // Binding must happen before initView, which sets up the bound wheels and buttons; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);

        mContentView = contentView;

        // initView runs before initData, so the wheels and switch are ready before the presenter
        // exists.
        initView();
        initData();
        return contentView;
    }

    private void initData() {
        
        // Assumes arguments were set by newInstance; a fragment built without them would throw
        // here.
        mDeviceId = getArguments().getString("INTENT_KEY_DEVICE_ID");

        loopOn = 0;
        loopOff = 0;
        
        // The presenter is created with the view and device id and reports back through the notify
        // callbacks below.
        mScheduleCyclePresenter = new ScheduleCyclePresenter(this, mDeviceId);
    }

    private void initView() {
        setupSwitchBtn();
        setupFromAndToTime();
    }

    /**
     * Each value falls back to "" or 0 when its data point is absent, so a value from an earlier
     * snapshot never survives a refresh.
     */
    private void initDeviceValue() {
        isHaveCycleTime = DeviceHelper.getInstance().isHaveCycleTime(mDpsMap);
        if(isHaveCycleTime) {
            mCycleTimeStr = DeviceHelper.getInstance().getCycleTime(mDpsMap);
        }else {
            mCycleTimeStr = "";
        }
        isHaveRandomTime = DeviceHelper.getInstance().isHaveRandomTime(mDpsMap);
        if(isHaveRandomTime) {
            mRandomTimeStr = DeviceHelper.getInstance().getRandomTime(mDpsMap);
        }else {
            mRandomTimeStr = "";
        }

        if(DeviceHelper.getInstance().isHaveCountDown(mDpsMap)) {
            mCountDownTime = DeviceHelper.getInstance().getCountDownTime(mDpsMap);
        }else {
            mCountDownTime = 0;
        }
    }

    /**
     * Makes the From/To labels and both day labels as tall as one wheel row plus 2 pixels, so they
     * line up with the selected wheel rows.
     */
    private void updateFromAndToView() {

        int wvHeight = 0;
        LogUtil.d("-->> DorbevoCreateDetectionScheduleActivity updateFromAndToView height="+wheelCsFromStartHour.getItemHeight());
        wvHeight = (int)wheelCsFromStartHour.getItemHeight() + 2;

        ViewGroup.LayoutParams params = tvFromLabel.getLayoutParams();
        params.height = (int)wheelCsFromStartHour.getItemHeight() + 2;
        tvFromLabel.setLayoutParams(params);
        params = tvToLabel.getLayoutParams();
        params.height = wvHeight;
        tvToLabel.setLayoutParams(params);

        params = tvDay1.getLayoutParams();
        params.height = wvHeight;
        tvDay1.setLayoutParams(params);
        params = tvDay2.getLayoutParams();
        params.height = wvHeight;
        tvDay2.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the loop-setting request (16, the code passed in onViewClick) is handled, and only
        // on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 16:
                    ArrayList<Integer> loopTimeList = null;
                    if(null != data) {
                        loopTimeList = data.getIntegerArrayListExtra("INTENT_KEY_CUSTOM_TIME_LEN");
                    }
                    // Both lengths are needed; a missing or one-item list resets them to 0, which
                    // setTimer treats as no custom loop.
                    if(null != loopTimeList && loopTimeList.size() > 1) {
                        loopOn = loopTimeList.get(0);
                        loopOff = loopTimeList.get(1);
                    }else {
                        loopOn = 0;
                        loopOff = 0;
                    }
                    // Even after a reset to 0 the image button is swapped for the text label.
                    setLooperTimer();
                    break;
            }
        }
    }

    private void setLooperTimer() {
        // Replaces the create button with a text description of the chosen lengths; tapping that
        // text reopens the setting screen.
        btnCreateLooper.setVisibility(View.GONE);
        tvCreateLooper.setVisibility(View.VISIBLE);
        tvCreateLooper.setText(ScheduleHelper.getInstance().getCycleTimerTurnOffDes(loopOn,loopOff));
    }

    @OnClick({R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff, R.id.btnCreateLooper, R.id.tvCreateLooper, R.id.btnShowLooperDesc})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnShowLooperDesc:
                LoopTimerDescriptionActivity.toLoopTimerDescriptionActivity(getActivity());
                break;
            case R.id.tvCreateLooper:
            case R.id.btnCreateLooper:
                // Current loop lengths are passed so the setting screen can start from them; the
                // result comes back to onActivityResult with request code 16.
                LoopTimerSettingActivity.toLoopTimerSettingActivity(getActivity(), loopOn, loopOff, 16);
                break;
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                // The tag is read later by setTimer, so the colours and the stored state must be
                // changed together.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
        }
    }

    /**
     * Converts the picked times to minutes of the day and formats them as four hex digits; for
     * example 08:30 gives 510, written "01fe".
     */
    public void setTimer() {

        int currentFromTimeInt = getFromCurrentH() * 60 + getFromCurrentM();
        String currentFromTime = String.format("%04x", currentFromTimeInt);
        int currentToTimeInt = getToCurrentH() * 60 + getToCurrentM();
        String currentToTime = String.format("%04x", currentToTimeInt);


        // Without a custom loop, both lengths become the window length in seconds; from 22:00 to
        // 06:00 gives 360 - 1320 = -960, plus 1440 = 480 minutes, so 28800 seconds, later encoded
        // as "01e0". Equal start and end give 0.
        if(loopOff == 0 && loopOn == 0) {
            int intervalNum = currentToTimeInt - currentFromTimeInt;
            if(intervalNum < 0) {
                intervalNum += 24 * 60;
            }
            loopOn = Math.abs(intervalNum) * 60;
            loopOff = Math.abs(intervalNum) * 60;

            isCommonTime = true;
        }else {
            isCommonTime = false;
        }

        // Lengths go back from seconds to minutes for the entry, so 28800 becomes 480, written
        // "01e0".
        String currentOnTime = String.format("%04x", loopOn/60);
        String currentOffTime = String.format("%04x", loopOff/60);

        StringBuffer stringBuffer = new StringBuffer();

        // The tag is set in setupSwitchBtn, so it is present once the view exists; the cast relies
        // on that.
        int status = (Integer) btnCreateScheduleOn.getTag();

        if(status == SWITCH_ON) {// 开
            stringBuffer.append("01");
        }else {
            stringBuffer.append("00");
        }

        // hex: switch state + week mask + start + end + on length + off length
        stringBuffer.append(String.format("%02x", ScheduleHelper.getInstance().getDecimalWeek(getSelectedWeekDays())))
                .append(currentFromTime).append(currentToTime).append(currentOnTime).append(currentOffTime);

        String scheduleStr = stringBuffer.toString();

        // The minute-of-day values passed here come from ScheduleHelper, separately from the hex
        // strings built above.
        doScheduleCheck(scheduleStr
                , ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM())
                , ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM()));
    }

    /**
     * Reads the device bean again so conflicts are checked against current data, not only the
     * snapshot from notifyGetDeviceBeanSuccess.
     */
    private void doScheduleCheck(final String scheduleStr, int currentFromTime, int currentToTime) {
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        // If the bean is missing, the values from the last snapshot stay in use.
        if(null != deviceBean) {
            // An offline device only triggers an information dialog; the check and the write still
            // go ahead.
            if(!deviceBean.getIsOnline()){
                DialogUtil.showInformationDialog(getActivity(), getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.device_off_line_tip));
            }
            Map<String,Object> newDpsMap = deviceBean.getDps();
            mDpsMap = newDpsMap;
            initDeviceValue();
        }

        if(isHaveRandomTime) {
            // Random entries are split every 12 characters; a shorter trailing piece is skipped by
            // the length check.
            List<String> randomTimeStrs = StringUtil.getStrList(mRandomTimeStr, 12);
            for (String randomTimeStr : randomTimeStrs) {
                if(randomTimeStr.length() < 12) {
                    continue;
                }

                int deviceFromTime = ScheduleHelper.getInstance().getFromTimeInt(randomTimeStr);
                int deviceToTime = ScheduleHelper.getInstance().getToTimeInt(randomTimeStr);

                // An entry counts only when its window overlaps the new one, as haveIntersection
                // judges, and its first two characters are "01", the enabled state setTimer
                // writes.
                if(ScheduleHelper.getInstance().haveIntersection(deviceFromTime
                        , deviceToTime, currentFromTime, currentToTime)
                        && randomTimeStr.substring(0,2).equalsIgnoreCase("01")) {// 冲突了
                    // A "00" week byte marks a one-time entry; two one-time entries that overlap
                    // in time conflict without comparing days.
                    if (randomTimeStr.substring(2,4).equals("00") && scheduleStr.substring(2,4).equals("00")) {
                        mRandomConflictTimes.add(randomTimeStr);
                    }else {
                        List<String> deviceDays = new ArrayList<>();
                        if (randomTimeStr.substring(2,4).equals("00")) {
                            deviceDays = ScheduleHelper.getInstance().getOnceWeekList();
                        }else {
                            deviceDays = ScheduleHelper.getInstance().getWeekList(randomTimeStr.substring(2,4));
                        }
                        List<String> currentSelectDays = new ArrayList<>();
                        if (scheduleStr.substring(2,4).equals("00")) {
                            currentSelectDays = ScheduleHelper.getInstance().getOnceWeekList();
                        }else {
                            currentSelectDays = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2,4));
                        }

                        // Day flags are compared from index 1 onward, and the first day selected
                        // on both sides records the conflict once.
                        for (int i = 1; i < deviceDays.size();i++) {
                            if(deviceDays.get(i).equals("1")
                                    && currentSelectDays.get(i).equals("1")) {
                                // 冲突了
                                mRandomConflictTimes.add(randomTimeStr);
                                break;
                            }
                        }
                    }
                }
            }
        }

        if(isHaveCycleTime) {
            // Cycle entries use the same 20-character layout that setTimer builds.
            List<String> cycleTimeStrs = StringUtil.getStrList(mCycleTimeStr, 20);
            for (String cycleTimeStr : cycleTimeStrs) {
                if(cycleTimeStr.length() < 20) {
                    continue;
                }

                int deviceFromTime = ScheduleHelper.getInstance().getFromTimeInt(cycleTimeStr);
                int deviceToTime = ScheduleHelper.getInstance().getToTimeInt(cycleTimeStr);

                if(ScheduleHelper.getInstance().haveIntersection(deviceFromTime, deviceToTime
                        , currentFromTime, currentToTime)
                        && cycleTimeStr.substring(0,2).equalsIgnoreCase("01")) {// 冲突了
                    if (cycleTimeStr.substring(2,4).equals("00") && scheduleStr.substring(2,4).equals("00")) {
                        mCycleConflictTimes.add(cycleTimeStr);
                    }else {
                        List<String> deviceDays = new ArrayList<>();
                        if (cycleTimeStr.substring(2,4).equals("00")) {
                            deviceDays = ScheduleHelper.getInstance().getOnceWeekList();
                        }else {
                            deviceDays = ScheduleHelper.getInstance().getWeekList(cycleTimeStr.substring(2,4));
                        }
                        List<String> currentSelectDays = new ArrayList<>();
                        if (scheduleStr.substring(2,4).equals("00")) {
                            // For the new entry the day flags are built by writing the mask in
                            // binary, padding to eight digits with addZeroForNum and splitting
                            // into single characters; mask "7f" is 127, binary "1111111".
                            currentSelectDays = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(DeviceHelper.getInstance().getOnceStr())), 8), 1);
                        }else {
                            currentSelectDays = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(scheduleStr.substring(2,4), 16)), 8), 1);
                        }

                        for (int i = 1; i < deviceDays.size();i++) {
                            if(deviceDays.get(i).equals("1")
                                    && currentSelectDays.get(i).equals("1")) {
                                // 冲突了
                                mCycleConflictTimes.add(cycleTimeStr);
                                break;
                            }
                        }
                    }
                }
            }
        }

        if(mCountDownTime > 0) {
            // Seconds since midnight; the countdown window runs from now to now plus
            // mCountDownTime, and the picked times are scaled by 60 before comparison.
            int currentTime = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
            int endTime = currentTime + mCountDownTime;
            if(ScheduleHelper.getInstance().haveIntersection(currentTime, endTime
                    , currentFromTime * 60, currentToTime * 60)) {
                // A one-time entry that overlaps the countdown conflicts directly; a repeating one
                // conflicts only when today is among its selected days.
                if (scheduleStr.substring(2,4).equals("00")) {
                    isHaveCountDownConflict = true;
                }else {
                    List<String> currentSelectDays = new ArrayList<>();
                    if (scheduleStr.substring(2,4).equals("00")) {
                        currentSelectDays = ScheduleHelper.getInstance().getOnceWeekList();
                    }else {
                        currentSelectDays = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2,4));
                    }

                    List<String> todayWeekDays = ScheduleHelper.getInstance().getTodayWeek();
                    for (int i = 1; i < currentSelectDays.size();i++) {
                        if(currentSelectDays.get(i).equals("1")
                                && todayWeekDays.get(i).equals("1")) {
                            // 冲突了
                            isHaveCountDownConflict = true;
                            break;
                        }
                    }
                }
            }
        }

        // Random conflicts are listed first, then cycle conflicts, then the "COUNTDOWN" marker, in
        // the order the dialog receives them.
        if(mCycleConflictTimes.size() >  0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict) {
            List<String> conflictTips = new ArrayList<>();
            if(mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    conflictTips.add(mRandomConflictTimes.get(i));
                }
            }

            if(mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    conflictTips.add(mCycleConflictTimes.get(i));
                }
            }

            if(isHaveCountDownConflict) {
                conflictTips.add("COUNTDOWN");
            }

            DialogUtil.showRc(getActivity(), conflictTips
                    , getResources().getString(R.string.timer_mutually_exclusive_tip)
                    , getResources().getString(R.string.cancel_upper_case)
                    , getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {
                        @Override
                        public void onClickRight() {
                            // Confirming disables each conflicting entry by replacing it with a
                            // copy whose first two characters are "00"; replace changes every
                            // identical copy in the string.
                            for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                                String newTimeStr = mCycleConflictTimes.get(i);
                                mCycleTimeStr = mCycleTimeStr.replace(newTimeStr, String.format("%s%s","00", newTimeStr.substring(2)));
                            }

                            for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                                String newTimeStr = mRandomConflictTimes.get(i);
                                mRandomTimeStr = mRandomTimeStr.replace(newTimeStr, String.format("%s%s","00", newTimeStr.substring(2)));
                            }

                            // The new entry is added only after the conflicts are disabled, so its
                            // own "01" prefix is not touched by the replacements above.
                            mCycleTimeStr += scheduleStr;

                            if(isHaveCountDownConflict) {
                                // Passing 0 clears the running countdown before the timers are
                                // written.
                                mScheduleCyclePresenter.setDeviceTimer(0);
                            }

                            // Both timer data points are sent together, each base64-encoded, so
                            // the disabled entries and the new entry are stored in one write.
                            Map<String,Object> timerMap = new HashMap<>();
                            timerMap.put(DeviceHelper.getInstance().getRandomTime_id(), DeviceHelper.getInstance().base64Encode(mRandomTimeStr));
                            timerMap.put(DeviceHelper.getInstance().getCycleTime_id(), DeviceHelper.getInstance().base64Encode(mCycleTimeStr));

                            mScheduleCyclePresenter.setDeviceSchedules(timerMap);

                            showLoadingDialog(false);
                        }
                        @Override
                        public void onClickLeft() {
                            // Cancelling restores the no-custom-loop state so a later attempt
                            // recomputes lengths from the wheels.
                            if(isCommonTime) {
                                loopOn = 0;
                                loopOff = 0;
                                isCommonTime = false;
                            }
                        }
                    });
        }else {
            // Without conflicts only the cycle data point is written: the existing entries plus
            // the new one.
            doSchedule(new StringBuffer().append(mCycleTimeStr).append(scheduleStr).toString());
        }

    }

    /**
     * Sends one data point; the presenter reports the outcome through
     * notifyCreateDeviceScheduleSuccess or notifyCreateDeviceScheduleFail.
     */
    private void doSchedule(String scheduleStr) {
        String dpID = DeviceHelper.getInstance().getCycleTime_id();

        mScheduleCyclePresenter.setDeviceSchedule(dpID, DeviceHelper.getInstance().base64Encode(scheduleStr));
        showLoadingDialog(false);
    }

    private void setupFromAndToTime() {
        mFromHourWheelAdapter = new HourWheelAdapter();
        mFromMinutesWheelAdapter = new MinutesWheelAdapter();

        wheelCsFromStartHour.setAdapter(mFromHourWheelAdapter);
        // Both time pairs start at the current hour and minute, so start equals end until the user
        // moves a wheel.
        wheelCsFromStartHour.setCurrentItem(DateUtil.getHour());

        wheelCsFromStartMinutes.setAdapter(mFromMinutesWheelAdapter);
        wheelCsFromStartMinutes.setCurrentItem(DateUtil.getMinute());

        mToHourWheelAdapter = new HourWheelAdapter();
        mToMinutesWheelAdapter = new MinutesWheelAdapter();

        wheelCsToStartHour.setAdapter(mToHourWheelAdapter);
        wheelCsToStartHour.setCurrentItem(DateUtil.getHour());

        wheelCsToStartMinutes.setAdapter(mToMinutesWheelAdapter);
        wheelCsToStartMinutes.setCurrentItem(DateUtil.getMinute());

        // Deferred with post so the item height is read after the wheel has been laid out rather
        // than during onCreateView.
        wheelCsFromStartHour.post(new Runnable() {
            @Override
            public void run() {
                updateFromAndToView();
            }
        });

        // Every wheel change refreshes the "+1 Day" hint through calculateOneDay.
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
     * Shows the given text under the same title as the conflict dialog; its single button only
     * closes it.
     */
    public void showErrorTip(String tip) {
        DialogUtil.showSingleBtnDialog(getActivity()
                , getResources().getString(R.string.timer_mutually_exclusive_tip)
                , tip
                , R.string.confirm
                , false
                , new DialogUtil.OnClickSingleButtonListener() {
            @Override
            public void onClick() {

            }
        });
    }
    /**
     * 是否跨越一天
     */
    private boolean isOverOneDay() {
        // Only a start strictly later than the end spans midnight; equal times are treated as the
        // same day.
        int fromTime = getFromCurrentH() * 60 + getFromCurrentM();
        int toTime = getToCurrentH() * 60 + getToCurrentM();

        return fromTime > toTime;
    }

    private void calculateOneDay() {
        // The hint sits beside the end time, which is the side that falls on the next day.
        tvDay2.setText(isOverOneDay() ? "+1 Day" : "");
    }

    private void setupSwitchBtn() {
        // Sets the starting tag before setTimer can read it, with "on" as the default.
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
    }

    /**
     * Only one of the two buttons is highlighted at a time, showing which state the tag holds.
     */
    private void switchBtnOnAndOff(boolean on) {
        if(on) {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_text));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_red_state_list_radius_24);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_white_state_list_radius);
        }else {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_text));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_white_state_list_radius);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_red_state_list_radius_24);
        }
    }

    private int getFromCurrentH() {
        int currentFromH = 0;
        // Each getter returns 0 when the wheel or its adapter is missing, so an unbound view reads
        // as midnight.
        if (null != wheelCsFromStartHour && null != mFromHourWheelAdapter) {
            currentFromH = mFromHourWheelAdapter.getValue(wheelCsFromStartHour.getCurrentItem());
        }

        return currentFromH;
    }

    private int getFromCurrentM() {
        int currentFromM = 0;
        if (null != wheelCsFromStartMinutes && null != mFromMinutesWheelAdapter) {
            currentFromM = mFromMinutesWheelAdapter.getValue(wheelCsFromStartMinutes.getCurrentItem());
        }

        return currentFromM;
    }

    private int getToCurrentH() {
        int currentToH = 0;
        if (null != wheelCsToStartHour && null != mToHourWheelAdapter) {
            currentToH = mToHourWheelAdapter.getValue(wheelCsToStartHour.getCurrentItem());
        }

        return currentToH;
    }

    private int getToCurrentM() {
        int currentToM = 0;
        if (null != wheelCsToStartMinutes && null != mToMinutesWheelAdapter) {
            currentToM = mToMinutesWheelAdapter.getValue(wheelCsToStartMinutes.getCurrentItem());
        }

        return currentToM;
    }

    /**
     * The window must be longer than min minutes; a window spanning midnight adds 24 hours to the
     * end, so 23:50 to 00:10 is 1450 - 1430 = 20 and passes only when min is below 20.
     */
    public boolean validTime(int min) {
        boolean valid = false;

        int fromTime = 0;
        int toTime = 0;

        if(isOverOneDay()) {
            valid = true;
            fromTime = getFromCurrentH() * 60 + getFromCurrentM();
            toTime = (getToCurrentH() + 24) * 60 + getToCurrentM();
            int interval = toTime - fromTime;

            if(interval <= min) {
                valid = false;
            }
        }else {
            valid = true;
            fromTime = getFromCurrentH() * 60 + getFromCurrentM();
            toTime = getToCurrentH() * 60 + getToCurrentM();
            int interval = toTime - fromTime;

            // Equal start and end give 0 and fail for any non-negative min.
            if(interval <= min) {
                valid = false;
            }
        }

        return valid;
    }

    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * The loading callbacks are empty, so the calls from doSchedule and the result callbacks show
     * and hide nothing.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(boolean cancelAble) {

    }

    @Override
    public void notifyGetDeviceBeanSuccess(DeviceBean deviceBean) {
        // Refreshes the existing-timer values that doScheduleCheck compares against.
        Map<String,Object> newDpsMap = deviceBean.getDps();
        mDpsMap = newDpsMap;
        initDeviceValue();
    }

    @Override
    public void notifyCreateDeviceScheduleSuccess() {
        // Skipped when the fragment is detached; otherwise the schedule screen on the stack is
        // removed and a new one is opened before this activity finishes.
        if(null != getActivity()) {
            ActivityStack.instance().removeDeviceScheduleActivity();
            DeviceScheduleActivity.toDeviceScheduleActivity(getActivity(), mDeviceId, false);
            getActivity().finish();
        }
        hideLoadingDialog();
    }

    @Override
    public void notifyCreateDeviceScheduleFail(String errorCode, String errorMsg) {
        // For the offline code the toast is chosen by the code itself, otherwise by the message;
        // errorCode must not be null.
        if(errorCode.equals(String.valueOf(StateCode.TUYA_DEVICE_OFFLINE.code))) {
            ErrorHandleUtil.toastTuyaError(getActivity(), errorCode);
        }else {
            ErrorHandleUtil.toastTuyaError(getActivity(), errorMsg);
        }
        // Resets derived loop lengths, as on cancel, so a retry recomputes them from the wheels.
        if(isCommonTime) {
            loopOn = 0;
            loopOff = 0;
            isCommonTime = false;
        }
        hideLoadingDialog();
    }
}
