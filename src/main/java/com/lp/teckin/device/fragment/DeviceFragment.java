/*
 * Lists the current home's devices, leaving out its groups, in a RecyclerView and sends tile
 * actions to the matching device screens or presenter calls. A HomeBean arrives through
 * callbackHomeBean, either from DeviceManager or at view creation from FamilyManager's current
 * home, and is filtered into the adapter. Taps and switch presses come back through
 * mDeviceItemListener, which sorts each device with PowerStripHelper before acting.
 * ListStyleSwitchEvent posts on the EventBus change mStyle and rebuild the layout manager. The
 * views must be bound before applyStyle, the adapter or the EventBus registration are set up, and
 * onDestroyView reverses that registration.
 */
package com.lp.teckin.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lp.network.base.bean.entity.ActiveMessage;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseFragment;
import com.lp.teckin.common.bean.MixDeviceBean;
import com.lp.teckin.common.bean.eventBus.ListStyleSwitchEvent;
import com.lp.teckin.device.activity.AddDeviceSelectLinkageActivity;
import com.lp.teckin.device.activity.DeviceActivity;
import com.lp.teckin.device.adapter.MixDeviceAdapter;
import com.lp.teckin.device.deviceManager.DeviceManager;
import com.lp.teckin.device.presenter.HomePresenter;
import com.lp.teckin.device.presenter.IHomePresenter;
import com.lp.teckin.device.view.IHomeView;
import com.lp.teckin.lamp.activity.LampActivity;
import com.lp.teckin.powerStrip.activity.TeckinPowerStripActivity;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.RecyclerViewEmptySupport;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The device page of the home screen: the current home's devices (its own and those shared with
 * the account) in a grid or a list. A tap opens the device's own screen, the switch on a tile
 * switches the device, and an empty home offers to add one. The adapter lives as long as the
 * fragment, so HomeFragment can update its rows (dp and online changes) before the page is drawn.
 */
public class DeviceFragment extends BaseFragment implements IHomeView, DeviceManager.IHomeBeanCallback {

    /** ListStyleSwitchEvent styles. */
    private static final int STYLE_GRID = 1;
    /**
     * Only this value gives a list; any other style, including an unknown one, falls through to
     * the grid branch in applyStyle.
     */
    private static final int STYLE_LIST = 2;
    private static final int GRID_SPAN = 2;
    /**
     * Compared with the adapter's getItemViewType. In the grid, an item of this type takes
     * GRID_SPAN columns, so a position whose view type is 3 fills both columns, and any other type
     * takes 1.
     */
    private static final int VIEW_LAMP = 3;

