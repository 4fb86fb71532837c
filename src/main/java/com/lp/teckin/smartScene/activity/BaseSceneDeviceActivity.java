/*
 * Lists a home's devices for a scene picker and passes the function picked for one of them back to
 * the screen that opened it. The presenter loads the home's devices into showDevices, which keeps
 * only those that SceneFunction finds functions for. mDevices and the adapter's rows are filled
 * together, so a row's position indexes the same device. A row tap starts SelectFunctionActivity
 * for a result in the subclass's mode. A successful result is passed up unchanged and closes this
 * screen.
 */
package com.lp.teckin.smartScene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.smartScene.adapter.SceneRowAdapter;
import com.lp.teckin.smartScene.bean.SceneFunction;
import com.lp.teckin.smartScene.presenter.ISmartScenePresenter;
import com.lp.teckin.smartScene.presenter.SmartScenePresenter;
import com.lp.teckin.smartScene.view.ISmartSceneView;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's devices that have a function a scene can use; a tap opens the device's functions,
 * and the one chosen there comes back as this screen's result. DeviceChangeActivity picks a
 * condition, RunDeviceActivity a task.
 */
abstract class BaseSceneDeviceActivity extends BaseActivity implements ISmartSceneView {
    static final String EXTRA_HOME_ID = "EXTRA_HOME_ID";
    private static final int REQ_FUNCTION = 1;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvDev)
    RecyclerView rcvDev;

    /**
     * Runs parallel to the adapter's rows, index for index; onRowClick reads a device by the row's
     * position, so the two must always be rebuilt together.
     */
    private final List<DeviceBean> mDevices = new ArrayList<>();
    private SceneRowAdapter mAdapter;

    /** SelectFunctionActivity.MODE_CONDITION or MODE_TASK. */
    abstract int functionMode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_list);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.scene_select_device);
        mAdapter = new SceneRowAdapter(false);
        mAdapter.setListener(new SceneRowAdapter.OnRowListener() {
            @Override
            public void onRowClick(int position) {
                SelectFunctionActivity.toSelectFunctionActivity(BaseSceneDeviceActivity.this, REQ_FUNCTION,
                        mDevices.get(position).getDevId(), functionMode());
            }

            @Override
            public void onRowDelete(int position) {
            }
        });
        rcvDev.setLayoutManager(new LinearLayoutManager(this));
        rcvDev.setAdapter(mAdapter);
        ISmartScenePresenter presenter = new SmartScenePresenter(this);
        // The presenter answers through showDevices or notifySceneFailed; a missing home id is
        // read as 0.
        presenter.loadDevices(getIntent().getLongExtra(EXTRA_HOME_ID, 0));
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showDevices(List<DeviceBean> devices) {
        // Rebuilt from scratch on each call, so a second answer replaces the list rather than
        // appending to it.
        mDevices.clear();
        List<SceneRowAdapter.Row> rows = new ArrayList<>();
        for (DeviceBean device : devices) {
            if (!SceneFunction.of(this, device).isEmpty()) {
                mDevices.add(device);
                // A null online flag counts as online; only an explicit false shows the offline
                // label.
                boolean online = !Boolean.FALSE.equals(device.getIsOnline());
                rows.add(new SceneRowAdapter.Row(device.getName(), getString(online ? R.string.scene_online : R.string.scene_offline)));
            }
        }
        mAdapter.setRows(rows);
        if (mDevices.isEmpty()) {
            ToastUtil.showToast(this, R.string.scene_no_device);
        }
    }

    @Override
    public void notifySceneFailed(String errorCode, String errorMsg) {
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored and the list stays open; a chosen function is
        // handed up as this screen's own result.
        if (requestCode == REQ_FUNCTION && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
