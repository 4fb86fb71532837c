/*
 * Shows the signed-in user's cameras in a pull-to-refresh list and lets the user open one for
 * playback, toggle its sleep state, remove an offline one, or reorder the list by dragging. User
 * actions and lifecycle events call the IHomeCamPresenter, and the presenter answers through the
 * IHomeCamView callbacks implemented here. onLoadDeviceSuccessEnd rebuilds the adapter from
 * DeviceInfoCache and pre-connects online devices. Drag mode is a shared state that spans several
 * calls: the sort menu item turns it on and snapshots the list, then the right icon commits the
 * new order to the presenter or the left icon cancels it. Camera remove and update broadcasts,
 * plus resuming while signed in, start a reload.
 */
package com.lp.teckin.home.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lp.network.base.bean.entity.BindDevice;
import com.lp.teckin.R;
import com.lp.teckin.account.helper.AccountHelper;
import com.lp.teckin.base.BaseFragment;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.cam.activity.AddCamSelectActivity;
import com.lp.teckin.common.bean.DeviceItem;
import com.lp.teckin.common.bean.ListDeviceItem;
import com.lp.teckin.common.bean.ProductType;
import com.lp.teckin.common.bean.eventBus.NetworkChangeEvent;
import com.lp.teckin.device.component.DeviceSortComponent;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.home.adapter.DevicesAdapter;
import com.lp.teckin.home.presenter.HomeCamPresenter;
import com.lp.teckin.home.presenter.IHomeCamPresenter;
import com.lp.teckin.home.view.IHomeCamView;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.smart.cache.DeviceConnectionCache;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.smart.cache.DeviceListCache;
import com.lp.teckin.smart.db.entity.BleDeviceEntity;
import com.lp.teckin.smart.player.activity.DorbevoPlayActivity;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.DisplayUtil;
import com.lp.teckin.utils.NotificationUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.RelativePopupMenu;
import com.lp.teckin.widget.bean.RelativePopMenuItem;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.bean.DeviceConnInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the swipe layout's refresh and load-more listeners and IHomeCamView, so both gestures
 * and presenter results land in this class.
 */
public class HomeCamFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, IHomeCamView {
    private View mContentView;
    private Unbinder unbinder;

    @BindView(R.id.sl_device_list)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rvDevice;
    @BindView(R.id.nwtDeviceList)
    View nwtDeviceList;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    private DevicesAdapter mDevicesAdapter;
    private DeviceSortComponent mDeviceSortComponent;

    private DeviceChangeBroadcastReceiver mDeviceChangeBroadcastReceiver;

    private IHomeCamPresenter mPresenter;

    private Dialog mDeleteDeviceDialog;

    private Set<String> mConnectedDorbevoDevice = new HashSet<>();
    /**
     * List-type selector: ALL and IPC both attach mDevicesAdapter in showDeviceItem, while LOCK
     * only records the type and leaves the current adapter in place.
     */
    private final static int DEVICE_LIST_TYPE_ALL = 1;
    private final static int DEVICE_LIST_TYPE_IPC = 2;
    private final static int DEVICE_LIST_TYPE_LOCK = 3;
    /**
     * Popup opened from the right title icon; its item ids 1 (add device) and 2 (sort) are matched
     * in onMenuItemClick.
     */
    RelativePopupMenu mDeviceListMenu;
    /**
     * Starts at ALL and is forced back to ALL when resumeData finds the user signed out; the sort
     * menu and clickMenuLeft read it.
     */
    private int mCurrentDeviceListType = DEVICE_LIST_TYPE_ALL;

    /**
     * Shared instance returned by newInstance; volatile makes the fully built fragment visible to
     * other threads after the locked check.
     */
    private static volatile HomeCamFragment mCamFragment;