    @BindView(R.id.rcvDevices)
    RecyclerViewEmptySupport rcvDevices;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.ivAddDevice)
    ImageView ivAddDevice;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private Unbinder unbinder;
    /**
     * Final and created with the fragment, so its data and listener survive when the view is
     * destroyed and rebuilt, and getMixDeviceAdapter can be called before onCreateView.
     */
    private final MixDeviceAdapter mMixDeviceAdapter = new MixDeviceAdapter();
    /**
     * Rebuilt on every onCreateView with this view and released in onDestroyView, so the
     * listener's control calls reach the presenter of the live view.
     */
    private IHomePresenter mPresenter;
    /**
     * Kept across view recreation, so a rebuilt view gets the layout of the last style event.
     */
    private int mStyle = STYLE_GRID;

    /** The adapter of the device list, shared with HomeFragment. */
    public MixDeviceAdapter getMixDeviceAdapter() {
        return mMixDeviceAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new HomePresenter(this);
        // The listener is set before any data reaches the adapter, so the first rows already route
        // taps.
        mMixDeviceAdapter.setListener(mDeviceItemListener);
        // Must follow ButterKnife.bind: with rcvDevices still null, applyStyle returns without
        // setting a layout manager.
        applyStyle();
        rcvDevices.setAdapter(mMixDeviceAdapter);
        rcvDevices.setEmptyView(emptyView);
        // The add icon, the empty text and the adapter's onDeviceAddClick all open the same
        // add-device screen with the same arguments.
        View.OnClickListener addDevice = v -> AddDeviceSelectLinkageActivity.toAddDeviceSelectLinkageActivity(getActivity(), false);
        ivAddDevice.setOnClickListener(addDevice);
        tvContent.setOnClickListener(addDevice);
        // Paired with the unregister in onDestroyView, so style events only arrive while a view
        // exists.
        EventBus.getDefault().register(this);
        DeviceManager.getInstance().setAllHomeBeanCallback(this);
        // The home may have been loaded before this page was created.
        HomeBean currentHome = FamilyManager.getInstance().getCurrentHome();
        // A home whose device list is still null is skipped here and fills the list later through
        // callbackHomeBean.
        if (currentHome != null && currentHome.getDeviceList() != null) {
            callbackHomeBean(currentHome);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops style events from reaching a view that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.release();
        }
        // ButterKnife's unbind nulls the bound views, and that is the case the null check in
        // applyStyle covers.
        unbinder.unbind();
    }

    /** The devices of the synced home, without its groups. */
    @Override
    public void callbackHomeBean(HomeBean homeBean) {
        // A new list on each sync keeps only non-group entries, which GroupFragment shows. For
        // example, a converted home of [device A, group G, device B] gives the adapter [A, B].
        List<MixDeviceBean> devices = new ArrayList<>();
        for (MixDeviceBean mixDevice : DeviceHelper.convertMixDeviceBean(homeBean)) {
            if (!mixDevice.isGroupBean()) {
                devices.add(mixDevice);
            }
        }
        mMixDeviceAdapter.setData(devices);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListStyleSwitchEvent(ListStyleSwitchEvent event) {
        // The style is stored before it is applied, so it still counts when rcvDevices is null.
        mStyle = event.getStyle();
        applyStyle();
    }

    /** Grid: two tiles a row, lamps (with their brightness bar) across both. List: one a row. */
    private void applyStyle() {
        if (rcvDevices == null) {
            return;
        }
        if (mStyle == STYLE_LIST) {
            rcvDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            // The lookup asks the adapter for each position's view type at layout time, so lamp
            // tiles keep their full width after the data changes.
            GridLayoutManager manager = new GridLayoutManager(getContext(), GRID_SPAN);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mMixDeviceAdapter.getItemViewType(position) == VIEW_LAMP ? GRID_SPAN : 1;
                }
            });
            rcvDevices.setLayoutManager(manager);
        }
    }

    private final MixDeviceAdapter.DeviceItemListener mDeviceItemListener = new MixDeviceAdapter.DeviceItemListener() {
        @Override
        public void onItemClick(MixDeviceBean mixDeviceBean) {
            DeviceBean deviceBean = mixDeviceBean.getDeviceBean();
            // An entry without a DeviceBean, or a fragment no longer attached to an activity, is
            // ignored.
            if (deviceBean == null || getActivity() == null) {
                return;
            }
            PowerStripHelper helper = PowerStripHelper.getInstance();
            // The strip and multi-switch check comes first, so a device that would also pass
            // isLamp opens the power strip screen.
            if (helper.isPowerStrip(deviceBean) || helper.isMultiWallSwitch(deviceBean)) {
                TeckinPowerStripActivity.toTeckinPowerStripActivity(getActivity(), deviceBean.getDevId());
            } else if (helper.isLamp(deviceBean)) {
                LampActivity.toLampActivity(getActivity(), deviceBean.getDevId());
            } else {
                DeviceActivity.toDeviceActivity(getActivity(), deviceBean.getDevId());
            }
        }

        /**
         * Strips and multi-gang switches switch every outlet together, lamps their light switch
         * (led_switch on old lamps), any other device its own switch.
         */
        @Override
        public void onSwitchClick(MixDeviceBean mixDeviceBean, boolean swichStatus) {
            DeviceBean deviceBean = mixDeviceBean.getDeviceBean();
            if (deviceBean == null) {
                return;
            }
            PowerStripHelper helper = PowerStripHelper.getInstance();
            // Runs before the switch dp id getters below are read.
            helper.getDPs(deviceBean);
            if (helper.isPowerStrip(deviceBean) || helper.isMultiWallSwitch(deviceBean)) {
                Map<String, Object> dpMap = new HashMap<>();
                // Outlets 1 and 2 are always set. Three-hole strips and switches add outlet 3.
                // Five-hole strips add 3, 4 and USB 1, so that case sends five entries, all set to
                // swichStatus.
                dpMap.put(helper.getSwitch_1_id(), swichStatus);
                dpMap.put(helper.getSwitch_2_id(), swichStatus);
                if (helper.isThreeHolesPowerStrip(deviceBean) || helper.isThreeHolesWallSwitch(deviceBean)) {
                    dpMap.put(helper.getSwitch_3_id(), swichStatus);
                } else if (helper.isFiveHolesPowerStrip(deviceBean)) {
                    dpMap.put(helper.getSwitch_3_id(), swichStatus);
                    dpMap.put(helper.getSwitch_4_id(), swichStatus);
                    dpMap.put(helper.getSwitch_usb1_id(), swichStatus);
                }
                // All outlets go in one map and one call, so they switch as a single command.
                mPresenter.controlStrip(deviceBean.getDevId(), dpMap);
            } else if (helper.isLamp(deviceBean)) {
                String dpId = helper.isOldDPLamp(deviceBean) ? helper.getLed_switch_id() : helper.getSwitch_led_id();
                mPresenter.controlLamp(deviceBean.getDevId(), dpId, swichStatus);
            } else {
                mPresenter.controlDevice(deviceBean.getDevId(), swichStatus);
            }
        }

        @Override
        public void onDeviceAddClick() {
            AddDeviceSelectLinkageActivity.toAddDeviceSelectLinkageActivity(getActivity(), false);
        }

        @Override
        public void onBrightChangeListener(MixDeviceBean mixDeviceBean, int bright) {
            DeviceBean deviceBean = mixDeviceBean.getDeviceBean();
            if (deviceBean == null) {
                return;
            }
            // Runs before getBright_value_id is read on the same helper instance.
            PowerStripHelper.getInstance().getLampDPs(deviceBean);
            mPresenter.controlBrightness(deviceBean.getDevId(), PowerStripHelper.getInstance().getBright_value_id(), bright);
        }
    };

    /** A failed switch is shown; a done one comes back as a dp update through HomeFragment. */
    @Override
    public void notifyControlDeviceState(String code, String error) {
        // Only the code is passed to the toast, and only while an activity is attached.
        if (getActivity() != null) {
            ErrorHandleUtil.toastTuyaError(getActivity(), code);
        }
    }

    /**
     * This and the remaining IHomeView callbacks have empty bodies; this page acts only on device
     * control failures.
     */
    @Override
    public void notifyControlDeviceSuccess(String state) {
    }

    @Override
    public void loadHomeDetailSuccess(HomeBean homeBean) {
    }

    @Override
    public void loadHomeDetailFailed(String errorMsg) {
    }

    @Override
    public void notifyLoadHomesSuccess(List<HomeBean> homeBeans) {
    }

    @Override
    public void notifyLoadHomesFailed(String errorMsg) {
    }

    @Override
    public void notifyChangeHomeState(String status) {
    }

    @Override
    public void notifyLoadgetLastActiveMessage(String status, ActiveMessage activeMessage) {
    }

    @Override
    public void notifyLoadUserInfoState(String state) {
    }

    @Override
    public void onCheckNetworkStatus(String status, boolean isConnected) {
    }

    @Override
    public void onGetWeatherSuccess(WeatherBean weatherBean) {
    }

    @Override
    public void onGetWeatherFail(String errorCode, String errorMsg) {
    }

    @Override
    public void notifyControlGroupState(String state) {
    }

    @Override
    public void notifyLoadDeviceSuccess(String devId, DeviceBean deviceBean) {
    }

    @Override
    public void notifyLoadGroupSuccess(long groupId, GroupBean groupBean) {
    }

    @Override
    public void notifyLoadHomeListSuccess(String state, List<HomeBean> homes) {
    }

    @Override
    public void notifyDeviceDpUpdate(String devId, String dps) {
    }

    @Override
    public void notifyGroupDpUpdate(long groupId, String dps) {
    }
}
