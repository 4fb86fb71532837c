/*
 * Shows a home's scenes for reordering and deleting, and sends the order to the presenter.
 * onCreate loads the scenes, which arrive in showScenes and fill SceneSortAdapter. A delete
 * request from the adapter asks for confirmation and calls deleteScene, and the row is removed
 * only when notifySceneDeleted reports success. The tick passes the adapter's current list to
 * sortScenes, and the screen closes once notifyScenesSorted arrives; a failure only shows a toast.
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
import com.lp.teckin.smartScene.adapter.SceneSortAdapter;
import com.lp.teckin.smartScene.presenter.ISmartScenePresenter;
import com.lp.teckin.smartScene.presenter.SmartScenePresenter;
import com.lp.teckin.smartScene.view.ISmartSceneView;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.List;

/**
 * The home's scenes in their order: each can move up or be deleted (after a confirmation, at
 * once); the tick keeps the new order.
 */
public class SceneSortActivity extends BaseActivity implements ISmartSceneView {
    private static final String EXTRA_HOME_ID = "EXTRA_HOME_ID";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.rcvSort)
    RecyclerView rcvSort;

    private ISmartScenePresenter mPresenter;
    private SceneSortAdapter mAdapter;
    private long mHomeId;

    public static void toSceneSortActivity(Activity activity, long homeId) {
        Intent intent = new Intent(activity, SceneSortActivity.class);
        intent.putExtra(EXTRA_HOME_ID, homeId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_sort);
        ButterKnife.bind(this);
        mHomeId = getIntent().getLongExtra(EXTRA_HOME_ID, 0);
        mPresenter = new SmartScenePresenter(this);
        tvTitle.setText(R.string.scene_sort_title);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.menu_bar_finish_black);
        ivRight.setContentDescription(getString(R.string.save));
        mAdapter = new SceneSortAdapter();
        // The adapter hands over the scene itself rather than a position, so the confirmed delete
        // targets the scene that was tapped.
        mAdapter.setListener(scene -> DialogUtil.showConfirmDialog(this, getString(R.string.scene_delete_confirm),
                R.string.cancel, R.string.delete, true, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        mPresenter.deleteScene(scene);
                    }
                }));
        rcvSort.setLayoutManager(new LinearLayoutManager(this));
        rcvSort.setAdapter(mAdapter);
        mPresenter.loadScenes(mHomeId);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // The order saved is the adapter's list at this moment; scenes already deleted
                // have been removed from it.
                mPresenter.sortScenes(mHomeId, mAdapter.getScenes());
                break;
        }
    }

    @Override
    public void showScenes(List<SceneBean> scenes) {
        mAdapter.setScenes(scenes);
    }

    @Override
    public void notifySceneDeleted(SceneBean scene) {
        // Removal waits for the presenter's success, so a failed delete leaves the row in place.
        mAdapter.remove(scene);
    }

    @Override
    public void notifyScenesSorted() {
        // Closes only after the presenter confirms; on failure the screen stays open for another
        // try.
        finish();
    }

    @Override
    public void notifySceneFailed(String errorCode, String errorMsg) {
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }
}
