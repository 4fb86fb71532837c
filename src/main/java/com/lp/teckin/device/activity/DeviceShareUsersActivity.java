/*
 * Lists the users a device is shared with. onCreate reads the device id, home id and name from the
 * intent, hides the add button and asks the presenter for the home's details; the answer shows the
 * button only to admins. Every onResume, including the first one right after onCreate, shows the
 * loading dialog and reloads the share list, so returning from SingleDeviceShareActivity shows any
 * user just added. The presenter replies through the four notify and query callbacks.
 */
package com.lp.teckin.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.adapter.HomeManagerShareUserAdapter;
import com.lp.teckin.device.presenter.DeviceShareUsersPresenter;
import com.lp.teckin.device.presenter.IDeviceShareUsersPresenter;
import com.lp.teckin.device.view.IDeviceShareUsersView;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The users one device is shared with. Admins of the device's home add a user by email on the
 * single-device share screen; the list is read again whenever this screen comes back.
 */
public class DeviceShareUsersActivity extends BaseActivity implements IDeviceShareUsersView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcvShareUsers)
    RecyclerView rcvShareUsers;
    @BindView(R.id.btnAddDeviceShare)
    Button btnAddDeviceShare;

    private String mDeviceId;
    private long mHomeId;
    private String mDeviceName;

    private IDeviceShareUsersPresenter mPresenter;
    private HomeManagerShareUserAdapter mAdapter;

    /**
     * shareType tells what is shared; every caller shares a device of the home (0).
     */
    public static void toDeviceShareUsersActivity(Context context, String devId, long homeId, String deviceName, int shareType) {
        Intent intent = new Intent(context, DeviceShareUsersActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", devId);
        intent.putExtra("INTENT_KEY_HOME_ID", homeId);
        intent.putExtra("INTENT_KEY_DEVICE_NAME", deviceName);
        intent.putExtra("INTENT_KEY_SHARE_TYPE", shareType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_device_share_users);
        ButterKnife.bind(this);
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        // If the extra is missing the home id is 0, and that value is what the detail query gets.
        mHomeId = getCurrentIntent().getLongExtra("INTENT_KEY_HOME_ID", 0L);
        mDeviceName = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_NAME");
        initView();
        mPresenter = new DeviceShareUsersPresenter(this);
        // Only an admin of the home may share; the button waits for the home's answer.
        btnAddDeviceShare.setVisibility(View.GONE);
        // The reply arrives in notifyGetHomeDetailSuccess or notifyGetHomeDetailFailed; until then
        // the button stays hidden.
        mPresenter.getHomeDetail(mHomeId);
    }

    private void initView() {
        tvTitle.setText(R.string.device_share_users_title);
        mAdapter = new HomeManagerShareUserAdapter();
        rcvShareUsers.setLayoutManager(new LinearLayoutManager(this));
        rcvShareUsers.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPresenter is still null when onCreate finished early for a missing intent, so no query
        // runs then. Otherwise the loading dialog stays up until either list callback hides it.
        if (mPresenter != null) {
            showLoadingDialog(false);
            mPresenter.queryDevShareUserList(mDeviceId);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnAddDeviceShare})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnAddDeviceShare:
                // The device, home and name received by this screen are passed straight on.
                SingleDeviceShareActivity.toSingleDeviceShareActivity(this, mDeviceId, mHomeId, mDeviceName);
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyGetHomeDetailSuccess(HomeBean homeBean) {
        // A null home or a user who is not an admin keeps the button hidden.
        btnAddDeviceShare.setVisibility(homeBean != null && homeBean.isAdmin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyGetHomeDetailFailed(String errorMsg) {
        // The home query did not show the loading dialog, so only the error is toasted and the
        // button stays hidden.
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void queryDevShareUserListSuccess(List<SharedUserInfoBean> sharedUserInfoBeans) {
        hideLoadingDialog();
        // A null reply is replaced with an empty list, so the adapter always gets a list and
        // simply shows no users.
        mAdapter.setData(sharedUserInfoBeans == null ? new ArrayList<SharedUserInfoBean>() : sharedUserInfoBeans);
    }

    @Override
    public void queryDevShareUserListError(String errorMsg) {
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }
}
