package com.lp.teckin.smartScene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;

/**
 * Chooses what to add to a scene. For a condition: tap-to-run (the scene then has no condition),
 * a schedule or a device change; for a task: running a device function or a delay. The choice made
 * on the next screen comes back to the caller as this screen's result: EXTRA_CONDITION (a
 * SceneCondition), EXTRA_TASK (a SceneTask) or EXTRA_LAUNCH.
 */
public class CreateSceneActivity extends BaseActivity {
    public static final int MODE_CONDITION = 0;
    public static final int MODE_TASK = 1;
    public static final String EXTRA_CONDITION = "EXTRA_CONDITION";
    public static final String EXTRA_TASK = "EXTRA_TASK";
    public static final String EXTRA_LAUNCH = "EXTRA_LAUNCH";
    private static final String EXTRA_HOME_ID = "EXTRA_HOME_ID";
    private static final String EXTRA_MODE = "EXTRA_MODE";
    private static final int REQ_PICK = 1;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.clSetCondition)
    View clSetCondition;
    @BindView(R.id.clSetTask)
    View clSetTask;

    private long mHomeId;

    public static void toCreateSceneActivity(Activity activity, int reqCode, long homeId, int mode) {
        Intent intent = new Intent(activity, CreateSceneActivity.class);
        intent.putExtra(EXTRA_HOME_ID, homeId);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_scene);
        ButterKnife.bind(this);
        mHomeId = getIntent().getLongExtra(EXTRA_HOME_ID, 0);
        boolean condition = getIntent().getIntExtra(EXTRA_MODE, MODE_CONDITION) == MODE_CONDITION;
        tvTitle.setText(condition ? R.string.scene_add_condition_title : R.string.scene_add_task_title);
        clSetCondition.setVisibility(condition ? View.VISIBLE : View.GONE);
        clSetTask.setVisibility(condition ? View.GONE : View.VISIBLE);
    }

    /**
     * Weather conditions and tasks that control other scenes have no screen in the app: their rows
     * stay hidden.
     */
    @OnClick({R.id.ivLeft, R.id.clLaunch, R.id.clWeather, R.id.clSchedule, R.id.clDeviceChange,
            R.id.clRunDevice, R.id.clSelectSmart, R.id.clDelay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.clLaunch:
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_LAUNCH, true));
                finish();
                break;
            case R.id.clSchedule:
                ScheduleActivity.toScheduleActivity(this, REQ_PICK);
                break;
            case R.id.clDeviceChange:
                DeviceChangeActivity.toDeviceChangeActivity(this, REQ_PICK, mHomeId);
                break;
            case R.id.clRunDevice:
                RunDeviceActivity.toRunDeviceActivity(this, REQ_PICK, mHomeId);
                break;
            case R.id.clDelay:
                DelayActivity.toDelayActivity(this, REQ_PICK);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PICK && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
