/*
 * Edits one existing cycle-timer record for a single outlet of a power strip and writes the
 * updated schedule back to the device. The launcher passes the device id, the outlet's data-point
 * id and the record text, and initSelect loads that record into the hour and minute wheels, the
 * weekday picker, the on/off toggle and the loop durations. Pressing the finish icon checks the
 * loop values and the time span, then asks the presenter for the device bean. Its callback runs
 * initDeviceValue, setTimer and doScheduleCheck in that order to rebuild the record, find
 * overlapping on-timers and a running countdown, and then either asks the user to confirm or saves
 * directly. A successful save opens the schedule list and closes this screen.
 */
package com.lp.teckin.powerStrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * Serves as the view side of PsScheduleCyclePresenter. Device reads and writes go out through
 * mPsScheduleCyclePresenter, and their results come back through the notify callbacks at the end
 * of the class.
 */
public class PsScheduleCycleUpdateActivity extends BaseActivity implements IPsScheduleCycleView {
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.btnCreateScheduleOn)
    TextView btnCreateScheduleOn;
    @BindView(R.id.btnCreateScheduleOff)
    TextView btnCreateScheduleOff;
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
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnCreateLooper)
    ImageView btnCreateLooper;
    @BindView(R.id.tvCreateLooper)
    TextView tvCreateLooper;
    private String mDeviceId;
    private String mDpId;
    /**
     * Hex text of the record being edited. Characters 0-2 hold the switch code, 2-4 the weekday
     * mask, 4-8 the start, 8-12 the end, and 12-16 and 16-20 the loop on and off fields. It is
     * also used to find and remove the old record when the new one is written.
     */
    private String mUpdateTime;
    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;
    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;
    private IPsScheduleCyclePresenter mPsScheduleCyclePresenter;
    /**
     * Countdown of this outlet in seconds, read fresh from the device on every save; 0 means no
     * countdown and skips the countdown conflict check.
     */
    private int mCountDownTime;
    private boolean isHaveRandomTime;
    private boolean isHaveCycleTime;
    /**
     * Raw concatenated record strings read from the device dps. On confirmation they are edited in
     * place and written back whole.
     */
    private String mCycleTimeStr = "";
    private String mRandomTimeStr = "";
    /**
     * Rebuilt on every doScheduleCheck call. They hold the existing on-records whose time range
     * and days overlap the record being saved.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();
    /**
     * Values stored as the tag of btnCreateScheduleOn, which setTimer reads to choose between the
     * even and the odd switch code.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    boolean isHaveCountDownConflict;
    /**
     * Dps of the most recently fetched device bean; it stays null until notifyGetDeviceBeanSuccess
     * first runs with a non-null bean.
     */
    private Map<String, Object> mDpsMap;
    /**
     * Loop durations kept at 60 times the value written into the record. A value of 0 means unset,
     * and the finish icon then refuses to save.
     */
    private int loopOn;
    private int loopOff;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void toPsScheduleCycleUpdateActivity(Activity activity, String deviceId, String dpId, String updateTime) {
        Intent intent = new Intent(activity, PsScheduleCycleUpdateActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", dpId);
        intent.putExtra("INTENT_KEY_UPDATE_TIME", updateTime);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shedule_cycle);
        // Views are bound before initView, and initView creates the wheel adapters before initData
        // runs, because initSelect moves the wheels and reads their values.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(R.string.cycle_timer);
        ivRight.setImageResource(R.drawable.menu_bar_finish_black);
        setupSwitchBtn();
        setupFromAndToTime();
    }

    private void initData() {
        // Without a launching intent there is no record to edit, so the screen closes at once.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
        mUpdateTime = getCurrentIntent().getStringExtra("INTENT_KEY_UPDATE_TIME");
        mPsScheduleCyclePresenter = new PsScheduleCyclePresenter(this, mDeviceId);
        initSelect();
    }

    /**
     * Reads the current cycle and random schedules and this outlet's countdown from mDpsMap, then
     * continues the save through setTimer. It runs only from the device bean callback, so conflict
     * checks always use device state fetched for this save.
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
        // Only the countdown of the outlet that matches mDpId is read. If none match,
        // mCountDownTime stays 0.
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
        LogUtil.e("------ >>> mCycleTimeStr " + mCycleTimeStr + " mRandomTimeStr " + mRandomTimeStr + " mCountDownTime " + mCountDownTime);
        // Hands off to the record builder and conflict check only after all of the device values
        // above are loaded.
        setTimer();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 16 matches the one passed to LoopTimerSettingActivity from the loop button
        // below.
        if(resultCode == RESULT_OK && requestCode == 16) {
            List<Integer> looperTimes = null;
            if(data != null){
                looperTimes = data.getIntegerArrayListExtra("INTENT_KEY_CUSTOM_TIME_LEN");
            }
            // Index 0 is the on duration and index 1 the off duration. A missing list or one with
            // fewer than two values resets both to 0, which the finish icon then rejects.
            if(looperTimes != null && looperTimes.size() > 1) {
                loopOn = looperTimes.get(0);
                loopOff = looperTimes.get(1);
            } else {
                loopOn = 0;
                loopOff = 0;
            }
            setLooperTimer();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Swaps the loop button for a text description of the chosen on and off durations.
     */
    private void setLooperTimer(){
        btnCreateLooper.setVisibility(View.GONE);
        tvCreateLooper.setVisibility(View.VISIBLE);
        tvCreateLooper.setText(ScheduleHelper.getInstance().getCycleTimerTurnOffDes(loopOn, loopOff));
    }

    @OnClick({R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff, R.id.ivRight, R.id.ivLeft, R.id.btnCreateLooper, R.id.btnShowLooperDesc})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                // Both buttons write their choice onto the tag of btnCreateScheduleOn, because
                // setTimer reads the on/off state only from that tag.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            case R.id.ivRight:
                // Both loop durations must be set before anything is sent to the device.
                if(loopOn <= 0 || loopOff <= 0) {
                    showErrorTip(getResources().getString(R.string.cycle_timer_one_minute));
                    return;
                }

                // validTime(1) requires a span longer than one minute; only then is the device
                // bean fetched, and the save continues in notifyGetDeviceBeanSuccess.
                boolean filterResult = validTime(1);
                if (filterResult) {
                    mPsScheduleCyclePresenter.getDeviceBean(mDeviceId);
                } else {
                    showErrorTip(getResources().getString(R.string.cycle_timer_one_minute));
                }

                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnCreateLooper: {
                LoopTimerSettingActivity.toLoopTimerSettingActivity(this, 16);
            }
            break;
            case R.id.btnShowLooperDesc: {
                LoopTimerDescriptionActivity.toLoopTimerDescriptionActivity(this);
            }
            break;
        }
    }


    /**
     * Builds the new 20-character record and passes it, together with the range in minutes, to
     * doScheduleCheck.
     */
    private void setTimer() {
        // Minutes since midnight as four hex digits; for example, 08:30 gives 8 * 60 + 30 = 510,
        // which is written as 01fe.
        String start = String.format("%04x", getFromCurrentH() * 60 + getFromCurrentM());
        String end = String.format("%04x", getToCurrentH() * 60 + getToCurrentM());
        // The loop fields are written as the stored value divided by 60; for example, loopOn 1800
        // gives 30, which is written as 001e.
        String loopOnCode = String.format("%04x", loopOn / 60 );
        String loopOffCode = String.format("%04x", loopOff / 60);
        StringBuffer sb = new StringBuffer();
        // Each outlet has a pair of codes, an even one for off and the next odd one for on; for
        // example, switch 2 gives 02 for off and 03 for on.
        if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            sb.append("00");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            sb.append("01");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            sb.append("02");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            sb.append("03");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            sb.append("04");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            sb.append("05");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            sb.append("06");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            sb.append("07");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_OFF) {
            sb.append("08");
        } else if (mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && (int) btnCreateScheduleOn.getTag() == SWITCH_ON) {
            sb.append("09");
        }
        // The selected weekdays are turned into a number by ScheduleHelper and written as two hex
        // digits, so 00 stands for a one-time record.
        sb.append(String.format("%02x", ScheduleHelper.getInstance().getDecimalWeek(getSelectedWeekDays())));
        // The record is 2 + 2 + 4 + 4 + 4 + 4 = 20 characters, the same chunk size used to split
        // the cycle string in doScheduleCheck.
        sb.append(start).append(end).append(loopOnCode).append(loopOffCode);
        String strS = sb.toString();
        int fromTime = ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM());
        int toTime = ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM());
        // The integer range values are in minutes, because the countdown check multiplies them by
        // 60 to compare them with seconds.
        doScheduleCheck(strS, fromTime, toTime);
    }

    /**
     * Collects existing on-records and the countdown that overlap the new record strS, then saves
     * directly or after the user confirms that the overlapping timers will be switched off.
     */
    private void doScheduleCheck(String strS, int fromTime, int toTime) {
        // Clearing first keeps results from an earlier save attempt out of this check.
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;
        if (isHaveRandomTime) {
            // Random records are 12-character chunks, narrowed by getFilterScheduleTime using
            // mDpId before they are compared.
            List<String> timeList = StringUtil.getStrList(mRandomTimeStr, 12);
            timeList = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, timeList);
            if (CollectionUtil.isNotEmpty(timeList)) {
                for (String str : timeList) {
                    // A chunk shorter than 12 characters is skipped before any substring or hex
                    // parsing is done on it.
                    if (str.length() < 12) {
                        continue;
                    }
                    int timeFromRandom = ScheduleHelper.getInstance().getFromTimeInt(str);
                    int timeToRandom = ScheduleHelper.getInstance().getToTimeInt(str);
                    // Only entries whose first two characters are an odd (on) code are counted as
                    // conflicts.
                    if (ScheduleHelper.getInstance().haveIntersection(timeFromRandom, timeToRandom, fromTime, toTime) && Integer.parseInt(str.substring(0, 2), 16) % 2 == 1) {
                        // When both records are one-time (mask 00) and their times overlap, that
                        // is enough for a conflict and no weekday check is needed.
                        if (str.substring(2, 4).equals("00") && strS.substring(2, 4).equals("00")) {
                            mRandomConflictTimes.add(str);
                            continue;
                        }
                        // A one-time record uses getOnceWeekList, while a repeating one has its
                        // two-digit mask decoded by getWeekList, so both sides can be compared
                        // position by position.
                        List<String> strOld = new ArrayList<>();
                        if (str.substring(2, 4).equals("00")) {
                            strOld = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            strOld = ScheduleHelper.getInstance().getWeekList(str.substring(2, 4));
                        }
                        List<String> strNew = new ArrayList<>();
                        if (strS.substring(2, 4).equals("00")) {
                            strNew = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            strNew = ScheduleHelper.getInstance().getWeekList(strS.substring(2, 4));
                        }
                        // Check whether the selected weekdays overlap
                        for (int i = 1; i < strOld.size(); i++) {
                            if (strOld.get(i).equals("1") && strNew.get(i).equals("1")) {
                                mRandomConflictTimes.add(str);
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (isHaveCycleTime) {
            // Cycle records are split into 20-character chunks and filtered to this outlet in the
            // same way as the random records.
            List<String> timeList = StringUtil.getStrList(mCycleTimeStr, 20);
            timeList = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, timeList);
            if (CollectionUtil.isNotEmpty(timeList)) {
                for (String str : timeList) {
                    if (str.length() < 12) {
                        continue;
                    }
                    // The record being edited is skipped, so it never conflicts with itself.
                    if (str.equals(mUpdateTime)) {
                        continue;
                    }
                    int timeFromCycle = ScheduleHelper.getInstance().getFromTimeInt(str);
                    int timeToCycle = ScheduleHelper.getInstance().getToTimeInt(str);
                    if (ScheduleHelper.getInstance().haveIntersection(timeFromCycle, timeToCycle, fromTime, toTime) && Integer.parseInt(str.substring(0, 2), 16) % 2 == 1) {
                        if (str.substring(2, 4).equals("00") && strS.substring(2, 4).equals("00")) {
                            mCycleConflictTimes.add(str);
                            continue;
                        }
                        List<String> strOld = new ArrayList<>();
                        if (str.substring(2, 4).equals("00")) {
                            strOld = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            strOld = ScheduleHelper.getInstance().getWeekList(str.substring(2, 4));
                        }
                        List<String> strNew = new ArrayList<>();
                        if (strS.substring(2, 4).equals("00")) {
                            strNew = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            strNew = ScheduleHelper.getInstance().getWeekList(strS.substring(2, 4));
                        }
                        // Check whether the selected weekdays overlap
                        for (int i = 1; i < strOld.size(); i++) {
                            if (strOld.get(i).equals("1") && strNew.get(i).equals("1")) {
                                mCycleConflictTimes.add(str);
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (mCountDownTime > 0) {
            // Current time of day in seconds; for example, 14:30:15 gives 52215, and a 600-second
            // countdown then ends at 52815.
            long currentStartSecond = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
            long currentEndSecond = mCountDownTime + currentStartSecond;
            // The new record's minute range is multiplied by 60 so both ranges are compared in
            // seconds.
            if(ScheduleHelper.getInstance().haveIntersection((int)currentStartSecond, (int)currentEndSecond, fromTime * 60, toTime * 60)) {
                // A repeating record conflicts only if today is one of its selected days. A
                // one-time record conflicts whenever its time range overlaps the countdown.
                if (!strS.substring(2, 4).equals("00")) {
                    List<String> strOld = new ArrayList<>();
                    if (strS.substring(2, 4).equals("00")) {
                        strOld = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        strOld = ScheduleHelper.getInstance().getWeekList(strS.substring(2, 4));
                    }
                    List<String> strNew = ScheduleHelper.getInstance().getTodayWeek();
                    for (int i = 1; i < strOld.size(); i++) {
                        if (strOld.get(i).equals("1") && strNew.get(i).equals("1")) {
                            isHaveCountDownConflict = true;
                            break;
                        }
                    }
                } else {
                    isHaveCountDownConflict = true;
                }
            }
        }

        // Only an on-record (odd switch code) can trigger the dialog; an off-record is saved
        // directly even when its time overlaps other timers.
        if ((Integer.parseInt(strS.substring(0, 2), 16) & 1) == 1 && (mCycleConflictTimes.size() > 0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict)) {
            // The dialog list shows random conflicts first, then cycle conflicts, then the
            // COUNTDOWN marker when the countdown overlaps.
            List<String> strList = new ArrayList<>();
            if(mRandomConflictTimes.size() > 0) {
                for(int i = 0; i < mRandomConflictTimes.size(); ++i){
                    strList.add(mRandomConflictTimes.get(i));
                }
            }
            if(mCycleConflictTimes.size() > 0) {
                for(int i = 0; i < mCycleConflictTimes.size(); ++i){
                    strList.add(mCycleConflictTimes.get(i));
                }
            }
            if(isHaveCountDownConflict) {
                strList.add("COUNTDOWN");
            }
            // Cancel does nothing, so the screen stays open with the current selection and nothing
            // is written.
            DialogUtil.showRc(this, strList, getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.cancel_upper_case),
                    getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {
                        @Override
                        public void onClickLeft() {

                        }

                        @Override
                        public void onClickRight() {
                            // Each conflicting record is rewritten with the off code of its
                            // switch, which drops it out of the odd (on) match above.
                            // String.replace changes every identical occurrence.
                            for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                                String str = mCycleConflictTimes.get(i);
                                mCycleTimeStr = mCycleTimeStr.replace(str, ScheduleHelper.getInstance().turnOffRecord(str));
                            }
                            for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                                String str = mRandomConflictTimes.get(i);
                                mRandomTimeStr = mRandomTimeStr.replace(str, ScheduleHelper.getInstance().turnOffRecord(str));
                            }
                            // The old record is removed by its content and the new one is
                            // appended, so the edited timer moves to the end of the cycle string.
                            mCycleTimeStr = mCycleTimeStr.replace(mUpdateTime, "");
                            mCycleTimeStr += strS;
                            // A conflicting countdown is cleared by setting the device timer to 0.
                            if (isHaveCountDownConflict) {
                                mPsScheduleCyclePresenter.setDeviceTimer(0);
                            }
                            // Both schedules are sent in one call, since the confirm step may have
                            // changed both the random and the cycle strings.
                            Map<String, Object> dps = new HashMap<>();
                            dps.put(PowerStripHelper.getInstance().getRandom_time_id(), PowerStripHelper.getInstance().base64Encode(mRandomTimeStr));
                            dps.put(PowerStripHelper.getInstance().getCycle_time_id(), PowerStripHelper.getInstance().base64Encode(mCycleTimeStr));
                            mPsScheduleCyclePresenter.setDeviceSchedules(dps);
                        }
                    });
        } else {
            // When nothing conflicts, only the cycle data point is rewritten and the random
            // schedule is left as it is.
            mCycleTimeStr = mCycleTimeStr.replace(mUpdateTime, "");
            doSchedule(mCycleTimeStr + strS);
        }
    }

    /**
     * Sends the whole cycle string, base64-encoded by PowerStripHelper, as the value of the
     * cycle-time data point.
     */
    private void doSchedule(String timeStr) {
        mPsScheduleCyclePresenter.setDeviceSchedule(PowerStripHelper.getInstance().getCycle_time_id(), PowerStripHelper.getInstance().base64Encode(timeStr));
    }

    /**
     * Each wheel gets its own adapter, which the value getters use to map a wheel position to an
     * hour or minute. Any change on any of the four wheels refreshes the +1 Day label.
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
     * Loads the edited record into the controls. It runs after setupSwitchBtn, so the record's
     * on/off state replaces the default.
     */
    private void initSelect() {
        wheelCsFromStartHour.setCurrentItem(ScheduleHelper.getInstance().getTimeHourInt(mUpdateTime, 4, 8));
        wheelCsFromStartMinutes.setCurrentItem(ScheduleHelper.getInstance().getTimeMinuteInt(mUpdateTime, 4, 8));
        wheelCsToStartHour.setCurrentItem(ScheduleHelper.getInstance().getTimeHourInt(mUpdateTime, 8, 12));
        wheelCsToStartMinutes.setCurrentItem(ScheduleHelper.getInstance().getTimeMinuteInt(mUpdateTime, 8, 12));
        swvCreateSchedule.setScheduleTimerSelectedDays(mUpdateTime.substring(2, 4));
        // An odd switch code means on; for example, 03 gives on and 02 gives off.
        boolean isOn = (Integer.parseInt(mUpdateTime.substring(0, 2), 16) & 1) == 1;
        btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
        switchBtnOnAndOff(isOn);
        calculateOneDay();
        // The loop fields are read only when the record is at least 20 characters long; otherwise
        // both durations are 0 and saving is blocked until new ones are chosen.
        if(!TextUtils.isEmpty(mUpdateTime) && mUpdateTime.length() >= 20) {
            String onCode = mUpdateTime.substring(12, 16);
            String offCode = mUpdateTime.substring(16, 20);
            // The divide-and-remainder step gives back the same number, and the multiply by 60
            // follows; for example, field 001e gives 30 and then 1800, which setTimer writes back
            // as 001e.
            loopOn = (Integer.parseInt(onCode, 16) / 60) * 60 + Integer.parseInt(onCode, 16) % 60;
            loopOff = (Integer.parseInt(offCode, 16)  / 60) * 60 + Integer.parseInt(offCode, 16) % 60;
            loopOn = loopOn * 60;
            loopOff = loopOff * 60;
        } else {
            loopOn = 0;
            loopOff = 0;
        }
    }

    /**
     * Shows a single-button dialog with the timer-conflict title. Its button callback does nothing
     * beyond closing the dialog.
     */
    private void showErrorTip(String message) {
        DialogUtil.showSingleBtnDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip), message, R.string.confirm, false, new DialogUtil.OnClickSingleButtonListener() {
            @Override
            public void onClick() {

            }
        });
    }

    /**
     * An end earlier than the start means the range runs past midnight. Equal start and end times
     * do not count as overnight.
     */
    private boolean isOverOneDay() {
        int from = getFromCurrentH() * 60 + getFromCurrentM();
        int to = getToCurrentH() * 60 + getToCurrentM();
        return from > to;
    }

    private void calculateOneDay() {
        // The label is refreshed by every wheel change and once by initSelect.
        tvDay.setText(isOverOneDay() ? "+1 Day" : "");
    }

    private void setupSwitchBtn() {
        // The default is on until initSelect applies the state of the record being edited.
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
    }

    /**
     * Only colors and backgrounds change here; the on/off state itself lives in the tag of
     * btnCreateScheduleOn.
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

    /**
     * Returns 0 while the wheel or its adapter does not exist yet; otherwise the adapter turns the
     * wheel position into an hour value.
     */
    private int getFromCurrentH() {
        return wheelCsFromStartHour != null && mFromHourWheelAdapter != null ? mFromHourWheelAdapter.getValue(wheelCsFromStartHour.getCurrentItem()) : 0;
    }

    private int getFromCurrentM() {
        return wheelCsFromStartMinutes != null && mFromMinutesWheelAdapter != null ? mFromMinutesWheelAdapter.getValue(wheelCsFromStartMinutes.getCurrentItem()) : 0;
    }

    private int getToCurrentH() {
        return wheelCsToStartHour != null && mToHourWheelAdapter != null ? mToHourWheelAdapter.getValue(wheelCsToStartHour.getCurrentItem()) : 0;
    }

    private int getToCurrentM() {
        return wheelCsToStartMinutes != null && mToMinutesWheelAdapter != null ? mToMinutesWheelAdapter.getValue(wheelCsToStartMinutes.getCurrentItem()) : 0;
    }

    /**
     * Returns true only when the span in minutes is longer than value. An overnight range adds 24
     * hours to the end; for example, 23:00 to 01:00 gives 25 * 60 - 23 * 60 = 120. Equal start and
     * end give 0 and are rejected.
     */
    private boolean validTime(int value) {
        if (isOverOneDay()) {
            int from = (getToCurrentH() + 24) * 60 + getToCurrentM();
            int to = getFromCurrentH() * 60 + getFromCurrentM();
            int diff = from - to;
            if (diff <= value) {
                return false;
            }
        } else {
            int from = getToCurrentH() * 60 + getToCurrentM();
            int to = getFromCurrentH() * 60 + getFromCurrentM();
            int diff = from - to;
            if (diff <= value) {
                return false;
            }
        }
        return true;
    }

    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    /**
     * Reached after the finish icon requests the bean. A null bean keeps the previous mDpsMap, and
     * the save goes on either way.
     */
    @Override
    public void notifyGetDeviceBeanSuccess(DeviceBean deviceBean) {
        if (deviceBean != null) {
            mDpsMap = deviceBean.getDps();
        }
        initDeviceValue();
    }

    @Override
    public void notifyCreateDeviceScheduleSuccess() {
        // After the write succeeds, the schedule list for this device and outlet opens and this
        // editor closes.
        PowerStripScheduleActivity.toPowerStripScheduleActivity(this, mDeviceId, mDpId, "", false);
        finish();
    }

    @Override
    public void notifyCreateDeviceScheduleFail(String code, String error) {
        // On failure the error text is shown as a toast and the screen stays open, so the user can
        // try again.
        ErrorHandleUtil.toastTuyaError(this, error);
    }
}
