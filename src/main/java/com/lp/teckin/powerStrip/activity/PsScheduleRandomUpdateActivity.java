/*
 * Edits one stored timer record for a single power-strip switch. The record arrives as a hex
 * string and fills the from/to hour and minute wheels, the weekday picker and the on/off buttons.
 * Saving first requires a window longer than 29 minutes, then asks the presenter for the device
 * bean. Its callback reloads the device's record strings and this switch's countdown, rebuilds the
 * edited record and checks it for overlap against the other enabled records and the countdown. The
 * result is written back either directly or after a conflict dialog, and presenter success reopens
 * the schedule list.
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
 * Implements the view callbacks the presenter calls after fetching the device bean or writing data
 * points, which is how the asynchronous save path returns here.
 */
public class PsScheduleRandomUpdateActivity extends BaseActivity implements IPsScheduleRandomView {

    /**
     * Stored as the tag of btnCreateScheduleOn to remember which of the two buttons is selected;
     * setTimer reads that tag to choose the low bit of the record's action byte.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;

    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.swvCreateSchedule)
    SelectWeekView swvCreateSchedule;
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
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Id of the data point being scheduled; setTimer and initDeviceValue compare it with the
     * helper's switch ids to pick the action byte and the countdown to read.
     */
    private String mDeviceId;
    private String mDpId;
    /**
     * Record being edited, read by initSelected as 12 hex characters: action byte (0-2), week byte
     * (2-4), from minutes (4-8) and to minutes (8-12).
     */
    private String mUpdateTime;
    private Map<String, Object> mDpsMap;
    /**
     * Concatenated 20-character records read from the device; split into chunks of 20 and scanned
     * by doScheduleCheck.
     */
    private String mCycleTimeStr = "";
    /**
     * Concatenated 12-character records; the edited record is cut out of this string and the new
     * one appended before writing.
     */
    private String mRandomTimeStr = "";
    /**
     * Remaining countdown in seconds, because doScheduleCheck adds it to the current time of day
     * in seconds.
     */
    private int mCountDownTime;

    /**
     * Set in initDeviceValue from the device data; when false the matching string keeps its
     * earlier value and is not scanned for conflicts.
     */
    private boolean isHaveCycleTime;
    private boolean isHaveRandomTime;

    private IPsScheduleRandomPresenter mPsScheduleRandomPresenter;

    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;

    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;

    /**
     * Fields rather than locals because the dialog's confirm callback reads them after
     * doScheduleCheck has returned; each check clears them first.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();

    /**
     * Set when the countdown's remaining span overlaps the new record's window on a day it runs;
     * makes the confirm path also cancel the countdown.
     */
    boolean isHaveCountDownConflict;

    /**
     * initSelected takes substrings up to index 12 of updateTime, so the caller must pass a full
     * record of at least 12 hex characters.
     */
    public static void toPsScheduleRandomUpdateActivity(Activity activity, String deviceId, String dpId, String updateTime) {
        Intent intent = new Intent(activity, PsScheduleRandomUpdateActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", dpId);
        intent.putExtra("INTENT_KEY_UPDATE_TIME", updateTime);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_random);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(R.string.schedule);
        ivRight.setImageResource(R.drawable.menu_bar_finish_black);
        setupSwitchBtn();
        setupFromAndToTime();
    }

    /**
     * The presenter is created before initSelected, and mUpdateTime must be read here first
     * because initSelected decodes it without a null check.
     */
    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
        mUpdateTime = getCurrentIntent().getStringExtra("INTENT_KEY_UPDATE_TIME");
        mPsScheduleRandomPresenter = new PsScheduleRandomPresenter(this, mDeviceId);
        initSelected();
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;

