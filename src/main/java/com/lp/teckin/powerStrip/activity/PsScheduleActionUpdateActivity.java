/*
 * Edits an existing fixed-time action of a strip outlet. onCreate reads the device id, dp id and
 * timer JSON from the extras and parses the JSON into mTimer with Gson. It closes the screen when
 * that yields no timer. Only after that does initView run, because it fills the wheels, the week
 * view and the action buttons from mTimer. As on the create screen, btnCreateScheduleOn's tag
 * carries the chosen action between the buttons and doUpdate, which sends the timer's id, new
 * time, loops, dps and current status to the presenter, and the presenter answers through the two
 * notify methods.
 */
package com.lp.teckin.powerStrip.activity;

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

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.presenter.IScheduleActionUpdatePresenter;
import com.lp.teckin.device.presenter.ScheduleActionUpdatePresenter;
import com.lp.teckin.device.view.ISheduleActionUpdateView;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.tuya.smart.sdk.bean.Timer;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Edits one fixed-time action (a cloud timer) of one outlet of a strip: its time, week days and
 * action. The timer comes as the JSON of its Timer bean; it lives in the outlet's own task.
 */
public class PsScheduleActionUpdateActivity extends BaseActivity implements ISheduleActionUpdateView {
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
    public static final int SWITCH_OFF = 0;

    private String mDeviceId;
    private String mDpId;
    /**
     * Non-null once onCreate gets past its checks; it supplies the prefill values, the timer id
     * and the status sent with the save.
     */
    private Timer mTimer;
    private IScheduleActionUpdatePresenter mPresenter;
    private HourWheelAdapter mHourWheelAdapter;
    private MinutesWheelAdapter mMinutesWheelAdapter;
    /**
     * Static and separate from the create screen's counter; onResume resets it so the first save
     * after resuming always passes.
     */
    private static long lastClickTime;

