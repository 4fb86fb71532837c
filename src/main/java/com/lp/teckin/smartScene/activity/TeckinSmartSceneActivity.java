/*
 * Shows the current home's scenes in two lists and forwards run, enable and open actions. The home
 * id is read once in onCreate. onResume asks the presenter to load scenes, and the results come
 * back through the ISmartSceneView callbacks. Because loading happens on each resume, returning
 * from the new-scene, editor or sort screens refreshes the lists. A failed action also triggers a
 * reload, so the shown state matches what the presenter last loaded.
 */
package com.lp.teckin.smartScene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.smartScene.adapter.SmartSceneAdapter;
import com.lp.teckin.smartScene.presenter.ISmartScenePresenter;
import com.lp.teckin.smartScene.presenter.SmartScenePresenter;
import com.lp.teckin.smartScene.view.ISmartSceneView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The current home's smart scenes: tap-to-run scenes with a run button and automations with an
 * enable switch. The add button starts a new scene, Sort orders and deletes them, a tap on a scene
 * opens it. The list is read again each time the screen shows.
 */
public class TeckinSmartSceneActivity extends BaseActivity implements ISmartSceneView,
        SmartSceneAdapter.OnSceneListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvNoScene)
    TextView tvNoScene;
    @BindView(R.id.tvLaunchTitle)
    TextView tvLaunchTitle;
    @BindView(R.id.rcvLaunch)
    RecyclerView rcvLaunch;
    @BindView(R.id.tvAutomationTitle)
    TextView tvAutomationTitle;
    @BindView(R.id.rcvAutomation)
    RecyclerView rcvAutomation;

    private ISmartScenePresenter mPresenter;
    private SmartSceneAdapter mLaunchAdapter;
    private SmartSceneAdapter mAutomationAdapter;
    /**
     * Read only in onCreate, so a change of current home shows up only when the activity is
     * created again.
     */
    private long mHomeId;

    public static void toTeckinSmartSceneActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TeckinSmartSceneActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teckin_smart_scene);
        ButterKnife.bind(this);
        mHomeId = FamilyManager.getInstance().getCurrentHomeId();
        mPresenter = new SmartScenePresenter(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.loadScenes(mHomeId);
    }

    private void initView() {
        tvTitle.setText(R.string.scene_smart_title);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.add_black);
        ivRight.setContentDescription(getString(R.string.scene_add));
        tvRight.setText(R.string.scene_sort);
        // One adapter shows run buttons (false) and the other enable switches (true); this
        // activity listens to both.
        mLaunchAdapter = new SmartSceneAdapter(false);
        mAutomationAdapter = new SmartSceneAdapter(true);
        mLaunchAdapter.setListener(this);
        mAutomationAdapter.setListener(this);
        rcvLaunch.setLayoutManager(new LinearLayoutManager(this));
        rcvLaunch.setAdapter(mLaunchAdapter);
        rcvAutomation.setLayoutManager(new LinearLayoutManager(this));
        rcvAutomation.setAdapter(mAutomationAdapter);
        // Starts from an empty list, so both titles and lists are hidden and the empty-state text
        // shows until the first load arrives.
        showScenes(new ArrayList<>());
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                SelectSmartActivity.toSelectSmartActivity(this, mHomeId);
                break;
            case R.id.tvRight:
                SceneSortActivity.toSceneSortActivity(this, mHomeId);
                break;
        }
    }

    /**
     * A scene without conditions is tap-to-run, any other an automation.
     */
    @Override
    public void showScenes(List<SceneBean> scenes) {
        List<SceneBean> launch = new ArrayList<>();
        List<SceneBean> automation = new ArrayList<>();
        for (SceneBean scene : scenes) {
            // For example, a scene with one timer condition goes to the automation list, and a
            // scene with none goes to the tap-to-run list.
            if (scene.getConditions().isEmpty()) {
                launch.add(scene);
            } else {
                automation.add(scene);
            }
        }
        mLaunchAdapter.setScenes(launch);
        mAutomationAdapter.setScenes(automation);
        // Each section's title and list are hidden together when that section is empty.
        tvLaunchTitle.setVisibility(launch.isEmpty() ? View.GONE : View.VISIBLE);
        rcvLaunch.setVisibility(launch.isEmpty() ? View.GONE : View.VISIBLE);
        tvAutomationTitle.setVisibility(automation.isEmpty() ? View.GONE : View.VISIBLE);
        rcvAutomation.setVisibility(automation.isEmpty() ? View.GONE : View.VISIBLE);
        // The empty-state text shows only when the home has no scenes at all, and Sort is hidden
        // then because there is nothing to order.
        tvNoScene.setVisibility(scenes.isEmpty() ? View.VISIBLE : View.GONE);
        tvRight.setVisibility(scenes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSceneClick(SceneBean scene) {
        // Passing the scene with no condition opens the editor on an existing scene.
        CreateNewSmartActivity.toCreateNewSmartActivity(this, mHomeId, scene, null);
    }

    @Override
    public void onSceneRun(SceneBean scene) {
        mPresenter.runScene(scene);
    }

    @Override
    public void onSceneEnable(SceneBean scene, boolean enable) {
        // Sends a request only when the switch differs from the scene's stored enabled state.
        if (scene.isEnabled() != enable) {
            mPresenter.enableScene(scene, enable);
        }
    }

    @Override
    public void notifySceneRun(SceneBean scene) {
        ToastUtil.showToast(this, getString(R.string.scene_running, scene.getName()));
    }

    /**
     * Shows the error and reads the list again, so a switch that could not change goes back.
     */
    @Override
    public void notifySceneFailed(String errorCode, String errorMsg) {
        // Only the message is shown; the error code is not used.
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
        // Reloading rebinds each switch from the stored state, so a switch whose change failed
        // flips back.
        mPresenter.loadScenes(mHomeId);
    }
}
