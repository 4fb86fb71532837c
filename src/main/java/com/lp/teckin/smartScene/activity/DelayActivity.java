/*
 * Lets the user pick a delay on three wheels and returns it as a delay SceneTask. The wheels start
 * at their first item. The tick reads each wheel's current item through its adapter's getValue and
 * rejects an all-zero delay with a toast. Otherwise it builds the task with TaskFactory, labels it
 * with the delay name and an hours, minutes and seconds display, and sets it as the result before
 * closing.
 */
package com.lp.teckin.smartScene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.utils.ToastUtil;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.TaskFactory;

/**
 * A delay task: hours, minutes and seconds to wait before the scene's next task, at least one
 * second. The tick returns it as CreateSceneActivity.EXTRA_TASK.
 */
public class DelayActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.wheelStartHour)
    WheelView wheelStartHour;
    @BindView(R.id.wheelStartMinutes)
    WheelView wheelStartMinutes;
    @BindView(R.id.wheelStartSecond)
    WheelView wheelStartSecond;

    private final HourWheelAdapter mHourAdapter = new HourWheelAdapter();
    private final MinutesWheelAdapter mMinutesAdapter = new MinutesWheelAdapter();
    /**
     * Seconds reuse the minutes adapter, so the seconds wheel offers the same values as the
     * minutes wheel.
     */
    private final MinutesWheelAdapter mSecondsAdapter = new MinutesWheelAdapter();

    public static void toDelayActivity(Activity activity, int reqCode) {
        activity.startActivityForResult(new Intent(activity, DelayActivity.class), reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_delay);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.scene_delay);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.menu_bar_finish_black);
        ivRight.setContentDescription(getString(R.string.save));
        wheelStartHour.setAdapter(mHourAdapter);
        wheelStartMinutes.setAdapter(mMinutesAdapter);
        wheelStartSecond.setAdapter(mSecondsAdapter);
        wheelStartHour.setCurrentItem(0);
        wheelStartMinutes.setCurrentItem(0);
        wheelStartSecond.setCurrentItem(0);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // Back closes with no result, which CreateSceneActivity ignores.
                finish();
                break;
            case R.id.ivRight:
                save();
                break;
        }
    }

    private void save() {
        // Each value comes from the adapter's getValue for the wheel's position, not from the
        // position itself.
        int hours = mHourAdapter.getValue(wheelStartHour.getCurrentItem());
        int minutes = mMinutesAdapter.getValue(wheelStartMinutes.getCurrentItem());
        int seconds = mSecondsAdapter.getValue(wheelStartSecond.getCurrentItem());
        // One nonzero part is enough; for example, 0 h 0 min 5 s passes this check.
        if (hours == 0 && minutes == 0 && seconds == 0) {
            ToastUtil.showToast(this, R.string.scene_delay_zero);
            return;
        }
        // The parts go to TaskFactory as decimal strings; for example, 1 h 30 min 0 s becomes "1",
        // "30", "0".
        SceneTask task = TaskFactory.createDelayTask(String.valueOf(hours), String.valueOf(minutes), String.valueOf(seconds));
        task.setEntityName(getString(R.string.scene_delay));
        // The label and the display are what CreateNewSmartActivity shows in the task row.
        task.setActionDisplay(getString(R.string.scene_delay_display, hours, minutes, seconds));
        setResult(RESULT_OK, new Intent().putExtra(CreateSceneActivity.EXTRA_TASK, task));
        finish();
    }
}