    public static void toPsScheduleActionUpdateActivity(Activity activity, String deviceId, String dpId, String timerJson) {
        Intent intent = new Intent(activity, PsScheduleActionUpdateActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", dpId);
        intent.putExtra("INTENT_KEY_SCHEDULE_TIMER", timerJson);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_schedule_action);
        ButterKnife.bind(this);
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
        try {
            // Gson's fromJson returns null for a null or empty string and throws
            // JsonSyntaxException on malformed JSON; both end with mTimer null and the screen
            // finishing.
            mTimer = new Gson().fromJson(getCurrentIntent().getStringExtra("INTENT_KEY_SCHEDULE_TIMER"), Timer.class);
        } catch (JsonSyntaxException e) {
            mTimer = null;
        }
        if (mTimer == null) {
            finish();
            return;
        }
        mPresenter = new ScheduleActionUpdatePresenter(this);
        initView();
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.define_black);
        tvTitle.setText(R.string.schedule);
        mHourWheelAdapter = new HourWheelAdapter();
        mMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelStartHour.setAdapter(mHourWheelAdapter);
        wheelStartMinutes.setAdapter(mMinutesWheelAdapter);
        // For example, "7:5" puts the wheels at hour 7 and minute 5; a time parseTime cannot read
        // leaves them at 0 and 0.
        int[] time = parseTime(mTimer.getTime());
        wheelStartHour.setCurrentItem(time[0]);
        wheelStartMinutes.setCurrentItem(time[1]);
        wheelStartHour.post(new Runnable() {
            @Override
            public void run() {
                alignLabels();
            }
        });
        // The week byte goes out as two lowercase hex digits: loops "0111110" sets bits 1 to 5,
        // which is 62, written "3e".
        swvCreateSchedule.setScheduleTimerSelectedDays(String.format(Locale.US, "%02x", loopsToWeek(mTimer.getLoops())));
        // The tag is set here so doUpdate's unboxing never sees null; isTimerOn runs twice,
        // converting the timer's value each time.
        btnCreateScheduleOn.setTag(isTimerOn() ? SWITCH_ON : SWITCH_OFF);
        switchBtnOnAndOff(isTimerOn());
    }

    /** The action the timer sets: the value of the outlet's dp. */
    private boolean isTimerOn() {
        Map<String, Object> dps = ScheduleHelper.getInstance().convertDps(mTimer.getValue());
        Object value = dps == null ? null : dps.get(mDpId);
        // Only a Boolean false yields off: a dps map of {"1": false} with mDpId "1" gives false,
        // while a null map, a missing key or a non-Boolean value gives true.
        return !(value instanceof Boolean) || (Boolean) value;
    }

    /** "H:m" or "HH:mm" to hour and minute; anything else gives 0:00. */
    private static int[] parseTime(String time) {
        int[] hourMinute = new int[2];
        // Hours are taken mod 24 and minutes mod 60, so "25:70" becomes 1:10. Without a colon, as
        // in "12", the array stays at 0:00.
        if (!TextUtils.isEmpty(time) && time.contains(":")) {
            String[] parts = time.split(":");
            try {
                hourMinute[0] = Integer.parseInt(parts[0].trim()) % 24;
                hourMinute[1] = Integer.parseInt(parts[1].trim()) % 60;
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                hourMinute[0] = 0;
                hourMinute[1] = 0;
            }
        }
        return hourMinute;
    }

    /** A timer's loops (seven 0/1 digits from Sunday) as a week byte (bit n for day n). */
    private static int loopsToWeek(String loops) {
        int week = 0;
        if (loops != null) {
            // Only the first seven characters are read; a shorter string sets only the days it
            // covers, and any character other than '1' leaves that day unset.
            for (int day = 0; day < 7 && day < loops.length(); day++) {
                if (loops.charAt(day) == '1') {
                    week |= 1 << day;
                }
            }
        }
        return week;
    }

    @Override
    public void onResume() {
        super.onResume();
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
                // Taps within 3000 ms of the last accepted save are dropped; a save at 10,000 ms
                // blocks taps until after 13,000 ms.
                if (now - lastClickTime > 3000) {
                    lastClickTime = now;
                    doUpdate();
                }
                break;
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            default:
                break;
        }
    }

    /** Rewrites the timer; it keeps its on/off state in the list. */
    private void doUpdate() {
        // Hour 9 and minute 30 give "09:30", with ASCII digits from Locale.US.
        String time = String.format(Locale.US, "%02d:%02d", getCurrentH(), getCurrentM());
        String loops = ScheduleHelper.getInstance().getLooper(getSelectedWeekDays());
        // Unboxes the tag set in initView or by the last action button tap.
        boolean isOn = (Integer) btnCreateScheduleOn.getTag() == SWITCH_ON;
        Map<String, Object> dps = new HashMap<>();
        dps.put(mDpId, isOn);
        showLoadingDialog(false);
        // Unlike the create screen, dps go to the presenter as a JSON string; the final argument
        // is true only when mTimer's status equals 1, and any other status sends false.
        mPresenter.updateTimerWithTask(mDeviceId, PowerStripHelper.getInstance().convertPowerStripTaskTimeName(mDeviceId, mDpId),
                mTimer.getTimerId(), loops, time, new Gson().toJson(dps), mTimer.getStatus() == 1);
    }

    private void switchBtnOnAndOff(boolean isOn) {
        btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
        btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
        btnCreateScheduleOn.setBackgroundResource(isOn ? R.drawable.button_schedule_action_on_radius_20 : R.drawable.button_schedule_action_off_radius_20);
        btnCreateScheduleOff.setBackgroundResource(isOn ? R.drawable.button_schedule_action_off_radius_20 : R.drawable.button_schedule_action_on_radius_20);
    }

    private void alignLabels() {
        if (wheelStartHour == null) {
            return;
        }
        // Same sizing as on the create screen: an item height of 40.6 gives 42 for both labels.
        int height = (int) wheelStartHour.getItemHeight() + 2;
        ViewGroup.LayoutParams atParams = tvAtLabel.getLayoutParams();
        atParams.height = height;
        tvAtLabel.setLayoutParams(atParams);
        ViewGroup.LayoutParams dayParams = tvDay.getLayoutParams();
        dayParams.height = height;
        tvDay.setLayoutParams(dayParams);
    }

    /**
     * Maps the wheel's index to its value through the adapter, the reverse of the index set in
     * initView.
     */
    private int getCurrentH() {
        return mHourWheelAdapter.getValue(wheelStartHour.getCurrentItem());
    }

    private int getCurrentM() {
        return mMinutesWheelAdapter.getValue(wheelStartMinutes.getCurrentItem());
    }

    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    /** The outlet's schedule list opens again with the changed timer. */
    @Override
    public void notifyUpdateTimerWithTaskSuccess() {
        hideLoadingDialog();
        // The list is started before this form finishes, so going back from the list does not
        // return here.
        PowerStripScheduleActivity.toPowerStripScheduleActivity(this, mDeviceId, mDpId, "", false);
        finish();
    }

    @Override
    public void notifyUpdateTimerWithTaskFail(String code, String msg) {
        hideLoadingDialog();
        // The form stays open with the edited values; a retry is accepted once 3000 ms have passed
        // since the failed save tap.
        ErrorHandleUtil.toastTuyaError(this, msg);
    }
}
