/*
 * Edits which devices belong to one plug group. initData asks ManageDevicePresenter for the group,
 * whose name becomes the title, and for the selectable devices of the given type;
 * notifyLoadDevicesSuccess shows them in a two-column grid and ticks the ones flagged as checked.
 * The screen keeps no list of its own: SelectedDeviceAdapter holds both the rows and the ticks,
 * and the confirm icon reads the ticked ids back from it. updateDeviceList sends them, and a
 * SUCCESS answer closes the screen while any other state is shown as an error.
 */
package com.lp.teckin.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.group.adapter.SelectedDeviceAdapter;
import com.lp.teckin.group.presenter.ManageDevicePresenter;
import com.lp.teckin.group.view.IManageDeviceView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.utils.DisplayUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.SpacesItemDecoration;
import com.lp.teckin.utils.ToastUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of a plug group: every device of its product in the home, members ticked. The tick
 * mark on the bar saves the ticked devices as the members; a group keeps at least one.
 */
public class ManageDeviceActivity extends BaseActivity implements IManageDeviceView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.rcvCreateGroupDevice)
    RecyclerView rcvCreateGroupDevice;
    @BindView(R.id.tvShareTip)
    TextView tvShareTip;

    private static final String INTENT_KEY_GROUP_ID = "INTENT_KEY_GROUP_ID";
    /**
     * Extra key for the group type, passed on to loadSelectDevices.
     */
    private static final String INTENT_KEY_GROUP_TYPE = "INTENT_KEY_GROUP_TYPE";

    private ManageDevicePresenter mPresenter;
    private SelectedDeviceAdapter mDeviceAdapter;
    private long mGroupId;
    /**
     * Group type from the intent, null when the caller gave none.
     */
    private String mGroupType;

    public static void toManageDeviceActivity(Activity activity, long groupId, String groupType) {
        Intent intent = new Intent(activity, ManageDeviceActivity.class);
        intent.putExtra(INTENT_KEY_GROUP_ID, groupId);
        intent.putExtra(INTENT_KEY_GROUP_TYPE, groupType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_manage_device);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(R.string.manage_devices);
        ivRight.setImageResource(R.drawable.define_black);
        tvShareTip.setText(R.string.manage_group_device_tip);
        mDeviceAdapter = new SelectedDeviceAdapter();
        // Two columns, with every device row taking one span.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The row that says there are no devices spans both columns.
                return mDeviceAdapter.getData().isEmpty() ? 2 : 1;
            }
        });
        rcvCreateGroupDevice.setLayoutManager(layoutManager);
        rcvCreateGroupDevice.setAdapter(mDeviceAdapter);
        // 16dp converted to pixels for the screen's density, passed as both spacing values.
        int space = DisplayUtil.dpToPx(this, 16F);
        rcvCreateGroupDevice.addItemDecoration(new SpacesItemDecoration(space, space));
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        // 0 when the extra is missing.
        mGroupId = getCurrentIntent().getLongExtra(INTENT_KEY_GROUP_ID, 0);
        mGroupType = getCurrentIntent().getStringExtra(INTENT_KEY_GROUP_TYPE);
        mPresenter = new ManageDevicePresenter(this);
        // Each request has its own callback, so the title and the list are filled independently.
        mPresenter.loadGroup(mGroupId);
        mPresenter.loadSelectDevices(mGroupId, mGroupType);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // Ids of the devices ticked at the moment of the tap.
                ArrayList<String> deviceIds = mDeviceAdapter.getSelectedDevice();
                // A null or empty selection stops with a toast and sends nothing.
                if (!CollectionUtil.isNotEmpty(deviceIds)) {
                    ToastUtil.showToast(this, R.string.select_least_one_device);
                    return;
                }
                mPresenter.updateDeviceList(mGroupId, deviceIds);
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyLoadDevicesSuccess(List<GroupDeviceBean> deviceBeans) {
        // The rows are replaced first and the ticks applied after, from the beans flagged as
        // checked.
        mDeviceAdapter.setData(DeviceHelper.covertDeviceBean(deviceBeans));
        List<String> members = new ArrayList<>();
        if (deviceBeans != null) {
            for (GroupDeviceBean bean : deviceBeans) {
                // Skips null beans and beans without a device; a checked bean counts as a current
                // member.
                if (bean != null && bean.isChecked() && bean.getDeviceBean() != null) {
                    members.add(bean.getDeviceBean().getDevId());
                }
            }
        }
        mDeviceAdapter.setSelectedDevice(members);
    }

    @Override
    public void notifyLoadGroupSuccess(GroupBean groupBean) {
        // A null group keeps the "manage devices" title set in initView.
        if (groupBean != null) {
            tvTitle.setText(groupBean.getName());
        }
    }

    @Override
    public void notifyDevicesFailed(String errorInfo) {
        // A load failure only shows the error; the grid keeps what it had.
        ErrorHandleUtil.toastRequestError(this, errorInfo);
    }

    @Override
    public void notifyUpdateDeviceState(String state) {
        // Closes only on "SUCCESS"; any other state is shown as the error text and the ticks stay
        // for another try.
        if ("SUCCESS".equals(state)) {
            finish();
        } else {
            ErrorHandleUtil.toastRequestError(this, state);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData returned early for a missing intent.
        if (mPresenter != null) {
            mPresenter.release();
        }
    }
}