    /**
     * Double-checked locking, so every call after the first returns the same fragment object
     * rather than a new one.
     */
    public static Fragment newInstance() {
        if (mCamFragment == null) {
            synchronized (HomeCamFragment.class) {
                if (mCamFragment == null) {
                    mCamFragment = new HomeCamFragment();
                }
            }
        }
        return mCamFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(R.layout.fragment_home_cam, container, false);
        // Binding must come before initView, which reads the bound views at once; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, mContentView);

        // Order matters: initView creates the adapter and sort component, and initData creates the
        // presenter only afterwards, so any presenter callback finds the adapter already built.
        initView();
        initData();
        // Guarded by a null check, so creating the view again does not register a second receiver.
        registerDeviceChangeReceiver();

        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Balances the register call in initView; each onCreateView registers again, so each
        // destroyed view must unregister.
        EventBusActivityScope.getDefault(getActivity()).unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DorbevoLog.d("-->> HomeCamFragment onResume");
        // Runs on every resume, so returning to this screen reloads the list or clears it after
        // sign-out.
        resumeData();
    }

    @Override
    public void onPause() {
        super.onPause();
        DorbevoLog.d("-->> HomeCamFragment onPause");
    }

    /**
     * Signed in: enables pull-to-refresh only and asks the presenter for a fresh list. Signed out:
     * stops both presenter tasks, disables both gestures, returns to the ALL view and empties the
     * adapter.
     */
    private void resumeData() {
        if (AccountHelper.getInstance().isLogin()) {
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            if (mPresenter != null) {
                mPresenter.refreshDevices(mUserAccount);
            }
        } else {
            if (mPresenter != null) {
                mPresenter.stopRefreshTask();
                mPresenter.stopLoadMoreTask();
            }
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);

            // Set here as well as in showDeviceItem, because showDeviceItem returns early when the
            // view or adapter is null and would otherwise leave the old type.
            mCurrentDeviceListType = DEVICE_LIST_TYPE_ALL;
            showDeviceItem(DEVICE_LIST_TYPE_ALL);
            resetView();
        }
    }

    private void resetView() {
        if (mDevicesAdapter != null) {
            mDevicesAdapter.clearData();
        }
    }

    /**
     * Skips everything when the RecyclerView or adapter is missing. Otherwise it records the
     * requested type and, for ALL or IPC, attaches the same adapter; any other value leaves state
     * unchanged.
     */
    private void showDeviceItem(int deviceListType) {
        if (checkNull(rvDevice, mDevicesAdapter)) {
            return;
        }
        switch (deviceListType) {
            case DEVICE_LIST_TYPE_ALL:
                mCurrentDeviceListType = DEVICE_LIST_TYPE_ALL;
                rvDevice.setAdapter(mDevicesAdapter);
                break;
            case DEVICE_LIST_TYPE_IPC:
                mCurrentDeviceListType = DEVICE_LIST_TYPE_IPC;
                rvDevice.setAdapter(mDevicesAdapter);
                break;
            case DEVICE_LIST_TYPE_LOCK:
                mCurrentDeviceListType = DEVICE_LIST_TYPE_LOCK;
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed here and not in onDestroyView, because it and the receiver
        // live for the fragment's whole life across view recreations.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        unRegisterDeviceChangeReceiver();
    }

    /**
     * Delivered through the activity-scoped EventBus that initView registers with.
     */
    @Subscribe
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        if (event == null) {
            return;
        }
        // state 2: weak network
        displayNetworkWeakTip(event.state == 2);
    }

    /**
     * Listens on the application context for the camera remove and update actions, which keeps the
     * receiver independent of the view's lifetime.
     */
    private void registerDeviceChangeReceiver() {
        if (mDeviceChangeBroadcastReceiver == null) {
            mDeviceChangeBroadcastReceiver = new DeviceChangeBroadcastReceiver();
            IntentFilter filter = new IntentFilter("BROADCAST.KEY.REMOVE.CAMERA");
            filter.addAction("BROADCAST.KEY.UPDATE.CAMERA");
            NotificationUtil.registerLocalReceiver(TeckinApplication.mCtx, mDeviceChangeBroadcastReceiver, filter);
        }
    }

    private void unRegisterDeviceChangeReceiver() {
        if (mDeviceChangeBroadcastReceiver != null) {
            NotificationUtil.unregisterLocalReceiver(TeckinApplication.mCtx, mDeviceChangeBroadcastReceiver);
            // Clearing the field lets a later registerDeviceChangeReceiver register again.
            mDeviceChangeBroadcastReceiver = null;
        }
    }

    private void initView() {
        EventBusActivityScope.getDefault(getActivity()).register(this);

        // The weak-network tip starts hidden and appears only when a NetworkChangeEvent reports
        // the weak state.
        displayNetworkWeakTip(false);
        // The left icon stays hidden until drag mode turns it into a back arrow.
        ivLeft.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.camera);
        ivRight.setImageResource(R.drawable.home_menu_black);
        // setupDeviceListView installs the layout manager before setupIpcDeviceView attaches the
        // touch helper to the same RecyclerView.
        setupDeviceListMenu();
        setupDeviceListView();
        setupIpcDeviceView();
    }

    private void setupIpcDeviceView() {
        // Must exist before setupIpcDeviceListener, because setupDevicesAdapterListener silently
        // skips a null adapter.
        mDevicesAdapter = new DevicesAdapter();
        setupIpcDeviceListener();
        // The sort component shares the RecyclerView and adapter and owns the ItemTouchHelper that
        // onStartDragItem later starts.
        mDeviceSortComponent = new DeviceSortComponent();
        mDeviceSortComponent.setDeviceRv(rvDevice);
        mDeviceSortComponent.setDeviceAdapter(mDevicesAdapter);
        mDeviceSortComponent.setupItemTouchHelper();
    }

    private void displayNetworkWeakTip(boolean display) {
        // checkNull comes from the base class; the early return covers calls made while the view
        // is not bound.
        if (checkNull(nwtDeviceList)) {
            return;
        }
        nwtDeviceList.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        // The presenter keeps this fragment as its view and reports back through the IHomeCamView
        // methods below.
        mPresenter = new HomeCamPresenter(this);
    }

    /**
     * 初始化 swipe list
     */
    public void setupDeviceListView() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more is registered but kept disabled here and in resumeData, so only
        // pull-to-refresh fires in the shown flow.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        rvDevice.setLayoutManager(new LinearLayoutManager(TeckinApplication.mCtx));
    }

    private void setupIpcDeviceListener() {
        setupDevicesAdapterListener(new DevicesAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(ListDeviceItem device) {
                // Reports the tap and saves the cached item's details for the player. It then
                // opens the device when it is online (getOnline()==1) or has cloud enabled; for
                // example, an offline device without cloud gets the removal dialog instead.
                if (device == null) return;

                deviceNameModelReport(device.getName(), device.getModel());
                // The cached item may be absent, and saveDeviceInfo then does nothing.
                ListDeviceItem destDevice = DeviceListCache.getInstance().getCacheById(device.getDeviceId());
                saveDeviceInfo(destDevice);
                if (device.getOnline() == 1) {
                    openDevice(device);
                } else {
                    if (device.isOpenCloud()) {
                        openDevice(device);
                    } else {
                        showDeleteDeviceDialog(device);
                    }
                }
            }

            @Override
            public void onClickRefresh(ListDeviceItem device) {
                // The refresh button opens the player without checking online state.
                openDevice(device);
            }

            @Override
            public void onAddTop(ListDeviceItem model) {

            }

            @Override
            public void onChangeSleep(ListDeviceItem model, boolean isOpen) {
                if (model == null || TextUtils.isEmpty(model.getDeviceId())) {
                    return;
                }
                // The loading dialog is closed in notifyUpdateDeviceOpenStatusResult, whatever the
                // result.
                showLoadingDialog();
                mPresenter.updateDeviceOpenStatus(model.getDeviceId(), isOpen ? 1 : 0);//1：开启 0：关闭
            }

            @Override
            public void onStartDragItem(RecyclerView.ViewHolder viewHolder) {
                if (mDeviceSortComponent != null) {
                    //  UI层启动 itemTouch 能力
                    mDeviceSortComponent.startDrag(viewHolder);
                }
            }

            // The device id is the bound device's uuid. The model is the bound device type, or the
            // DeviceInfoCache lookup by that id when the type is empty.
            private void openDevice(ListDeviceItem model) {
                if (model == null || model.getBindDevice() == null) return;

                String deviceId = model.getBindDevice().getUuid();
                String deviceModel = TextUtils.isEmpty(model.getBindDevice().getType()) ? DeviceInfoCache.getInstance().getDeviceModelById(deviceId) : model.getBindDevice().getType();
                DorbevoPlayActivity.startPlayActivity(getActivity(), deviceId, deviceModel, 0, 0, 0L, 0, 2);
            }

            @Override
            public void onAddDevice() {
                FirebaseAnalyticsUtils.getInstance().report("IPC_设备主页_新增设备_下方入口");
                AddCamSelectActivity.toAddCamSelectActivity(getActivity());
            }
        });
    }

    /**
     * With no adapter yet, the listener is dropped without error.
     */
    private void setupDevicesAdapterListener(DevicesAdapter.OnItemClickListener onItemClickListener) {
        if (mDevicesAdapter != null) {
            mDevicesAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * Any earlier dialog is dismissed first, so only one removal dialog is tracked. The device
     * name falls back to an empty string when the device or its bound device is null.
     */
    private void showDeleteDeviceDialog(final ListDeviceItem device) {
        hideDeleteDeviceDialog();
        mDeleteDeviceDialog = DialogUtil.showConfirmWithSubMsgDialog(
                getActivity(),
                getString(R.string.camera_settings_remove_camera_confirm),
                String.format(getString(R.string.camera_settings_remove_info_confirm),
                        device == null || device.getBindDevice() == null ? "" : device.getBindDevice().getName()),
                R.string.camera_settings_no_remove,
                R.string.camera_settings_remove,
                new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        if (device == null || mPresenter == null) {
                            return;
                        }
                        // The outcome comes back through onDeleteDeviceResult.
                        mPresenter.removeDevice(mUserAccount, device.getDeviceId());
                    }

                    @Override
                    public void onClickLeft() {
                    }
                });
    }

    private void hideDeleteDeviceDialog() {
        if (mDeleteDeviceDialog != null) {
            mDeleteDeviceDialog.dismiss();
            mDeleteDeviceDialog = null;
        }
    }

    @Override
    public void onLoadMore() {
        // Reached only through the swipe layout's load-more gesture, which this screen keeps
        // disabled.
        mPresenter.loadMoreDevice(mUserAccount);
    }

    @Override
    public void onRefresh() {
        // Each pull-to-refresh also sends an analytics event carrying the current bound-device
        // count.
        mPresenter.refreshDevices(mUserAccount);
        ipcConnReport("IPC_设备主页_加载", "");
    }

    private void setupDeviceListMenu() {
        List<RelativePopMenuItem> menuItemList = new ArrayList<>();
        RelativePopMenuItem addDevice = new RelativePopMenuItem();
        addDevice.setId(1);
        addDevice.setIcon(R.drawable.home_add_white);
        addDevice.setTitle(getString(R.string.add_device));
        menuItemList.add(addDevice);

        RelativePopMenuItem localDevice = new RelativePopMenuItem();
        localDevice.setId(2);
        localDevice.setIcon(R.drawable.home_sort_white);
        localDevice.setTitle(getString(R.string.sort));
        menuItemList.add(localDevice);

        mDeviceListMenu = new RelativePopupMenu(getActivity());
        // A height of -2 equals ViewGroup.LayoutParams.WRAP_CONTENT; the width is fixed at 160dp.
        mDeviceListMenu.setHeight(-2)
                .setWidth(DisplayUtil.dpToPx(TeckinApplication.mCtx, 160f))
                .showIcon(true)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItemList)
                .setOnMenuItemClickListener(new RelativePopupMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int clickedMenuId) {
                        // Dismisses the menu before acting, whichever item was chosen.
                        if (mDeviceListMenu != null) {
                            mDeviceListMenu.dismiss();
                        }
                        switch (clickedMenuId) {
                            case 2:
                                FirebaseAnalyticsUtils.getInstance().report("IPC_设备主页_排序");
                                // Sorting is allowed only in the ALL or IPC view; in the LOCK view
                                // the sort item does nothing.
                                boolean isDragable = mCurrentDeviceListType == DEVICE_LIST_TYPE_IPC || mCurrentDeviceListType == DEVICE_LIST_TYPE_ALL;
                                if (isDragable) {
                                    // sorting needs at least two devices
                                    if (mDevicesAdapter == null || CollectionUtil.isEmpty(mDevicesAdapter.getData()) || mDevicesAdapter.getData().size() == 1) {
                                        return;
                                    }
                                    if (mDevicesAdapter != null) {
                                        // Puts the adapter into drag mode and snapshots the
                                        // current order, which getUpdateSortDevices later compares
                                        // against. It then swaps the title icons to back and
                                        // confirm.
                                        mDevicesAdapter.toggleItemDrag();
                                    }
                                    if (mDeviceSortComponent != null ) {
                                        mDeviceSortComponent.cloneDeviceList();
                                    }
                                    showItemDrag(true);
                                }

                                break;
                            case 1:
                                FirebaseAnalyticsUtils.getInstance().report("IPC_设备主页_新增设备_上方入口");
                                AddCamSelectActivity.toAddCamSelectActivity(getActivity());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * ButterKnife routes clicks on these three views here.
     */
    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.ivCloseIcon})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivCloseIcon:
                displayNetworkWeakTip(false);
                break;
            case R.id.ivLeft:
                clickMenuLeft();
                break;
            case R.id.ivRight:
                // While in drag mode the right icon acts as confirm. It sends the changed
                // positions and the id map to the presenter, drops the snapshot and leaves drag
                // mode; otherwise it opens the menu.
                if (mDevicesAdapter == null || mDevicesAdapter.isItemDragEnable()) {
                    if (mDevicesAdapter != null) {
                        if (mDeviceSortComponent != null) {
                            Map<String, Integer> changeMap = mDeviceSortComponent.getUpdateSortDevices();
                            if (mPresenter != null) {
                                mPresenter.updateDeviceSort(mUserAccount, changeMap, mDeviceSortComponent.getDeviceIdAndIdMap());
                            }
                            mDeviceSortComponent.clearDeviceList();
                        }
                        mDevicesAdapter.toggleItemDrag();
                        showItemDrag(false);
                    }
                } else {
                    // Offsets of -120dp and -10dp pull the 160dp-wide menu left and up so it sits
                    // under the icon's right edge.
                    mDeviceListMenu.showAsDropDown(ivRight, -DisplayUtil.dpToPx(TeckinApplication.mCtx, 120f), -DisplayUtil.dpToPx(TeckinApplication.mCtx, 10f));
                }
                break;
        }
    }

    /**
     * true shows the back arrow on the left and a confirm icon on the right; false hides the left
     * icon and restores the menu icon.
     */
    private void showItemDrag(boolean show) {
        if (show) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(R.drawable.left_arrow_black);
            ivRight.setImageResource(R.drawable.define_black);
        } else {
            ivLeft.setVisibility(View.INVISIBLE);
            ivRight.setImageResource(R.drawable.home_menu_black);
        }
    }

    /**
     * In drag mode this cancels the sort: it drops the snapshot without calling the presenter and
     * leaves drag mode. Outside drag mode, any view other than ALL returns to ALL.
     */
    private void clickMenuLeft() {
        if (mDevicesAdapter != null && mDevicesAdapter.isItemDragEnable()) {
            if (mDeviceSortComponent != null) {
                mDeviceSortComponent.clearDeviceList();
            }
            if (mDevicesAdapter != null) {
                mDevicesAdapter.toggleItemDrag();
            }
            showItemDrag(false);
            // Restores the left icon that showItemDrag(false) just hid, because a non-ALL view
            // uses it to go back.
            if (mCurrentDeviceListType != DEVICE_LIST_TYPE_ALL) {
                ivLeft.setVisibility(View.VISIBLE);
            }
        } else if (mCurrentDeviceListType != DEVICE_LIST_TYPE_ALL) {
            ivLeft.setVisibility(View.INVISIBLE);
            showDeviceItem(DEVICE_LIST_TYPE_ALL);
        }
    }

    @Override
    public void onLoadDeviceSuccess(List<ListDeviceItem> hasInsertData) {
        stopRefresh();
        stopLoadMore();
    }

    /**
     * 所有设备模型数据查询完
     */
    @Override
    public void onLoadDeviceSuccessEnd() {
        stopRefresh();
        stopLoadMore();
        // Caches are replaced before they are read, so the adapter gets the newly loaded snapshot.
        DeviceInfoCache.getInstance().replaceCaches();

        List<ListDeviceItem> devices = DorbevoDeviceHelper.convertListDeviceItem(DeviceInfoCache.getInstance().getAllDeviceInfo());
        // Order: fill the adapter, pre-connect online devices, reattach the adapter for the
        // current view type, then request user info.
        mDevicesAdapter.setData(devices);
        preConnectDevice(devices);
        updateDeviceItemAdapter();
        showDeviceItem(mCurrentDeviceListType);
        mPresenter.getUserInfo(mUid, mUserAccount);

    }

    @Override
    public void notifyUpdateDeviceOpenStatusResult(String status, String deviceId, int openStatus) {
        // Status is matched to "SUCCESS" ignoring case. On failure the real state is fetched
        // again, so notifyGetDeviceOpenStatusResult can correct the row, and a toast is shown.
        if ("SUCCESS".equalsIgnoreCase(status)) {
            if (mDevicesAdapter != null) {
                mDevicesAdapter.updateItemOpenStatus(deviceId, openStatus);
            }
            DorbevoDeviceHelper.updateDeviceOpenStatus(deviceId, openStatus);
        } else {
            if (mPresenter != null) {
                mPresenter.getDeviceOpenStatus(deviceId);
            }
            ToastUtil.showToast(getActivity(), R.string.camera_setting_warn_msg_set_sleep_fail);
        }
        // Closes the dialog opened in onChangeSleep on both success and failure.
        hideLoadingDialog();
    }

    @Override
    public void notifyGetDeviceOpenStatusResult(String status, String deviceId, int openStatus) {
        // Only a successful query changes the row and the helper's stored state; a failed one is
        // ignored.
        if ("SUCCESS".equalsIgnoreCase(status)) {
            mDevicesAdapter.updateItemOpenStatus(deviceId, openStatus);
            DorbevoDeviceHelper.updateDeviceOpenStatus(deviceId, openStatus);
        }
    }

    @Override
    public void notifyUpdateDeviceCacheSort(String status) {
        // After the server accepts a new order, the cache is reloaded and the adapter is reset, so
        // the shown order matches it.
        if ("SUCCESS".equalsIgnoreCase(status)) {
            DeviceInfoCache.getInstance().replaceCaches();
            List<ListDeviceItem> devices = DorbevoDeviceHelper.convertListDeviceItem(DeviceInfoCache.getInstance().getAllDeviceInfo());
            mDevicesAdapter.setData(devices);
        }
    }

    @Override
    public void onDeleteDeviceResult(String status, String deviceId) {
        if ("SUCCESS".equalsIgnoreCase(status)) {
            // The list is not edited here; removal is announced through a broadcast of type 2 and
            // the deleted device id.
            DorbevoDeviceHelper.sendRemoveDeviceBroadcast(2, deviceId);
        }
    }

    @Override
    public void onLoadDeviceFailed(String message) {

    }

    @Override
    public void notifyLoadLockDeviceSuccess(String status, List<BleDeviceEntity> lockDeviceList) {

    }

    /**
     * Either camera action puts the swipe layout into its refreshing state; nothing happens when
     * the presenter has not been created.
     */
    class DeviceChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPresenter != null) {
                startRefresh();
            }
        }
    }

    /**
     * Keeps only items with a bound device whose online value is not 0. For example, items with
     * online values 1, 0 and 1 give two. They are converted with the user id, and when any result
     * is produced the connect request and connection cache both get the same list.
     */
    private void preConnectDevice(List<ListDeviceItem> deviceItemList) {
        List<BindDevice> devices = new ArrayList<>();
        for (ListDeviceItem item : CollectionUtil.safeFor(deviceItemList)) {
            if (item.getBindDevice() == null || item.getBindDevice().getOnline() == 0) {
                continue;
            }
            devices.add(item.getBindDevice());
        }
        List<DeviceConnInfo> connInfos = DorbevoDeviceHelper.convertDeviceConnInfos(devices, mUid);
        if (CollectionUtil.isNotEmpty(connInfos)) {
            DeviceCmdService.getInstance(TeckinApplication.mCtx).connecDorbevoDevice(connInfos);
            DeviceConnectionCache.getInstance().addConnections(connInfos);
        }
    }

    private void updateDeviceItemAdapter() {
        List<DeviceItem> itemList = new ArrayList<>();
        if (mDevicesAdapter != null &&CollectionUtil.isNotEmpty(mDevicesAdapter.getData())) {
            DeviceItem<ListDeviceItem> ipcDeviceGroup = new DeviceItem<>();
            ipcDeviceGroup.setProductType(ProductType.PRODUCT_IPC);
            ipcDeviceGroup.setDatas(mDevicesAdapter.getData());
            itemList.add(ipcDeviceGroup);
        }

    }

    /**
     * Does nothing while signed out, matching resumeData, which disables refresh then.
     */
    private void startRefresh() {
        if (!AccountHelper.getInstance().isLogin()) {
            return;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    private void stopRefresh() {
        // Touches the layout only while it is refreshing, so repeated result callbacks are
        // harmless.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    private void stopLoadMore() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Stores name, model and cloud status for the player under fixed keys. An empty field is
     * skipped, which leaves the previously stored value for that key in place.
     */
    private void saveDeviceInfo(ListDeviceItem destDevice){
        if (destDevice == null) return;
        if (!TextUtils.isEmpty(destDevice.getName())) {
            GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("dorbevo_play_act_device_name", destDevice.getName());
        }
        if (!TextUtils.isEmpty(destDevice.getModel())) {
            GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("dorbevo_play_act_device_model", destDevice.getModel());
        }
        if (!TextUtils.isEmpty(destDevice.cloudStatus)) {
            GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("dorbevo_play_act_cloud_status", destDevice.cloudStatus);
        }
    }

    private void ipcConnReport(String eventName, String eventValue) {
        Bundle bundle = new Bundle();
        // The count is the size of DeviceInfoCache's full device list at the moment of the report.
        bundle.putString("已绑定IPC数量", Integer.toString(DeviceInfoCache.getInstance().getAllDeviceInfo().size()));
        if (!TextUtils.isEmpty(eventValue)) {
            bundle.putString("来路", eventValue);
        } else {
            // An empty source value is replaced by a single space, so the parameter is always
            // present.
            bundle.putString("来路", " ");
        }
        FirebaseAnalyticsUtils.getInstance().reportWithParas(eventName, bundle);
    }

    /**
     * Sends the tapped device's name and model with a fixed event name.
     */
    private void deviceNameModelReport(String name, String model) {
        Bundle bundle = new Bundle();
        bundle.putString("设备名字", name);
        bundle.putString("设备型号", model);
        FirebaseAnalyticsUtils.getInstance().reportWithParas( "IPC_设备主页_查看设备", bundle);
    }
}
