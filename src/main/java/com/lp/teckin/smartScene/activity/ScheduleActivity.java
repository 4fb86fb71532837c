/*
 * Lets the user pick a time of day on two wheels and a set of weekdays, then builds a scene timer
 * condition and returns it to the activity that started this one. onCreate starts the wheels at
 * the current hour and minute with no repeat day. chooseDays edits mLoops through a multi-choice
 * dialog. save reads the wheels and mLoops to build the TimerRule. The caller must start this
 * screen for a result, because the condition comes back only through setResult; the back arrow
 * finishes with no result set.
 */
package com.lp.teckin.smartScene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.utils.DateUtil;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A schedule condition: a time of day in this phone's time zone and the weekdays it repeats on
 * (none: once). The tick returns it as CreateSceneActivity.EXTRA_CONDITION.
 */
public class ScheduleActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.wheelStartHour)
    WheelView wheelStartHour;
    @BindView(R.id.wheelStartMinutes)
    WheelView wheelStartMinutes;
    @BindView(R.id.tvFrequency)
    TextView tvFrequency;

    private final HourWheelAdapter mHourAdapter = new HourWheelAdapter();
    private final MinutesWheelAdapter mMinutesAdapter = new MinutesWheelAdapter();
    /** Seven 0/1 digits from Sunday. */
    private String mLoops = "0000000";

    public static void toScheduleActivity(Activity activity, int reqCode) {
        activity.startActivityForResult(new Intent(activity, ScheduleActivity.class), reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_schedule);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.scene_schedule);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.menu_bar_finish_black);
        ivRight.setContentDescription(getString(R.string.save));
        wheelStartHour.setAdapter(mHourAdapter);
        // The current hour and minute are used directly as wheel positions, while save maps
        // positions back to values through the adapters' getValue.
        wheelStartHour.setCurrentItem(DateUtil.getHour());
        wheelStartMinutes.setAdapter(mMinutesAdapter);
        wheelStartMinutes.setCurrentItem(DateUtil.getMinute());
        // At start the mask has no day set, so the text describes a schedule with no repeat.
        tvFrequency.setText(ScheduleHelper.getInstance().getLooperDes(mLoops));
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.clRepeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                save();
                break;
            case R.id.clRepeat:
                chooseDays();
                break;
        }
    }

    private void chooseDays() {
        // The dialog edits a copy, so Cancel leaves mLoops as it was; only the positive button
        // writes the choice back.
        final boolean[] checked = new boolean[7];
        for (int day = 0; day < 7; day++) {
            checked[day] = mLoops.charAt(day) == '1';
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.scene_repeat)
                .setMultiChoiceItems(R.array.scene_week_days, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Rebuilds the mask from the seven flags; for example, Monday and Friday
                    // checked give "0100010".
                    StringBuilder loops = new StringBuilder();
                    for (boolean day : checked) {
                        loops.append(day ? '1' : '0');
                    }
                    mLoops = loops.toString();
                    tvFrequency.setText(ScheduleHelper.getInstance().getLooperDes(mLoops));
                })
                .show();
    }

    private void save() {
        // Zero-padded 24-hour text; for example, hour 7 and minute 5 give "07:05". Locale.US keeps
        // the digits ASCII whatever the phone's language.
        String time = String.format(Locale.US, "%02d:%02d", mHourAdapter.getValue(wheelStartHour.getCurrentItem()),
                mMinutesAdapter.getValue(wheelStartMinutes.getCurrentItem()));
        // Today's date in the phone's default time zone, formatted as eight digits, is passed to
        // the rule with the time and mask.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // The phone's time zone ID goes into the rule, so the chosen time is read in that zone.
        TimerRule rule = TimerRule.newInstance(TimeZone.getDefault().getID(), mLoops, time, today);
        String display = getString(R.string.scene_schedule_display, time, ScheduleHelper.getInstance().getLooperDes(mLoops));
        SceneCondition condition = SceneCondition.createTimerCondition(display, getString(R.string.scene_schedule), "timer", rule);
        // SelectSmartActivity reads this extra back with getSerializableExtra.
        setResult(RESULT_OK, new Intent().putExtra(CreateSceneActivity.EXTRA_CONDITION, condition));
        finish();
    }
}
