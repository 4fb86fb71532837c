/*
 * Creates a new fixed-time action for a strip outlet. The device id and dp id arrive through the
 * extras set by toPsScheduleActionActivity. initView presets the wheels to the current hour and
 * minute and the action to on. The action lives in btnCreateScheduleOn's tag, which the two action
 * buttons rewrite and doSchedule reads back along with the wheels and the week view before handing
 * everything to the presenter. The presenter answers through notifyScheduleAtionSuccess or
 * notifyScheduleActionFail, and both close the loading dialog that doSchedule opened.
 */
package com.lp.teckin.powerStrip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.view.ISheduleActionView;
import com.lp.teckin.powerStrip.presenter.IPsScheduleActionPresenter;
import com.lp.teckin.powerStrip.presenter.PsScheduleActionPresenter;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.SelectWeekView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Form for one fixed-time action of one outlet of a strip: switch the outlet's dp on or off at a
 * time, on the picked week days (none picked means once). The timer goes to the outlet's own task.
 */
public class PsScheduleActionActivity extends BaseActivity implements ISheduleActionView {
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
    private IPsScheduleActionPresenter mPresenter;
    private HourWheelAdapter mHourWheelAdapter;
    private MinutesWheelAdapter mMinutesWheelAdapter;
    /**
     * Static, so every instance of this screen shares it; onResume sets it back to 0, which lets
     * the first save tap after resuming always go through.
     */
    private static long lastClickTime;

    /**
     * The extra keys must match the ones onCreate reads; nothing checks that either id is
     * non-null.
     */
    public static void toPsScheduleActionActivity(Context context, String devId, String dpId) {
        Intent intent = new Intent(context, PsScheduleActionActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", devId);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", dpId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_schedule_action);
        ButterKnife.bind(this);
        // initView runs before the intent check, so the views are set up even on the path that
        // finishes, where mPresenter stays null.
        initView();
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
        mPresenter = new PsScheduleActionPresenter(this);
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.define_black);
        tvTitle.setText(R.string.schedule);
        // The tag is set before any click, so the unboxing in doSchedule never meets a null; a new
        // action starts as on.
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
        mHourWheelAdapter = new HourWheelAdapter();
        mMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelStartHour.setAdapter(mHourWheelAdapter);
        // DateUtil's hour and minute are used directly as item indexes, while doSchedule maps an
        // index back to its value through the adapter's getValue.
        wheelStartHour.setCurrentItem(DateUtil.getHour());
        wheelStartMinutes.setAdapter(mMinutesWheelAdapter);
        wheelStartMinutes.setCurrentItem(DateUtil.getMinute());
        // Deferred with post so the label sizing runs after this setup returns, once the wheel can
        // report an item height.
        wheelStartHour.post(new Runnable() {
            @Override
            public void run() {
                alignLabels();
            }
        });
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
                // Only taps more than 3000 ms after the last accepted one reach doSchedule: after
                // a save at 10,000 ms, a tap at 12,500 ms is dropped and one at 13,001 ms goes
                // through.
                long now = System.currentTimeMillis();
                if (now - lastClickTime > 3000) {
                    lastClickTime = now;
                    doSchedule();
                }
                break;
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                // Both buttons share one branch: the tag records the choice and switchBtnOnAndOff
                // swaps the backgrounds to match.
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            default:
                break;
        }
    }

    /** Adds the timer: the outlet's dp set to the chosen action, at "HH:mm". */
    private void doSchedule() {
        // Locale.US keeps ASCII digits in any device language; hour 7 and minute 5 give "07:05".
        String time = String.format(Locale.US, "%02d:%02d", mHourWheelAdapter.getValue(wheelStartHour.getCurrentItem()),
                mMinutesWheelAdapter.getValue(wheelStartMinutes.getCurrentItem()));
        String loops = ScheduleHelper.getInstance().getLooper(getSelectedWeekDays());
        Map<String, Object> dps = new HashMap<>();
        // The dp value is a Boolean, true only when the tag equals SWITCH_ON; the map holds this
        // single dp.
        dps.put(mDpId, (Integer) btnCreateScheduleOn.getTag() == SWITCH_ON);
        // The dialog stays up until one of the notify callbacks hides it.
        showLoadingDialog(false);
        mPresenter.setScheduleAtion(mDeviceId, PowerStripHelper.getInstance().convertPowerStripTaskTimeName(mDeviceId, mDpId), loops, dps, time);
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
        // The cast drops the fraction before the 2 is added: an item height of 40.6 gives 42, and
        // both labels take that height.
        int height = (int) wheelStartHour.getItemHeight() + 2;
        ViewGroup.LayoutParams atParams = tvAtLabel.getLayoutParams();
        atParams.height = height;
        tvAtLabel.setLayoutParams(atParams);
        ViewGroup.LayoutParams dayParams = tvDay.getLayoutParams();
        dayParams.height = height;
        tvDay.setLayoutParams(dayParams);
    }

    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    /** The outlet's schedule list opens with the new timer. */
    @Override
    public void notifyScheduleAtionSuccess() {
        hideLoadingDialog();
        // The schedule list is started first and this form then finishes, so going back from the
        // list does not return to the form.
        PowerStripScheduleActivity.toPowerStripScheduleActivity(this, mDeviceId, mDpId, "", false);
        finish();
    }

    @Override
    public void notifyScheduleActionFail(String msg) {
        hideLoadingDialog();
        // The form stays open with its values; because lastClickTime was set on the tap, a retry
        // is accepted only after 3000 ms.
        ErrorHandleUtil.toastTuyaError(this, msg);
    }
}
