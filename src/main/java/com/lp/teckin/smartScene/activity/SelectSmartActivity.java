/*
 * The entry screen for a new scene, opened with the id of the home it belongs to. Tap-to-run goes
 * straight to CreateNewSmartActivity with no scene and no condition, then closes. Automation first
 * opens CreateSceneActivity in condition mode for a result and stays open. onActivityResult then
 * forwards the returned condition to CreateNewSmartActivity and closes, so backing out of the
 * condition picker returns here.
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

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

/**
 * The first step of a new scene: a tap-to-run scene opens the editor at once; an automation first
 * asks for its first condition, then opens the editor with it.
 */
public class SelectSmartActivity extends BaseActivity {
    private static final String EXTRA_HOME_ID = "EXTRA_HOME_ID";
    /**
     * Matched in onActivityResult, so only the condition picker's result opens the editor.
     */
    private static final int REQ_FIRST_CONDITION = 1;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLaunch)
    TextView tvLaunch;
    @BindView(R.id.ivLaunch)
    ImageView ivLaunch;

    private long mHomeId;

    public static void toSelectSmartActivity(Activity activity, long homeId) {
        Intent intent = new Intent(activity, SelectSmartActivity.class);
        intent.putExtra(EXTRA_HOME_ID, homeId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_smart);
        ButterKnife.bind(this);
        // Without the extra the home id is 0.
        mHomeId = getIntent().getLongExtra(EXTRA_HOME_ID, 0);
        tvTitle.setText(R.string.scene_select_title);
        tvLaunch.setText(R.string.scene_launch_tap_to_run);
        ivLaunch.setImageResource(R.drawable.schedule_action);
    }

    @OnClick({R.id.ivLeft, R.id.clLaunch, R.id.clAutomation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.clLaunch:
                // Closes this screen after opening the editor, so back from the editor skips it.
                CreateNewSmartActivity.toCreateNewSmartActivity(this, mHomeId, null, null);
                finish();
                break;
            case R.id.clAutomation:
                // No finish here: the picked condition must come back to this activity's
                // onActivityResult.
                CreateSceneActivity.toCreateSceneActivity(this, REQ_FIRST_CONDITION, mHomeId, CreateSceneActivity.MODE_CONDITION);
                break;
        }
    }

    /**
     * The chosen condition starts an automation; choosing tap-to-run there starts a tap-to-run
     * scene.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code or an empty result leaves the user on this screen.
        if (requestCode != REQ_FIRST_CONDITION || resultCode != RESULT_OK || data == null) {
            return;
        }
        SceneCondition condition = (SceneCondition) data.getSerializableExtra(CreateSceneActivity.EXTRA_CONDITION);
        // A null scene with the picked condition tells the editor to start a new scene from that
        // condition.
        CreateNewSmartActivity.toCreateNewSmartActivity(this, mHomeId, null, condition);
        finish();
    }
}
