/*
 * Edits which lamps belong to one lamp group, as a single-column list with its own Cancel and
 * Confirm buttons. initData loads the group for the title and the selectable devices for
 * GROUP_TYPE_LAMP through the same ManageDevicePresenter as the plug manager.
 * notifyLoadDevicesSuccess ticks the current members and, when there are no rows, swaps the list
 * for a no-device message. The bar's text button flips the ticks through the adapter, Confirm
 * sends the ticked ids with updateDeviceList, and a SUCCESS answer closes the screen.
 */
package com.lp.teckin.group.activity;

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
import com.lp.teckin.group.adapter.SelectedDeviceAdapter;
import com.lp.teckin.group.presenter.ManageDevicePresenter;
import com.lp.teckin.group.view.IManageDeviceView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lamps of a lamp group: every lamp of its product in the home, members ticked. "All" on the
 * bar ticks every lamp (or none); Confirm saves the ticked lamps, Cancel leaves them as they were.
 */
public class ManageLampDeviceActivity extends BaseActivity implements IManageDeviceView {

    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcvSelectDevice)
    RecyclerView rcvSelectDevice;
    @BindView(R.id.tvNoDevice)
    TextView tvNoDevice;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private static final String INTENT_KEY_GROUP_ID = "INTENT_KEY_GROUP_ID";

    private ManageDevicePresenter mPresenter;
    private SelectedDeviceAdapter mDeviceAdapter;
    private long mGroupId;

    public static void toManageLampDeviceActivity(Activity activity, long groupId) {
        Intent intent = new Intent(activity, ManageLampDeviceActivity.class);
        intent.putExtra(INTENT_KEY_GROUP_ID, groupId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_manage_lamp_device);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(R.string.manage_devices);
        // The bar's icon is hidden; its text slot carries the select-all action instead.
        ivRight.setVisibility(View.GONE);
        tvRight.setText(R.string.select_all);
        tvRight.setVisibility(View.VISIBLE);
        mDeviceAdapter = new SelectedDeviceAdapter();
        rcvSelectDevice.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvSelectDevice.setAdapter(mDeviceAdapter);
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        // 0 when the extra is missing.
        mGroupId = getCurrentIntent().getLongExtra(INTENT_KEY_GROUP_ID, 0);
        mPresenter = new ManageDevicePresenter(this);
        mPresenter.loadGroup(mGroupId);
        // The type is fixed to lamp here, where the plug manager takes it from the intent.
        mPresenter.loadSelectDevices(mGroupId, GroupSettingActivity.GROUP_TYPE_LAMP);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.tvCancel, R.id.tvConfirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Back and Cancel both close without saving; nothing is sent before Confirm.
            case R.id.ivLeft:
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvRight:
                // Changes the ticks in the adapter only; nothing is saved until Confirm.
                mDeviceAdapter.toggleSelectAll();
                break;
            case R.id.tvConfirm:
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
        // Members are gathered from the checked beans, skipping null beans and beans without a
        // device; a null list gives no members.
        List<String> members = new ArrayList<>();
        if (deviceBeans != null) {
            for (GroupDeviceBean bean : deviceBeans) {
                if (bean != null && bean.isChecked() && bean.getDeviceBean() != null) {
                    members.add(bean.getDeviceBean().getDevId());
                }
            }
        }
        // The rows are replaced before the ticks are applied.
        mDeviceAdapter.setData(DeviceHelper.covertDeviceBean(deviceBeans));
        mDeviceAdapter.setSelectedDevice(members);
        // Emptiness is read from the adapter after setData, so it follows the rows actually shown.
        boolean none = mDeviceAdapter.getData().isEmpty();
        tvNoDevice.setVisibility(none ? View.VISIBLE : View.GONE);
        rcvSelectDevice.setVisibility(none ? View.GONE : View.VISIBLE);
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
        // A load failure only shows the error; the list keeps what it had.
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
