/*
 * Lists the on and off functions of one device and returns the one the user taps. The device is
 * looked up in the SDK's cached data by the id in the launching intent. SceneFunction.of turns the
 * device's schema into the function list. The rows are built in the same order, so a row position
 * indexes mFunctions directly. The mode extra decides whether choose builds a device condition or
 * a dp task; when that extra is missing, a task is built.
 */
package com.lp.teckin.smartScene.activity;

import android.app.Activity;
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
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.TaskFactory;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A device's functions, each on and off. The one tapped comes back as a device condition
 * (CreateSceneActivity.EXTRA_CONDITION) or a task that sets it (CreateSceneActivity.EXTRA_TASK).
 */
public class SelectFunctionActivity extends BaseActivity {
    /**
     * Values for the mode extra; only MODE_CONDITION is compared, so any other value builds a
     * task.
     */
    public static final int MODE_CONDITION = 0;
    public static final int MODE_TASK = 1;
    /**
     * Both keys are private, so toSelectFunctionActivity is the way to build an intent this screen
     * understands.
     */
    private static final String EXTRA_DEV_ID = "EXTRA_DEV_ID";
    private static final String EXTRA_MODE = "EXTRA_MODE";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvDev)
    RecyclerView rcvDev;

    private DeviceBean mDevice;
    /**
     * Must stay aligned index for index with the adapter's rows, because onRowClick passes a row
     * position straight into this list.
     */
    private List<SceneFunction> mFunctions = new ArrayList<>();

    public static void toSelectFunctionActivity(Activity activity, int reqCode, String devId, int mode) {
        Intent intent = new Intent(activity, SelectFunctionActivity.class);
        intent.putExtra(EXTRA_DEV_ID, devId);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_list);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.scene_select_function);
        // A null device gives an empty function list, so no row exists and choose, which
        // dereferences mDevice, is never reached.
        mDevice = TuyaHomeSdk.getDataInstance().getDeviceBean(getIntent().getStringExtra(EXTRA_DEV_ID));
        mFunctions = SceneFunction.of(this, mDevice);
        List<SceneRowAdapter.Row> rows = new ArrayList<>();
        for (SceneFunction function : mFunctions) {
            // A null detail hides the row's second line.
            rows.add(new SceneRowAdapter.Row(function.getDisplay(this), null));
        }
        // Built without delete buttons, so onRowDelete below has nothing to do.
        SceneRowAdapter adapter = new SceneRowAdapter(false);
        adapter.setRows(rows);
        adapter.setListener(new SceneRowAdapter.OnRowListener() {
            @Override
            public void onRowClick(int position) {
                choose(mFunctions.get(position));
            }

            @Override
            public void onRowDelete(int position) {
            }
        });
        rcvDev.setLayoutManager(new LinearLayoutManager(this));
        rcvDev.setAdapter(adapter);
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        finish();
    }

    private void choose(SceneFunction function) {
        Intent result = new Intent();
        // The default is MODE_TASK, so an intent without a mode returns a task.
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_TASK) == MODE_CONDITION) {
            SceneCondition condition = SceneCondition.createDevCondition(mDevice, function.getDpId(),
                    BoolRule.newInstance("dp" + function.getDpId(), function.getValue()));
            condition.setExprDisplay(function.getDisplay(this));
            result.putExtra(CreateSceneActivity.EXTRA_CONDITION, condition);
        } else {
            HashMap<String, Object> dps = new HashMap<>();
            // One entry maps the dp id to its boolean; for example, {"1": false} turns dp 1 off
            // when the scene runs.
            dps.put(function.getDpId(), function.getValue());
            SceneTask task = TaskFactory.createDpTask(mDevice.getDevId(), dps);
            // The device name and the function's display text are what the scene editor shows for
            // this task.
            task.setEntityName(mDevice.getName());
            task.setActionDisplay(function.getDisplay(this));
            result.putExtra(CreateSceneActivity.EXTRA_TASK, task);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