            case R.id.ivRight:
                // the random window must be longer than 29 minutes
                if (validTime(29)) {
                    // The save continues in notifyGetDeviceBeanSuccess, so the overlap check
                    // always runs against device data fetched at the moment of saving.
                    mPsScheduleRandomPresenter.getDeviceBean(mDeviceId);
                } else {
                    showErrorTip(getResources().getString(R.string.random_timer_thirty_minutes));
                }
                break;

            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                // Both buttons write their choice onto btnCreateScheduleOn's tag, so that one view
                // holds the state that setTimer reads.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
        }
    }

    /**
     * Builds the new record and hands it to doScheduleCheck. From and to are minutes since
     * midnight as four hex digits, e.g. 08:30 is 510 → "01fe" and 09:15 is 555 → "022b". The
     * highest value, 23:59, is 1439 → "059f".
     */
    private void setTimer() {
        String fromTime = String.format("%04x", getFromCurrentH() * 60 + getFromCurrentM());
        String toTime = String.format("%04x", getToCurrentH() * 60 + getToCurrentM());
        StringBuffer scheduleSb = new StringBuffer();
        // The action byte is twice the switch's position plus one when on: switch_1 gives 00/01,
        // switch_2 02/03, up to usb1 with 08/09. For switch_2 on from 08:30 to 09:15 the record
        // reads "03", then the week byte, then "01fe022b".
        if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_OFF){
            scheduleSb.append("00");
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_ON){
            scheduleSb.append("01");
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_OFF){
            scheduleSb.append("02");
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_ON){
            scheduleSb.append("03");
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_OFF){
            scheduleSb.append("04");
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_ON){
            scheduleSb.append("05");
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_OFF){
            scheduleSb.append("06");
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_ON){
            scheduleSb.append("07");
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_OFF){
            scheduleSb.append("08");
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && (int)btnCreateScheduleOn.getTag() == SWITCH_ON){
            scheduleSb.append("09");
        }
        // The week byte comes from the selected days as two hex digits; "00" is treated by
        // doScheduleCheck as a one-time record.
        scheduleSb.append(String.format("%02x", ScheduleHelper.getInstance().getDecimalWeek(getSelectedWeekDays())))
                .append(fromTime)
                .append(toTime);

        String scheduleStr = scheduleSb.toString();
        // These values are in minutes, since the countdown check multiplies them by 60. The
        // overnight flag is passed so the helper can compute the end of a window that crosses
        // midnight.
        int currentFromTime = ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM());
        int currentToTime = ScheduleHelper.getInstance().getCurrentToTime(isOverOneDay(), getToCurrentH(), getToCurrentM());
        doScheduleCheck(scheduleStr, currentFromTime, currentToTime);
    }

    /**
     * Collects enabled records that overlap the new one in time and share a day, plus a possible
     * countdown clash. It then either shows the conflict dialog or writes the updated record
     * string directly.
     */
    private void doScheduleCheck(String schedule, int currentFromTime, int currentToTime) {
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;

        if (isHaveRandomTime) {
            // Splits the record string into 12-character chunks, and the helper keeps only those
            // belonging to mDpId, so records of other switches never conflict.
            List<String> randomStrList = StringUtil.getStrList(mRandomTimeStr, 12);
            List<String> mFilterRandomStrList = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, randomStrList);
            if (CollectionUtil.isNotEmpty(mFilterRandomStrList)) {
                for (String s : mFilterRandomStrList) {
                    if (s.length() < 12) {
                        continue;
                    }
                    // Skips the record being edited, so it is not reported as conflicting with its
                    // own replacement.
                    if (s.equals(mUpdateTime)) {
                        continue;
                    }
                    // Only entries whose first byte is odd (on) are compared. Accepting the
                    // conflict dialog turns an entry off by clearing the low bit of that byte.
                    if((Integer.parseInt(s.substring(0, 2), 16) & 1) == 1) {
                        int fromTime = ScheduleHelper.getInstance().getFromTimeInt(s);
                        int toTime = ScheduleHelper.getInstance().getToTimeInt(s);
                        if (ScheduleHelper.getInstance().haveIntersection(fromTime, toTime, currentFromTime, currentToTime)) {
                            // When both records are one-time ("00"), overlapping times alone count
                            // as a conflict.
                            if (s.substring(2, 4).equals("00") && schedule.substring(2, 4).equals("00")) {
                                mRandomConflictTimes.add(s);
                            } else {
                                // Otherwise both sides are expanded into day-flag lists, with
                                // one-time records using getOnceWeekList. A conflict needs a
                                // position from index 1 onward that is "1" in both lists; index 0
                                // is never compared.
                                List<String> onceWeekList = new ArrayList<>();
                                if (s.substring(2, 4).equals("00")) {
                                    onceWeekList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    onceWeekList = ScheduleHelper.getInstance().getWeekList(s.substring(2, 4));
                                }

                                List<String> weekList = new ArrayList<>();
                                if (schedule.substring(2, 4).equals("00")) {
                                    weekList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    weekList = ScheduleHelper.getInstance().getWeekList(schedule.substring(2, 4));
                                }

                                for (int i = 1; i < onceWeekList.size(); i++) {
                                    if (onceWeekList.get(i).equals("1")
                                            && weekList.get(i).equals("1")) {
                                        mRandomConflictTimes.add(s);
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
            // Cycle records are 20 characters each and follow the same enabled, time and day tests
            // as above, except that no entry is skipped for mUpdateTime.
            List<String> cycleStrList = StringUtil.getStrList(mCycleTimeStr, 20);
            List<String> mFilterRandomStrList = PowerStripHelper.getInstance().getFilterScheduleTime(mDpId, cycleStrList);
            if (CollectionUtil.isNotEmpty(mFilterRandomStrList)) {
                for (String s : mFilterRandomStrList) {
                    if (s.length() < 20) {
                        continue;
                    }
                    if((Integer.parseInt(s.substring(0, 2), 16) & 1) == 1) {
                        int fromTime = ScheduleHelper.getInstance().getFromTimeInt(s);
                        int toTime = ScheduleHelper.getInstance().getToTimeInt(s);
                        if (ScheduleHelper.getInstance().haveIntersection(fromTime, toTime, currentFromTime, currentToTime)) {
                            if (s.substring(2, 4).equals("00") && schedule.substring(2, 4).equals("00")) {
                                mCycleConflictTimes.add(s);
                            } else {
                                List<String> onceWeekList = new ArrayList<>();
                                if (s.substring(2, 4).equals("00")) {
                                    onceWeekList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    onceWeekList = ScheduleHelper.getInstance().getWeekList(s.substring(2, 4));
                                }

                                List<String> weekList = new ArrayList<>();
                                if (schedule.substring(2, 4).equals("00")) {
                                    weekList = ScheduleHelper.getInstance().getOnceWeekList();
                                } else {
                                    weekList = ScheduleHelper.getInstance().getWeekList(schedule.substring(2, 4));
                                }

                                for (int i = 1; i < onceWeekList.size(); i++) {
                                    if (onceWeekList.get(i).equals("1")
                                            && weekList.get(i).equals("1")) {
                                        mCycleConflictTimes.add(s);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (mCountDownTime > 0) {
            // Works in seconds since midnight. Example: at 10:00:00 (36000) with 3600 s left the
            // countdown ends at 39600, which overlaps a schedule of 10:30–11:00 (1830–1860
            // minutes, 109800/60 scaled to 109800 and 111600 seconds… i.e. 630×60=37800 to
            // 660×60=39600).
            int currentTime = DateUtil.getHour() * 60 * 60 + DateUtil.getMinute() * 60 + DateUtil.getSecond();
            int endTime = currentTime + mCountDownTime;

            if (ScheduleHelper.getInstance().haveIntersection(currentTime, endTime, currentFromTime * 60, currentToTime * 60)) {
                // A repeating record clashes with the countdown only if it runs today; a one-time
                // record clashes as soon as the times overlap.
                if (!schedule.substring(2, 4).equals("00")) {
                    List<String> weekList = new ArrayList<>();
                    if (schedule.substring(2, 4).equals("00")) {
                        weekList = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        weekList = ScheduleHelper.getInstance().getWeekList(schedule.substring(2, 4));
                    }

                    List<String> weekListToday = ScheduleHelper.getInstance().getTodayWeek();
                    for (int i = 1; i < weekList.size(); i++) {
                        if (weekList.get(i).equals("1")
                                && weekListToday.get(i).equals("1")) {
                            isHaveCountDownConflict = true;
                            break;
                        }
                    }
                } else {
                    isHaveCountDownConflict = true;
                }
            }
        }

        // Conflicts only matter when the new record is itself on; an off record is written
        // straight away even if it overlaps others.
        if ((Integer.parseInt(schedule.substring(0, 2), 16) & 1) == 1 && (mCycleConflictTimes.size() > 0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict)) {
            List<String> conflictTimes = new ArrayList<>();
            if (mRandomConflictTimes.size() > 0) {
                for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                    conflictTimes.add(mRandomConflictTimes.get(i));
                }
            }
            if (mCycleConflictTimes.size() > 0) {
                for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                    conflictTimes.add(mCycleConflictTimes.get(i));
                }
            }
            if (isHaveCountDownConflict) {
                // Marker entry so the dialog can list the countdown alongside the conflicting
                // records.
                conflictTimes.add("COUNTDOWN");
            }
            DialogUtil.showRc(this,
                    conflictTimes,
                    getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.cancel_upper_case),
                    getResources().getString(R.string.confirm_upper_case),
                    new DialogUtil.OnClickListConfirmButtonListener() {
                        // String.replace swaps every copy of a conflicting record for its
                        // turned-off form. The edited record is then cut out, the new one
                        // appended, and both strings go in one map so the disabled entries and the
                        // new record are written together.
                        @Override
                        public void onClickRight() {
                            // 将冲突的开关禁用
                            for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                                String tmp = mCycleConflictTimes.get(i);
                                mCycleTimeStr = mCycleTimeStr.replace(tmp, ScheduleHelper.getInstance().turnOffRecord(tmp));
                            }
                            for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                                String tmp = mRandomConflictTimes.get(i);
                                mRandomTimeStr = mRandomTimeStr.replace(tmp, ScheduleHelper.getInstance().turnOffRecord(tmp));
                            }

                            // Removing before appending keeps one copy even when the user saves
                            // the record unchanged, since the old and new text are then equal.
                            mRandomTimeStr = mRandomTimeStr.replace(mUpdateTime, "");
                            mRandomTimeStr += schedule;

                            if (isHaveCountDownConflict) {
                                // 关闭倒计时
                                mPsScheduleRandomPresenter.setDeviceTimer(0);
                            }

                            Map<String, Object> mRandomMap = new HashMap<>();
                            mRandomMap.put(PowerStripHelper.getInstance().getRandom_time_id(), PowerStripHelper.getInstance().base64Encode(mRandomTimeStr));
                            mRandomMap.put(PowerStripHelper.getInstance().getCycle_time_id(), PowerStripHelper.getInstance().base64Encode(mCycleTimeStr));

                            mPsScheduleRandomPresenter.setDeviceSchedules(mRandomMap);
                        }

                        // Cancelling writes nothing and leaves the editor open; the next save
                        // refetches the device data and repeats the check.
                        @Override
                        public void onClickLeft() {

                        }
                    });
        } else {
            // Without conflicts only the random data point is written. mRandomTimeStr is changed
            // in memory before the write, and the next save reloads it in initDeviceValue when the
            // device reports random records.
            mRandomTimeStr = mRandomTimeStr.replace(mUpdateTime, "");
            doSchedule(mRandomTimeStr + schedule);
        }
    }

    /**
     * Encodes the whole record string with the helper's base64 and writes it to the single
     * random-time data point through the presenter.
     */
    private void doSchedule(String schedule) {
        mPsScheduleRandomPresenter.setDeviceSchedule(PowerStripHelper.getInstance().getRandom_time_id(), PowerStripHelper.getInstance().base64Encode(schedule));
    }

    /**
     * Runs after every device-bean fetch. It reloads both record strings and this switch's
     * countdown from mDpsMap, then calls setTimer, so the fetch is what drives the whole
     * check-and-save path.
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
        // mCountDownTime is set only when this switch has a countdown. Otherwise it stays 0 and
        // the countdown check is skipped.
        mCountDownTime = 0;
        // Only the countdown of the switch being edited is read, using the same id order as
        // setTimer; any other id leaves mCountDownTime at 0.
        if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_1_id()) && PowerStripHelper.getInstance().isHaveCountDown1(mDpsMap)){
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime1(mDpsMap);
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_2_id()) && PowerStripHelper.getInstance().isHaveCountDown2(mDpsMap)){
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime2(mDpsMap);
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_3_id()) && PowerStripHelper.getInstance().isHaveCountDown3(mDpsMap)){
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime3(mDpsMap);
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_4_id()) && PowerStripHelper.getInstance().isHaveCountDown4(mDpsMap)){
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTime4(mDpsMap);
        }else if(mDpId.equals(PowerStripHelper.getInstance().getSwitch_usb1_id()) && PowerStripHelper.getInstance().isHaveCountDownUsb1(mDpsMap)){
            mCountDownTime = PowerStripHelper.getInstance().getCountDownTimeUsb1(mDpsMap);
        }
        LogUtil.e("------ >>> mCycleTimeStr " + mCycleTimeStr + " mRandomTimeStr " + mRandomTimeStr + " mCountDownTime " + mCountDownTime);
        setTimer();
    }

    /**
     * Each wheel gets its own adapter, and the getters turn the selected index into a value
     * through that adapter. Any wheel change recomputes the "+1 Day" label so the user sees when
     * the window crosses midnight.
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
     * Decodes mUpdateTime into the controls and overrides initView's defaults: chars 4-8 give the
     * start, 8-12 the end, 2-4 the weekdays, and the low bit of the first byte whether the record
     * switches on.
     */
    private void initSelected() {
        wheelCsFromStartHour.setCurrentItem(ScheduleHelper.getInstance().getTimeHourInt(mUpdateTime, 4, 8));
        wheelCsFromStartMinutes.setCurrentItem(ScheduleHelper.getInstance().getTimeMinuteInt(mUpdateTime, 4, 8));
        wheelCsToStartHour.setCurrentItem(ScheduleHelper.getInstance().getTimeHourInt(mUpdateTime,8, 12));
        wheelCsToStartMinutes.setCurrentItem(ScheduleHelper.getInstance().getTimeMinuteInt(mUpdateTime, 8, 12));
        swvCreateSchedule.setScheduleTimerSelectedDays(mUpdateTime.substring(2, 4));
        boolean isOn = (Integer.parseInt(mUpdateTime.substring(0, 2), 16) & 1) == 1;
        btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
        switchBtnOnAndOff(isOn);
        calculateOneDay();
    }

    private void showErrorTip(String errorString) {
        DialogUtil.showSingleBtnDialog(this, getResources().getString(R.string.timer_mutually_exclusive_tip), errorString, R.string.confirm, false, new DialogUtil.OnClickSingleButtonListener() {
            @Override
            public void onClick() {
            }
        });
    }


    /**
     * Compares minutes since midnight, e.g. 22:00 (1320) to 06:00 (360) is overnight; equal times
     * count as the same day.
     */
    private boolean isOverOneDay() {
        int fromTime = getFromCurrentH() * 60 + getFromCurrentM();
        int toTime = getToCurrentH() * 60 + getToCurrentM();
        if (fromTime > toTime) {
            return true;
        }
        return false;
    }

    /**
     * Shows "+1 Day" next to the end time whenever the end is earlier than the start.
     */
    private void calculateOneDay() {
        tvDay.setText(isOverOneDay() ? "+1 Day" : "");
    }

    /**
     * A new state defaults to on; initSelected later replaces it with the edited record's own on
     * bit.
     */
    private void setupSwitchBtn(){
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
    }

    /**
     * Only restyles the two buttons; callers set the tag themselves so the look and the stored
     * state stay in step.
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
     * Returns the hour shown on the start wheel through its adapter, or 0 if the view or adapter
     * is not bound yet; the other three getters follow the same rule.
     */
    private int getFromCurrentH() {
        if (wheelCsFromStartHour != null
                && mFromHourWheelAdapter != null) {
            return mFromHourWheelAdapter.getValue(wheelCsFromStartHour.getCurrentItem());
        }
        return 0;
    }

    private int getFromCurrentM() {
        if (wheelCsFromStartMinutes != null
                && mFromMinutesWheelAdapter != null) {
            return mFromMinutesWheelAdapter.getValue(wheelCsFromStartMinutes.getCurrentItem());
        }
        return 0;
    }

    private int getToCurrentH() {
        if (wheelCsToStartHour != null
                && mToHourWheelAdapter != null) {
            return mToHourWheelAdapter.getValue(wheelCsToStartHour.getCurrentItem());
        }
        return 0;
    }

    private int getToCurrentM() {
        if (wheelCsToStartMinutes != null
                && mToMinutesWheelAdapter != null) {
            return mToMinutesWheelAdapter.getValue(wheelCsToStartMinutes.getCurrentItem());
        }
        return 0;
    }

    /**
     * Requires the window to exceed mTimeInterval minutes, adding 24 hours to the end when it
     * crosses midnight. Example with 29: 08:00–08:29 gives 29 and fails, 08:00–08:30 passes, and
     * 23:40–00:20 gives 1460−1420 = 40 and passes; equal times give 0 and fail.
     */
    private boolean validTime(int mTimeInterval) {
        boolean result = true;
        if (isOverOneDay()) {
            int fromTime = getFromCurrentH() * 60 + getFromCurrentM();
            int toTime = (getToCurrentH() + 24) * 60 + getToCurrentM();
            if (toTime - fromTime <= mTimeInterval) {
                result = false;
            }
        } else {
            int fromTime = getFromCurrentH() * 60 + getFromCurrentM();
            int toTime = getToCurrentH() * 60 + getToCurrentM();
            if (toTime - fromTime <= mTimeInterval) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Hands the picker's selected days to setTimer, which turns them into the record's week byte
     * through ScheduleHelper.
     */
    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    @Override
    public void notifyGetDeviceBeanSuccess(DeviceBean deviceBean) {
        if(deviceBean != null) {
            mDpsMap = deviceBean.getDps();
        }
        initDeviceValue();
    }

    @Override
    public void notifyCreateDeviceScheduleSuccess() {
        // Opens the schedule list and closes this editor, so going back does not return to the
        // edited record.
        PowerStripScheduleActivity.toPowerStripScheduleActivity(this, mDeviceId, mDpId, "", false);
        finish();
    }

    @Override
    public void notifyCreateDeviceScheduleFail(String errorCode, String errorMsg) {
        // A failed write only shows the device error; the editor stays open for another try, which
        // refetches device data first.
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }
}
