/*
 * Shows the current home's groups in a RecyclerView and turns card taps and switch presses into
 * group screens or presenter calls. Group entries come through callbackHomeBean, either from
 * DeviceManager or at view creation from FamilyManager's current home, and are filtered into the
 * adapter. mGroupItemListener sorts each group with GroupHelper into lamp groups and other groups.
 * ListStyleSwitchEvent posts on the EventBus switch between grid and list. Binding must come
 * before applyStyle and registration, and onDestroyView unregisters the EventBus, releases the
 * presenter and unbinds the views.
 */
package com.lp.teckin.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lp.network.base.bean.entity.ActiveMessage;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseFragment;
import com.lp.teckin.common.bean.MixDeviceBean;
import com.lp.teckin.common.bean.eventBus.ListStyleSwitchEvent;
import com.lp.teckin.device.adapter.MixGroupAdapter;
import com.lp.teckin.device.deviceManager.DeviceManager;
import com.lp.teckin.device.presenter.HomePresenter;
import com.lp.teckin.device.presenter.IHomePresenter;
import com.lp.teckin.device.view.IHomeView;
import com.lp.teckin.group.activity.GroupActivity;
import com.lp.teckin.group.activity.LampGroupActivity;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The group page of the home screen: the current home's groups as cards. A tap opens the group's
 * screen (lamp groups their colour screen) and the card's switch switches the whole group. The
 * adapter lives as long as the fragment, so HomeFragment can update its cards.
 */
public class GroupFragment extends BaseFragment implements IHomeView, DeviceManager.IHomeBeanCallback {

    /** ListStyleSwitchEvent styles. */
    private static final int STYLE_GRID = 1;
    /**
     * Only STYLE_LIST gives a linear list; every other style value gives the grid.
     */
    private static final int STYLE_LIST = 2;
    private static final int GRID_SPAN = 2;

    @BindView(R.id.rcvGroups)
    RecyclerView rcvGroups;

    private Unbinder unbinder;
    /**
     * Final and created with the fragment, so HomeFragment's reference stays valid across view
     * recreation and the data set on it is kept.
     */
    private final MixGroupAdapter mMixGroupAdapter = new MixGroupAdapter();
    /**
     * Rebuilt with this view on every onCreateView and released in onDestroyView.
     */
    private IHomePresenter mPresenter;
    private int mStyle = STYLE_GRID;

    /** The adapter of the group list, shared with HomeFragment. */
    public MixGroupAdapter getMixGroupAdapter() {
        return mMixGroupAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new HomePresenter(this);
        // The listener is set before any group data is added, so the first cards already handle
        // taps.
        mMixGroupAdapter.setListener(mGroupItemListener);
        // Must follow ButterKnife.bind; with rcvGroups null, applyStyle returns and no layout
        // manager is set.
        applyStyle();
        rcvGroups.setAdapter(mMixGroupAdapter);
        EventBus.getDefault().register(this);
        // Registers this page for later home syncs, which arrive in callbackHomeBean.
        DeviceManager.getInstance().setAllHomeBeanCallback(this);
        HomeBean currentHome = FamilyManager.getInstance().getCurrentHome();
        // Groups are loaded here only when the current home has a non-null group list; otherwise
        // they wait for the callback.
        if (currentHome != null && currentHome.getGroupList() != null) {
            callbackHomeBean(currentHome);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so style events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.release();
        }
        // Unbind nulls rcvGroups, which the guard in applyStyle relies on.
        unbinder.unbind();
    }

    /** The groups of the synced home. */
    @Override
    public void callbackHomeBean(HomeBean homeBean) {
        // The opposite filter to DeviceFragment's. For example, a converted home of [device A,
        // group G, device B] gives this adapter only [G].
        List<MixDeviceBean> groups = new ArrayList<>();
        for (MixDeviceBean mixDevice : DeviceHelper.convertMixDeviceBean(homeBean)) {
            if (mixDevice.isGroupBean()) {
                groups.add(mixDevice);
            }
        }
        mMixGroupAdapter.setData(groups);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListStyleSwitchEvent(ListStyleSwitchEvent event) {
        // Stored first so a rebuilt view uses it even if rcvGroups is null now.
        mStyle = event.getStyle();
        applyStyle();
    }

    private void applyStyle() {
        if (rcvGroups == null) {
            return;
        }
        // Unlike the device page there is no span lookup here, so each card takes one column and
        // the grid always shows two per row.
        rcvGroups.setLayoutManager(mStyle == STYLE_LIST
                ? new LinearLayoutManager(getContext())
                : new GridLayoutManager(getContext(), GRID_SPAN));
    }

    private final MixGroupAdapter.DeviceGroupItemListener mGroupItemListener = new MixGroupAdapter.DeviceGroupItemListener() {
        @Override
        public void onItemClick(MixDeviceBean mixDevice) {
            GroupBean groupBean = mixDevice.getGroupBean();
            // Entries without a GroupBean, or a fragment detached from its activity, are ignored.
            if (groupBean == null || getActivity() == null) {
                return;
            }
            // Lamp groups open LampGroupActivity; every other group opens GroupActivity, both by
            // group id.
            if (GroupHelper.getInstance().isLampGroup(groupBean)) {
                LampGroupActivity.toLampGroupActivity(getActivity(), groupBean.getId());
            } else {
                GroupActivity.toGroupActivity(getActivity(), groupBean.getId());
            }
        }

        /** Lamp groups switch their light (led_switch on old lamps), other groups dp 1. */
        @Override
        public void onSwitchClick(MixDeviceBean mixDevice, boolean isOpen) {
            GroupBean groupBean = mixDevice.getGroupBean();
            if (groupBean == null) {
                return;
            }
            if (GroupHelper.getInstance().isLampGroup(groupBean)) {
                GroupHelper helper = GroupHelper.getInstance();
                // Old-style lamp groups are switched through the led_switch dp id, newer ones
                // through switch_led.
                String dpCode = helper.isOldDPLamp(groupBean) ? helper.getLed_switch_id() : helper.getSwitch_led_id();
                mPresenter.controlLampGroup(groupBean.getId(), dpCode, isOpen);
            } else {
                mPresenter.controlGroup(groupBean.getId(), isOpen);
            }
        }
    };

    /** A failed switch is shown; a done one comes back as a dp update through HomeFragment. */
    @Override
    public void notifyControlGroupState(String state) {
        // Any state other than "SUCCESS" is toasted as an error code, including a null state,
        // since "SUCCESS".equals(null) is false.
        if (!"SUCCESS".equals(state) && getActivity() != null) {
            ErrorHandleUtil.toastTuyaError(getActivity(), state);
        }
    }

    /**
     * This and the remaining IHomeView callbacks have empty bodies; this page acts only on group
     * control failures.
     */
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
    public void notifyControlDeviceState(String code, String error) {
    }

    @Override
    public void notifyControlDeviceSuccess(String state) {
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
