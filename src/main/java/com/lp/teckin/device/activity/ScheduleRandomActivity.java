/*
 * Screen that builds a random on/off schedule for one device from an on/off choice, selected
 * weekdays and a from/to time picked on four wheels. The title bar's right action validates the
 * span, then encodes the choice as a hex entry and checks it against the random, cycle and
 * countdown timers read from the device's data points. Each check clears and refills the conflict
 * fields before use. Overlaps on shared weekdays are shown in a dialog, and confirming disables
 * the clashing entries, clears the countdown and writes both timer strings together; with no
 * overlap only the random string is extended. A successful write, reported back through the view
 * callbacks, opens the schedule list and closes this screen.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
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
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleRandomActivity extends BaseActivity implements IScheduleRandomView, TitleBarView.TitleBarEventsListenter {

    @BindView(R.id.titlebar)
    TitleBarView mTitlebarView;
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

    @BindView(R.id.tvDay1)
    TextView tvDay1;
    @BindView(R.id.tvDay2)
    TextView tvDay2;
    @BindView(R.id.tvFromLabel)
    TextView tvFromLabel;
    @BindView(R.id.tvToLabel)
    TextView tvToLabel;

    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;
    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;

    private String mDeviceId;
    private IScheduleRandomPresenter mScheduleRandomPresenter;
    private Map<String, Object> mDpsMap;

    /**
     * Set by initDeviceValue from the device data points; the string fields keep their previous
     * value, or the empty string, when the device reports none.
     */
    private boolean isHaveCycleTime;
    private String mCycleTimeStr = "";
    private boolean isHaveRandomTime;
    private String mRandomTimeStr = "";
    private int mCountDownTime;
    /**
     * Stored entries found to clash with the new schedule; filled by doScheduleCheck and read
     * again inside the dialog's confirm callback, so they must not be cleared in between.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();
    private List<String> mRandomConflictTimes = new ArrayList<>();
    boolean isHaveCountDownConflict;

    /**
     * Values kept as the tag of the On button, which is the single place the on/off choice is
     * stored.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    /**
     * The extra key written here must match the one read in initData, or the device id arrives as
     * null.
     */
    public static void toScheduleRandomActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, ScheduleRandomActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setContentView(R.layout.activity_schedule_random);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitlebarView.setTitleBarEventsListenter(this);
        setupSwitchBtn();
        setupFromAndToTime();
    }

    private void initData() {
        // Without an intent there is no device id, so the screen closes instead of building a
        // presenter with nothing to address.
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
            mScheduleRandomPresenter = new ScheduleRandomPresenter(this, mDeviceId);
        }
    }

    @OnClick({R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff})
    public void onViewClick(View view) {
        // Each button selects its own state, so tapping the button that is already selected
        // keeps it.
        switch (view.getId()) {
            case R.id.btnCreateScheduleOn:
                // Both branches write to the On button's tag, because setTimer reads the choice
                // only from that button.
                btnCreateScheduleOn.setTag(SWITCH_ON);
                switchBtnOnAndOff(true);
                break;
            case R.id.btnCreateScheduleOff:
                btnCreateScheduleOn.setTag(SWITCH_OFF);
                switchBtnOnAndOff(false);
                break;
        }
    }

    /**
     * Sizes the from/to and day labels to one wheel row so they line up with the wheel items; it
     * depends on the wheel's item height, which is why it is posted from setupFromAndToTime.
     */
    private void updateFromAndToView() {
        LogUtil.d("-->> DorbevoCreateDetectionScheduleActivity updateFromAndToView height=" + wheelCsFromStartHour.getItemHeight());
        int height = (int) wheelCsFromStartHour.getItemHeight() + 2;
        ViewGroup.LayoutParams params = tvFromLabel.getLayoutParams();
        params.height = (int) wheelCsFromStartHour.getItemHeight() + 2;
        tvFromLabel.setLayoutParams(params);
        params = tvToLabel.getLayoutParams();
        params.height = height;
        tvToLabel.setLayoutParams(params);
        params = tvDay1.getLayoutParams();
        params.height = height;
        tvDay1.setLayoutParams(params);
        params = tvDay2.getLayoutParams();
        params.height = height;
        tvDay2.setLayoutParams(params);
    }

    /**
     * Builds the new entry as on/off byte, weekday byte, start minutes and stop minutes in hex;
     * for example On with 08:30 to 22:00 gives "01", the week byte, "01fe" (510) and "0528"
     * (1320).
     */
    private void setTimer() {
        String start = String.format("%04x", getFromCurrentH()*60+getFromCurrentM());
        String stop = String.format("%04x", getToCurrentH()*60+getToCurrentM());
        StringBuffer scheduleStr = new StringBuffer();
        // The tag is an Integer set in setupSwitchBtn before any click, so the cast always has a
        // value to unbox.
        if ((int)btnCreateScheduleOn.getTag() == SWITCH_ON) {
            scheduleStr.append("01");
        } else {
            scheduleStr.append("00");
        }
        // The week byte sits at characters 2 to 4 of the entry, which is where doScheduleCheck
        // reads it back.
        scheduleStr.append(String.format("%02x", ScheduleHelper.getInstance().getDecimalWeek(getSelectedWeekDays())))
                .append(start)
                .append(stop);
        doScheduleCheck(scheduleStr.toString(), ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM()), ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM()));
    }

    /**
     * Compares the new entry with every stored random and cycle entry and with a running
     * countdown, then either asks the user to resolve clashes or writes the entry directly.
     */
    private void doScheduleCheck(String scheduleStr, int currentStart, int currentEnd) {
        // Clear results of any earlier attempt so a repeated tap does not report stale conflicts.
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (deviceBean != null) {
            // An offline device only triggers an information dialog; the check and the write still
            // go ahead with the cached data points.
            if (!deviceBean.getIsOnline()) {
                DialogUtil.showInformationDialog(ScheduleRandomActivity.this, getResources().getString(R.string.timer_mutually_exclusive_tip), getResources().getString(R.string.device_off_line_tip));
            }
            mDpsMap = deviceBean.getDps();
        }

        // Reloads the stored timer strings and countdown so the checks below see the latest cached
        // values.
        initDeviceValue();

        if (isHaveRandomTime) {
            // random time check
            List<String> randomTimes = StringUtil.getStrList(mRandomTimeStr, 12);
            for (String time : randomTimes) {
                if (time.length() < 12) {
                    continue;
                }
                int from = ScheduleHelper.getInstance().getFromTimeInt(time);
                int to = ScheduleHelper.getInstance().getToTimeInt(time);
                if (ScheduleHelper.getInstance().haveIntersection(from, to, currentStart, currentEnd)) {
                    // Only entries whose first byte is "01" take part, so entries rewritten to
                    // "00" on an earlier confirm are ignored here.
                    if (time.substring(0, 2).equalsIgnoreCase("01")) {
                        List<String> oldWeek = new ArrayList<>();
                        // A week byte of "00" marks a one-time entry, which is compared using the
                        // once week list instead of a decoded bitmask.
                        if (time.substring(2, 4).equals("00")) {
                            oldWeek = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            oldWeek = ScheduleHelper.getInstance().getWeekList(time.substring(2, 4));
                        }

                        List<String> newWeek = new ArrayList<>();
                        if (scheduleStr.substring(2, 4).equals("00")) {
                            newWeek = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            newWeek = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2, 4));
                        }
                        // Comparison starts at index 1, so the first position of each week list is
                        // not compared; the first shared day marks the entry as clashing and stops
                        // the loop.
                        for (int i = 1; i < oldWeek.size(); i++) {
                            if (oldWeek.get(i).equals("1") && newWeek.get(i).equals("1")) {
                                mRandomConflictTimes.add(time);
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (isHaveCycleTime) {
            // cycle time check
            List<String> cycleTimes = StringUtil.getStrList(mCycleTimeStr, 20);
            for (String time : cycleTimes) {
                if (time.length() < 20) {
                    continue;
                }
                int from = ScheduleHelper.getInstance().getFromTimeInt(time);
                int to = ScheduleHelper.getInstance().getToTimeInt(time);
                if (ScheduleHelper.getInstance().haveIntersection(from, to, currentStart, currentEnd)) {
                    if (time.substring(0, 2).equalsIgnoreCase("01")) {
                        List<String> oldWeek = new ArrayList<>();
                        if (time.substring(2, 4).equals("00")) {
                            oldWeek = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            oldWeek = ScheduleHelper.getInstance().getWeekList(time.substring(2, 4));
                        }

                        List<String> newWeek = new ArrayList<>();
                        if (scheduleStr.substring(2, 4).equals("00")) {
                            newWeek = ScheduleHelper.getInstance().getOnceWeekList();
                        } else {
                            newWeek = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2, 4));
                        }
                        for (int i = 1; i < oldWeek.size(); i++) {
                            if (oldWeek.get(i).equals("1") && newWeek.get(i).equals("1")) {
                                mCycleConflictTimes.add(time);
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (mCountDownTime > 0) {
            // Current time of day in seconds, so adding the countdown length gives the window in
            // which the countdown is still running.
            int current = DateUtil.getHour()*60*60 + DateUtil.getMinute()*60 + DateUtil.getSecond();
            int finish = current + mCountDownTime;
            // The schedule bounds are multiplied by 60 to put them on the same seconds scale as
            // the countdown window.
            if(ScheduleHelper.getInstance().haveIntersection(current, finish, currentStart * 60, currentEnd * 60)) {
                // countdown time check
                if (!scheduleStr.substring(2, 4).equals("00")) {
                    List<String> oldWeek = new ArrayList<>();
                    if (scheduleStr.substring(2, 4).equals("00")) {
                        oldWeek = ScheduleHelper.getInstance().getOnceWeekList();
                    } else {
                        oldWeek = ScheduleHelper.getInstance().getWeekList(scheduleStr.substring(2, 4));
                    }

                    List<String> newWeek = new ArrayList<>();
                    // Today's week list is matched against the new schedule's days; here the list
                    // named oldWeek actually holds the new schedule.
                    newWeek = ScheduleHelper.getInstance().getTodayWeek();
                    for (int i = 1; i < oldWeek.size(); i++) {
                        if (oldWeek.get(i).equals("1") && newWeek.get(i).equals("1")) {
                            isHaveCountDownConflict = true;
                            break;
                        }
                    }
                } else {
                    isHaveCountDownConflict = true;
                }
            }
        }

        // Random clashes are listed first, then cycle clashes, then a "COUNTDOWN" marker, and the
        // dialog shows them in that order.
        if (mCycleConflictTimes.size() > 0 || mRandomConflictTimes.size() > 0 || isHaveCountDownConflict) {
            // have conflict timer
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
                conflictTimes.add("COUNTDOWN");
            }

            DialogUtil.showRc(this, conflictTimes, getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.cancel_upper_case), getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {
                        @Override
                        public void onClickRight() {
                            // Each clashing entry gets its first byte set to "00"; String.replace
                            // swaps every identical copy in the string, not only the first.
                            for (int i = 0; i < mCycleConflictTimes.size(); i++) {
                                String oldTime = mCycleConflictTimes.get(i);
                                mCycleTimeStr = mCycleTimeStr.replace(oldTime, String.format("%s%s", "00", oldTime.substring(2)));
                            }
                            for (int i = 0; i < mRandomConflictTimes.size(); i++) {
                                String oldTime = mRandomConflictTimes.get(i);
                                mRandomTimeStr = mRandomTimeStr.replace(oldTime, String.format("%s%s", "00", oldTime.substring(2)));
                            }
                            // The new entry is appended after the clashing ones are disabled, so
                            // it is not rewritten by the loops above.
                            mRandomTimeStr = mRandomTimeStr + scheduleStr;
                            if (isHaveCountDownConflict) {
                                // A countdown that overlaps is stopped by setting the device timer
                                // to zero.
                                mScheduleRandomPresenter.setDeviceTimer(0);
                            }
                            // Both timer strings are sent in one map so the disabled entries and
                            // the new one are written together.
                            Map<String, Object> dpsMap = new HashMap<>();
                            dpsMap.put(DeviceHelper.getInstance().getRandomTime_id(), ScheduleHelper.getInstance().base64Encode(mRandomTimeStr));
                            dpsMap.put(DeviceHelper.getInstance().getCycleTime_id(), ScheduleHelper.getInstance().base64Encode(mCycleTimeStr));
                            mScheduleRandomPresenter.setDeviceSchedules(dpsMap);
                        }

                        @Override
                        public void onClickLeft() {
                        }
                    });
        } else {
            // no conflict
            doSchedule(mRandomTimeStr + scheduleStr);
        }
    }

    /**
     * Writes only the random-time data point; the cycle string is left as it is on the device.
     */
    private void doSchedule(String scheduleStr) {
        mScheduleRandomPresenter.setDeviceSchedule(DeviceHelper.getInstance().getRandomTime_id(), ScheduleHelper.getInstance().base64Encode(scheduleStr));
    }

    /**
     * Each value is refreshed only when the device reports it; otherwise the field keeps what it
     * held, so a countdown value read earlier stays in use until replaced.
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
     * Both the from and to wheels start at the current hour and minute, so the span is zero until
     * the user moves one and validTime rejects it.
     */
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

        // Posted to run later on the UI thread rather than during onCreate, so the wheel's item
        // height is read after the view has been set up.
        wheelCsFromStartHour.post(new Runnable() {
            @Override
            public void run() {
                updateFromAndToView();
            }
        });

        // Any wheel change re-evaluates whether the span crosses midnight and updates the "+1 Day"
        // label.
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
     * Shows a one-button dialog whose confirm does nothing beyond closing it.
     */
    private void showErrorTip(String msg) {
        DialogUtil.showSingleBtnDialog(ScheduleRandomActivity.this,
                getResources().getString(R.string.timer_mutually_exclusive_tip),
                msg, R.string.confirm,
                false, new DialogUtil.OnClickSingleButtonListener() {
                    @Override
                    public void onClick() {

                    }
                });
    }

    /**
     * True only when the end minute is strictly before the start minute; equal times count as the
     * same day.
     */
    private boolean isOverOneDay() {
        if (getFromCurrentH() * 60 + getFromCurrentM() > getToCurrentH() * 60 + getToCurrentM()) {
            return true;
        }
        return false;
    }

    private void calculateOneDay() {
        tvDay2.setText(isOverOneDay() ? "+1 Day" : "");
    }

    /**
     * Sets the initial choice to On both in the tag and in the button colours, which setTimer
     * relies on.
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
     * These getters return 0 until the adapters exist, so a call before setupFromAndToTime reads
     * midnight.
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
     * Returns false when the span, taken over midnight if needed, is at most validMinute; for
     * example 23:50 to 00:10 gives 1450 - 1430 = 20, which is rejected with 29, while 08:00 to
     * 08:30 gives 30 and passes.
     */
    private boolean validTime(int validMinute) {
        boolean isValid = true;
        if (isOverOneDay()) {
            if ((getToCurrentH() + 24) * 60 + getToCurrentM() - (getFromCurrentH() * 60 + getFromCurrentM()) <= validMinute) {
                isValid = false;
            }
        } else {
            if (getToCurrentH() * 60 + getToCurrentM() - (getFromCurrentH() * 60 + getFromCurrentM()) <= validMinute) {
                isValid = false;
            }
        }
        return isValid;
    }

    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    /**
     * Refreshes the stored timer values from the delivered device; with a null device the previous
     * data point map is used again.
     */
    @Override
    public void notifyGetDeviceBeanSuccess(DeviceBean deviceBean) {
        if (deviceBean != null) {
            mDpsMap = deviceBean.getDps();
        }
        initDeviceValue();
    }

    /**
     * After a successful write the schedule list opens and this screen closes, so the user cannot
     * submit the same entry twice from here.
     */
    @Override
    public void notifyCreateDeviceScheduleSuccess() {
        DeviceScheduleActivity.toDeviceScheduleActivity(this, mDeviceId, false);
        finish();
    }

    /**
     * Failures only show a toast, leaving the screen open with the current selections for another
     * attempt.
     */
    @Override
    public void notifyCreateDeviceScheduleFail(String errorCode, String errorMsg) {
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void backEvent() {
        finish();
    }

    /**
     * Title bar confirm: a span of 30 minutes or more builds and checks the entry; a shorter one
     * shows the thirty-minute error instead.
     */
    @Override
    public void rightEvent() {
        if (validTime(29)) {
            setTimer();
        } else {
            showErrorTip(getResources().getString(R.string.random_timer_thirty_minutes));
        }
    }
}
