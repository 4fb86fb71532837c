/*
 * Shows a two-column grid of devices that the user can pick for a new group. The device id arrives
 * in the launch intent, and that device's product id is passed to CreateGroupPresenter to load
 * candidates. The loaded list comes in through notifyLoadDevicesSuccess, and a failure comes in
 * through notifyDevicesFailed. The title bar's right action sends the selected ids and the product
 * id on to NameGroupActivity, and its back action closes the screen.
 */
package com.lp.teckin.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.group.adapter.SelectedDeviceAdapter;
import com.lp.teckin.group.presenter.CreateGroupPresenter;
import com.lp.teckin.group.presenter.ICreateGroupPresenter;
import com.lp.teckin.group.view.ICreateGroupView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.utils.DisplayUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.SpacesItemDecoration;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class CreateTeckinGroupActivity extends BaseActivity implements ICreateGroupView, TitleBarView.TitleBarEventsListenter {

    private String mDeviceId;

    private DeviceBean deviceBean;

    @BindView(R.id.titlebar)
    TitleBarView mTitlebar;

    @BindView(R.id.rcvCreateGroupDevice)
    RecyclerView rcvCreateGroupDevice;

    private SelectedDeviceAdapter mDeviceAdapter;

    private ICreateGroupPresenter mCreateCroupPresenter;

    private List<GroupDeviceBean> mGroups;//所有的设备数据


    /**
     * Starts this screen with the device id under the same extra key that initData reads back, so
     * the two strings must match.
     */
    public static void toCreateTeckinGroupActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, CreateTeckinGroupActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // beforeSetContent runs before the layout is inflated, and binding comes after
        // setContentView so that the bound ids exist.
        beforeSetContent();
        setContentView(R.layout.activity_create_group1);
        ButterKnife.bind(this);
        initView();
        // initView runs first so the adapter exists before any loaded device list is handed to it.
        initData();
    }

    private void initView() {
        setupDeviceList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // With no intent there is no device id, so the screen closes. The return is needed because
        // finish does not stop this method.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mCreateCroupPresenter = new CreateGroupPresenter(this);
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        // An id the Tuya data cache does not know gives null. In that case nothing is loaded, the
        // list stays empty, and rightEvent will refuse to continue.
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (deviceBean != null) {
            mCreateCroupPresenter.loadDevices(deviceBean.productId);
        }
        // The title bar listener is attached only when an intent was present.
        mTitlebar.setTitleBarEventsListenter(this);

    }

    private void setupDeviceList() {
        mDeviceAdapter = new SelectedDeviceAdapter();

        mDeviceAdapter.setListener(new SelectedDeviceAdapter.DeviceItemListener() {
            @Override
            public void onItemClick(DeviceBean bean) {

            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Recomputed from mGroups on every layout call. While no devices are loaded, each
                // position spans both columns. Otherwise each spans one, giving two items per row.
                List<DeviceBean> deviceBeans = DeviceHelper.covertDeviceBean(mGroups);
                if (CollectionUtil.isEmpty(deviceBeans)) {
                    return 2;
                }
                return 1;
            }
        });
        rcvCreateGroupDevice.setLayoutManager(gridLayoutManager);
        rcvCreateGroupDevice.setAdapter(mDeviceAdapter);

        // Adds 16 dp around items in both directions, converted to pixels for this screen's
        // density.
        int horizontalSpacing = DisplayUtil.dpToPx(this, 16.0F);
        int verticalSpacing = DisplayUtil.dpToPx(this, 16.0F);
        rcvCreateGroupDevice.addItemDecoration(new SpacesItemDecoration(horizontalSpacing,
                verticalSpacing));
    }

    @Override
    public void notifyLoadDevicesSuccess(List<GroupDeviceBean> devices) {
        // A null or empty result changes nothing, so any earlier list and the adapter's contents
        // stay as they were.
        if (devices != null && devices.size() > 0) {
            mGroups = devices;
            LogUtil.e("-------------pluggroup notifyLoadDevicesSuccess    " + devices.size());
            mDeviceAdapter.setData(DeviceHelper.covertDeviceBean(devices));
        }
    }

    @Override
    public void notifyDevicesFailed(String errorMsg) {
        // Shows a generic request-error toast; errorMsg itself is not displayed.
        ErrorHandleUtil.toastRequestError(this);
    }

    @Override
    public void backEvent() {
        finish();
    }

    @Override
    public void rightEvent() {
        ArrayList<String> deviceIds = mDeviceAdapter.getSelectedDevice();
        // Continuing needs both the source device and at least one selected id. Otherwise a toast
        // asks for a selection and no screen opens.
        if (deviceBean == null || !CollectionUtil.isNotEmpty(deviceIds)) {
            ToastUtil.showToast(this, R.string.select_least_one_device);
            return;
        }
        // Passes the product id and the selected ids to the naming screen.
        NameGroupActivity.toNameGroupActivity(this, deviceBean.getProductId(), deviceIds, 0);
    }

}
