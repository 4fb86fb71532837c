/*
 * Hosts the home screen: a title bar with the current family name and the weather, a drop-down
 * list of families, a pop-up action menu, and a pager with a device tab and a group tab.
 * onCreateView binds the views, registers with EventBus, makes this fragment DeviceManager's
 * listener and callback, asks the presenter to create a default home, and builds the two child
 * fragments whose adapters it keeps. Device and group change callbacks ask the presenter to reload
 * one bean, and the presenter's notifyLoad* results then replace the matching row in those
 * adapters; removal callbacks delete rows directly. Switching family goes through the family
 * biz-bundle service plus a posted HomeFamilyChangeEvent, and onDestroyView unregisters from
 * EventBus and releases DeviceManager and the presenter.
 */
package com.lp.teckin.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.lp.network.base.bean.entity.ActiveMessage;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseFragment;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.MixDeviceBean;
import com.lp.teckin.common.bean.eventBus.HomeEvent;
import com.lp.teckin.common.bean.eventBus.HomeFamilyChangeEvent;
import com.lp.teckin.common.bean.eventBus.ListStyleSwitchEvent;
import com.lp.teckin.common.bean.eventBus.WeatherEvent;
import com.lp.teckin.device.activity.AddDeviceSelectLinkageActivity;
import com.lp.teckin.device.activity.CreateHomeActivity;
import com.lp.teckin.device.adapter.DeviceTypeAdapter;
import com.lp.teckin.device.adapter.HomeListPopAdapter;
import com.lp.teckin.device.adapter.MixDeviceAdapter;
import com.lp.teckin.device.adapter.MixGroupAdapter;
import com.lp.teckin.device.deviceManager.DeviceManager;
import com.lp.teckin.device.fragment.DeviceFragment;
import com.lp.teckin.device.fragment.GroupFragment;
import com.lp.teckin.device.presenter.HomePresenter;
import com.lp.teckin.device.presenter.IHomePresenter;
import com.lp.teckin.device.view.IHomeView;
import com.lp.teckin.group.activity.CreateGroupActivity;
import com.lp.teckin.home.activity.HomeListActivity;
import com.lp.teckin.home.activity.NameHomeActivity;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.smartScene.activity.TeckinSmartSceneActivity;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.DisplayUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.ControlCenterPopupWindows;
import com.lp.teckin.widget.RelativePopupMenu;
import com.lp.teckin.widget.bean.RelativePopMenuItem;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * srlRefresh is given this fragment as its refresh listener in initData, so a pull-down gesture
 * lands in onRefresh below.
 */
public class HomeFragment extends BaseFragment implements IHomeView, OnRefreshListener, DeviceManager.IHomeBeanCallback, DeviceManager.IHomeDataListener, DeviceManager.IDeviceListenerCallBack, DeviceManager.IGroupListenerCallBack, SwipeRefreshLayout.OnRefreshListener, DeviceManager.IHomeRefreshListenerCallBack {

    /**
     * Values kept as the tag of tvTitle to record whether the family list panel is shown; the tag
     * is cast to int on every toggle, so it must always hold one of them.
     */
    private static final int HOME_LIST_CLOSE = 0;
    private static final int HOME_LIST_OPEN = 1;
    /**
     * Static, so the 1000 ms debounce on ivRight is shared by every instance: a tap at t=5000
     * opens the menu, one at 5600 is ignored (600 < 1000), and one at 6100 opens it again.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    /**
     * Volatile so that the double-checked locking in newInstance never hands out a half-built
     * fragment.
     */
    private static volatile HomeFragment mHomeFragment;
    @BindView(R.id.containerTitleLeft)
    View containerTitleLeft;
    @BindView(R.id.containerTitle)
    View containerTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Overlay that holds the family list; tapping it closes the list through toggleHomeList.
     */
    @BindView(R.id.flHomeList)
    FrameLayout flHomeList;
    @BindView(R.id.rcvHomeList)
    RecyclerView rcvHomeList;
    /**
     * Besides the family name, this view carries the open/closed tag and the up or down arrow
     * drawn as its right compound drawable.
     */
    @BindView(R.id.tvTitleLeft)
    TextView tvTitle;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.tvTemp)
    TextView tvTemp;
    /**
     * Opens the action menu; it is disabled while the family list is open.
     */
    @BindView(R.id.ivRight)
    ImageView ivRight;

    /**
     * Tabs are built from the pager's adapter titles by setupWithViewPager, so their order follows
     * mDeviceType.
     */
    @BindView(R.id.tlSwitchType)
    TabLayout tlSwitchType;

    @BindView(R.id.vpSwitchType)
    ViewPager vpSwitchType;

    //列表切换
    @BindView(R.id.ivSwitchSortStyle)
    ImageView ivSwitchSortStyle;

    /**
     * Its spinner is started by the user's pull and stopped only in onFragmentStopRefresh.
     */
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    private View mContentView;

    private Unbinder unbinder;

    /**
     * Any earlier instance is dismissed before a new one is created in showPopMenu, so at most one
     * is on screen.
     */
    private ControlCenterPopupWindows controlCenterPopupWindows;

    private IHomePresenter homePresenter;

    private HomeListPopAdapter mHomesAdapter;

    /**
     * Set by updateUI to the home whose devices were last synced.
     */
    private HomeBean mHomeBeam;

    /**
     * Taken from the device child fragment; rows are matched by device id when a device is removed
     * or reloaded.
     */
    private MixDeviceAdapter mMixDeviceAdapter;

    /**
     * Taken from the group child fragment; rows are matched by group id when a group is removed or
     * reloaded.
     */
    private MixGroupAdapter mMixGroupAdapter;

    //设备和群组
    private List<String> mDeviceType;

    /**
     * Same order as mDeviceType: index 0 is the device page and index 1 the group page.
     */
    private List<Fragment> mDeviceTypeFragment;

    private DeviceTypeAdapter mDeviceTypeAdatper;

    //设备分类
    private DeviceFragment mDeviceFragment;

    //群组分类
    private GroupFragment mGroupFragment;

    /**
     * Action menu built once in setupDeviceListMenu and shown from ivRight.
     */
    RelativePopupMenu mDeviceListMenu;

    /**
     * Tag values on ivSwitchSortStyle; the grid tag makes the next tap post
     * ListStyleSwitchEvent(2), the linear tag makes it post ListStyleSwitchEvent(1).
     */
    private final int TAG_GRID =0;
    private final int TAG_LINEAR =1;

    /**
     * Returns one shared instance: the first call creates it inside the class lock, and every
     * later call gets the same object without locking.
     */
    public static Fragment newInstance() {
        if (mHomeFragment == null) {
            synchronized (HomeFragment.class) {
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
            }
        }
        return mHomeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_home_new, container, false);
        // Views must be bound before initView and initData run, since both touch bound fields
        // right away.
        unbinder = ButterKnife.bind(this, mContentView);

        initView();
        initData();
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here nulls the bound views; callbacks that arrive later and check srlRefresh
        // for null skip their work.
        unbinder.unbind();
        // Pairs with the register call in initView, which runs on every onCreateView; EventBus
        // throws if the same subscriber is registered twice, so a recreated view needs this.
        EventBus.getDefault().unregister(this);
        DeviceManager.getInstance().release();
        if (homePresenter != null) {
            homePresenter.release();
        }
    }

    /**
     * Sets the starting UI state, registers for EventBus events, and builds the action menu and
     * the family list.
     */
    private void initView() {
        containerTitle.setVisibility(View.GONE);
        containerTitleLeft.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.home_menu_black);
        // 0 equals HOME_LIST_CLOSE, so the first tap on the title opens the list.
        tvTitle.setTag(0);
        // Must be set before any tap, since onViewClick unboxes this tag to int and a null tag
        // would throw.
        ivSwitchSortStyle.setTag(TAG_GRID);
        ivLeft.setVisibility(View.INVISIBLE);
        flHomeList.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        setupDeviceListMenu();
        setupHomeListView();
    }


    /**
     * The presenter is created first because every later callback (device, group, home list)
     * forwards to it.
     */
    private void initData() {
        homePresenter = new HomePresenter(this);
        tvTitle.setTag(0);
        // Registers this fragment with DeviceManager for home, home-bean and refresh callbacks.
        DeviceManager.getInstance().setHomeFragChangedListener(this);
        DeviceManager.getInstance().setAllHomeBeanCallback(this);
        DeviceManager.getInstance().setAllHomeRefreshListenerCallBack(this);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.background));
        // Asks the presenter for a default home before the device and group pages are built.
        homePresenter.createDefaultHome(0);
        setUpDeviceGroupFragment();
    }

    /**
     * 设备和群组切换
     */
    private void setUpDeviceGroupFragment() {
        mDeviceType = new ArrayList<>();
        mDeviceTypeFragment = new ArrayList<>();
        mDeviceType.add(getResources().getString(R.string.device));
        mDeviceType.add(getResources().getString(R.string.group));
        mDeviceTypeFragment.add(mDeviceFragment = new DeviceFragment());
        mDeviceTypeFragment.add(mGroupFragment = new GroupFragment());
        mMixDeviceAdapter = mDeviceFragment.getMixDeviceAdapter();
        mMixGroupAdapter = mGroupFragment.getMixGroupAdapter();
        // Uses the child fragment manager because the pages live inside this fragment.
        mDeviceTypeAdatper = new DeviceTypeAdapter(getChildFragmentManager(), mDeviceType, mDeviceTypeFragment);
        vpSwitchType.setAdapter(mDeviceTypeAdatper);
        // With two pages and a limit of 2, neither page is destroyed when off screen, so their
        // adapters stay attached while this fragment edits them.
        vpSwitchType.setOffscreenPageLimit(mDeviceTypeFragment.size());
        tlSwitchType.setupWithViewPager(vpSwitchType);
    }


    /**
     * The list starts hidden; each item tap closes it before acting.
     */
    private void setupHomeListView() {
        flHomeList.setVisibility(View.GONE);
        mHomesAdapter = new HomeListPopAdapter();
        mHomesAdapter.setListener(new HomeListPopAdapter.HomeListListener() {
            @Override
            public void onItemClick(HomeBean bean) {
                toggleHomeList();
                // A non-null bean switches the current family through the biz-bundle service and
                // tells subscribers with the new home id; a null bean opens NameHomeActivity with
                // the arguments shown instead.
                if(bean != null) {
                    familyNameReport("HOME页_切换家庭", bean.getName());
                    ((AbsBizBundleFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName())).shiftCurrentFamily(bean.getHomeId(), bean.getName());
                    EventBus.getDefault().post(new HomeFamilyChangeEvent(bean.getHomeId()));
                } else {
                    NameHomeActivity.toNameHomeActivity(getActivity(), 18, 0L, null);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcvHomeList.setLayoutManager(manager);
        rcvHomeList.setAdapter(mHomesAdapter);
    }

    /**
     * Routes taps on the smart-scene entry, the list overlay, the menu button, the title and the
     * list/grid switch.
     */
    @OnClick({R.id.clSmart, R.id.flHomeList, R.id.ivRight, R.id.tvTitleLeft, R.id.ivSwitchSortStyle})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // The menu is shifted 140 dp left and 10 dp up from ivRight's lower-left
                    // corner so it lines up under the button.
                    mDeviceListMenu.showAsDropDown(ivRight, -DisplayUtil.dpToPx(TeckinApplication.mCtx, 140), -DisplayUtil.dpToPx(TeckinApplication.mCtx, 10));
                }
                break;
            // Both the title and the overlay toggle the list, so a tap outside the list closes it.
            case R.id.tvTitleLeft:
            case R.id.flHomeList:
                toggleHomeList();
                break;
            case R.id.clSmart:
                FirebaseAnalyticsUtils.getInstance().report("HOME页_创建自动化控制");
                TeckinSmartSceneActivity.toTeckinSmartSceneActivity(getActivity());
                break;
            case R.id.ivSwitchSortStyle:
                //切换 列表、网格
                DorbevoLog.e("---------------ivSort tag " + ivSwitchSortStyle.getTag());
                // Flips between the two tags and posts the matching style event; starting from
                // TAG_GRID, the first tap posts 2 and the second posts 1.
                if ((int) ivSwitchSortStyle.getTag() == TAG_GRID) {
                    ivSwitchSortStyle.setTag(TAG_LINEAR);
                    EventBus.getDefault().post(new ListStyleSwitchEvent(2));
                } else if (((int) ivSwitchSortStyle.getTag()) == TAG_LINEAR) {
                    ivSwitchSortStyle.setTag(TAG_GRID);
                    EventBus.getDefault().post(new ListStyleSwitchEvent(1));

                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the open/closed tag on tvTitle: when open it hides the panel and re-enables ivRight;
     * otherwise it fetches a fresh home list from the presenter, shows the panel and disables
     * ivRight so the menu cannot open over the list.
     */
    public void toggleHomeList() {
        if (((int) tvTitle.getTag()) == HOME_LIST_OPEN) {
            tvTitle.setTag(HOME_LIST_CLOSE);
            setToggleDown();
            flHomeList.setVisibility(View.GONE);
            ivRight.setEnabled(true);
        } else {
            tvTitle.setTag(HOME_LIST_OPEN);
            setToggleUp();
            homePresenter.getHomeList();
            flHomeList.setVisibility(View.VISIBLE);
            ivRight.setEnabled(false);
        }
    }

    private void setToggleDown() {
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the arrow will not show.
        Drawable drawable = getResources().getDrawable(R.drawable.home_toggle_down_black);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    private void setToggleUp() {
        Drawable drawable = getResources().getDrawable(R.drawable.home_toggle_up_black);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Stores the home, asks DeviceManager to sync its device list, and shows its name; homeBean
     * must not be null.
     */
    private void updateUI(HomeBean homeBean) {
        mHomeBeam = homeBean;
        DeviceManager.getInstance().syncGetDevList(homeBean);
        tvTitle.setText(homeBean.getName());
    }


    /**
     * Replaces any open control-center popup and shows the new one at the bottom centre of the
     * activity's homeRoot view, only while an activity is attached.
     */
    private void showPopMenu() {
        if (controlCenterPopupWindows != null)
            controlCenterPopupWindows.dismiss();
        controlCenterPopupWindows = new ControlCenterPopupWindows(getActivity());
        if (getActivity() != null) {
            View view = getActivity().findViewById(R.id.homeRoot);
            controlCenterPopupWindows.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    /**
     * Builds the three menu entries; the ids 1, 2 and 3 set here are the values matched in the
     * click switch below, so both must change together.
     */
    private void setupDeviceListMenu() {
        List<RelativePopMenuItem> items = new ArrayList<>();

        RelativePopMenuItem addDevice = new RelativePopMenuItem();
        addDevice.setId(1);
        addDevice.setIcon(R.drawable.home_add_white);
        addDevice.setTitle(getString(R.string.add_device));
        items.add(addDevice);


        RelativePopMenuItem addGroup = new RelativePopMenuItem();
        addGroup.setId(2);
        addGroup.setIcon(R.drawable.home_group_white);
        addGroup.setTitle(getString(R.string.create_group));
        items.add(addGroup);


        RelativePopMenuItem familyManager = new RelativePopMenuItem();
        familyManager.setId(3);
        familyManager.setIcon(R.drawable.home_family_white);
        familyManager.setTitle(getString(R.string.manage_home));
        items.add(familyManager);

        mDeviceListMenu = new RelativePopupMenu(getActivity());
        mDeviceListMenu
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(DisplayUtil.dpToPx(TeckinApplication.mCtx, 180))
                .showIcon(true)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(items)
                .setOnMenuItemClickListener(new RelativePopupMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int itemId) {
                        // The menu is closed before any action so it does not stay over the next
                        // screen.
                        if (mDeviceListMenu != null) {
                            mDeviceListMenu.dismiss();
                        }
                        switch (itemId) {
                            case 3:
                                FirebaseAnalyticsUtils.getInstance().report("HOME页_家庭管理");
                                HomeListActivity.toHomeListActivity(getActivity());
                                break;
                            case 1:
                                FirebaseAnalyticsUtils.getInstance().report("HOME页_新增设备_上方入口");
                                AddDeviceSelectLinkageActivity.toAddDeviceSelectLinkageActivity(getActivity(), false);
                                break;
                            case 2:
                                FirebaseAnalyticsUtils.getInstance().report("HOME页_新增分组");
                                doCreateGroup();
                                break;
                        }
                    }
                });
    }


    /**
     * Opens group creation only when the current home has at least one device; a current home id
     * of 0 does nothing, and a home with no devices shows an information dialog instead.
     */
    private void doCreateGroup() {
        if (FamilyManager.getInstance().getCurrentHomeId() == 0) {
            return;
        }
        TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId())
                .getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        if (getActivity() == null) {
                            return;
                        }
                        // A null home counts the same as an empty one and leads to the dialog.
                        if (homeBean != null && homeBean.getDeviceList().size() > 0) {
                            CreateGroupActivity.toCreateCroupActivity(getActivity());
                        } else {
                            String title = requireActivity().getString(R.string.create_group);
                            String content = getActivity().getString(R.string.create_group_middle_tip);
                            DialogUtil.showInformationDialog(getActivity(), title, content);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Shows a toast for the error code and logs both the code and the message.
                        ErrorHandleUtil.toastTuyaError(getActivity(), errorCode);
                        LogUtil.e("-------- onError code == " + errorCode + "  msg == " + errorMsg);
                    }
                });
    }


    /**
     * For a non-empty list, sets the title tag to HOME_LIST_CLOSE with a down arrow and gives the
     * list to the adapter; null or empty input changes nothing.
     */
    private void showHomeList(List<HomeBean> result) {
        if (result != null && result.size() > 0) {
            tvTitle.setTag(HOME_LIST_CLOSE);
            setToggleDown();
            mHomesAdapter.setData(result);
        }
    }

    /**
     * Only posts a HomeEvent; the spinner keeps turning until onFragmentStopRefresh is called.
     */
    @Override
    public void onRefresh() {
        //刷新
        EventBus.getDefault().post(new HomeEvent("onRefresh"));
    }

    /**
     * The null check covers calls after onDestroyView has unbound the view.
     */
    private void stopRefresh() {
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
    }


    /**
     * 设备回调
     *
     * @param devId
     * @param dpStr
     */
    @Override
    public void onDpUpdate(String devId, String dpStr) {
        LogUtil.e("---------------------->>>> HomeActivity onDpUpdate() devId " + devId + " dpStr " + dpStr);
        homePresenter.loadDeviceBean(devId);
    }

    @Override
    public void onRemoved(String devId) {
        LogUtil.e("---------------------->>>> HomeActivity onRemoved() devId " + devId);
        // A removed device's row is dropped at once, with no presenter round trip.
        removeDevice(devId);
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        LogUtil.e("---------------------->>>> HomeActivity onStatusChanged() devId " + devId + "  online " + online);
        // Online state changes go through the same reload as data-point updates.
        homePresenter.loadDeviceBean(devId);
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
        // Only logged; the list is not changed.
        LogUtil.e("---------------------->>>> HomeActivity onNetworkStatusChanged（） devId " + devId + " status  " + status);
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        LogUtil.e("---------------------->>>> HomeActivity onDevInfoUpdate（） devId " + devId);
        homePresenter.loadDeviceBean(devId);
    }

    /**
     * 群组回调
     *
     * @param groupId
     * @param dps
     */
    @Override
    public void onDpUpdate(long groupId, String dps) {
        LogUtil.e("---------------------->>>> HomeActivity onDpUpdate（） groupId " + groupId + " dps " + dps);
        homePresenter.loadGroupBean(groupId);
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
        LogUtil.e("---------------------->>>> HomeActivity onGroupInfoUpdate（） groupId " + groupId);
        homePresenter.loadGroupBean(groupId);
    }

    @Override
    public void onGroupRemoved(long groupId) {
        LogUtil.e("------->>> HomeActivity onGroupRemoved groupId " + groupId);
        removeGroup(groupId);
    }

    /**
     * Scans the device adapter, skips group rows, and removes each row whose device id equals
     * devId; an empty or null list is left alone.
     */
    private void removeDevice(String devId) {
        List<MixDeviceBean> mixDevice = mMixDeviceAdapter.getData();
        if (CollectionUtil.isNotEmpty(mixDevice)) {
            for (int i = 0; i < mixDevice.size(); i++) {
                if (!mixDevice.get(i).isGroupBean() && mixDevice.get(i).getDeviceBean().getDevId().equals(devId)) {
                    mMixDeviceAdapter.itemRemoved(i);
                }
            }
        }
    }

    /**
     * Same scan on the group adapter, matching group rows by numeric id.
     */
    private void removeGroup(long groupId) {
        List<MixDeviceBean> mixGroup = mMixGroupAdapter.getData();
        if (CollectionUtil.isNotEmpty(mixGroup)) {
            for (int i = 0; i < mixGroup.size(); i++) {
                if (mixGroup.get(i).isGroupBean() && mixGroup.get(i).getGroupBean().getId() == groupId) {
                    mMixGroupAdapter.itemRemoved(i);
                }
            }
        }
    }


    @Override
    public void notifyLoadHomesSuccess(List<HomeBean> result) {
        if (getActivity() == null) {
            return;
        }
        if (result != null) {
            showHomeList(result);
            long familyId = FamilyManager.getInstance().getCurrentHomeId();
            for (HomeBean bean : result) {
                LogUtil.e("---------------------> homeName size   home id " + bean.getHomeId());
                if (bean.getHomeId() == familyId) {
                    LogUtil.e("---------------------> homeName " + bean.getName());
                    tvTitle.setText(bean.getName());
                    break;
                }
            }

        }
    }

    @Override
    public void notifyLoadHomeDetailSuccess(HomeBean result) {
        if (getActivity() == null) {
            return;
        }
        if (result != null) {
            tvTitle.setText(result.getName());


        }
    }

    @Override
    public void notifyRemoveHome(long id) {
        doHomeRemoved(id);
    }

    /**
     * Removes every row with the given home id, then looks at the first remaining home: an id of 0
     * clears the title and opens CreateHomeActivity, 200 ms later when the fragment is paused;
     * otherwise, if the removed home was the current one, the first home becomes current and a
     * HomeFamilyChangeEvent is posted.
     */
    private void doHomeRemoved(long id) {
        List<HomeBean> homeBeans = mHomesAdapter.getData();
        if (CollectionUtil.isNotEmpty(homeBeans)) {
            for (int i = 0; i < homeBeans.size(); i++) {
                if (homeBeans.get(i).getHomeId() == id) {
                    mHomesAdapter.itemRemoved(i);
                }
            }
        }
        if (CollectionUtil.isNotEmpty(mHomesAdapter.getData())) {
            long homeId = homeBeans.get(0).getHomeId();
            if (homeId == 0 || homeId == 0) {
                tvTitle.setText("");
                if (isPause()) {
                    CommonUtil.delayAction(200, new CommonUtil.OnDelayTimeFinishListener() {
                        @Override
                        public void onFinish() {
                            CreateHomeActivity.toCreateHomeActivity(getActivity(), "Home");
                        }
                    });
                } else {
                    CreateHomeActivity.toCreateHomeActivity(getActivity(), "Home");
                }
            } else {
                if (FamilyManager.getInstance().getCurrentHomeId() == id) {
                    ((AbsBizBundleFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName())).shiftCurrentFamily(homeBeans.get(0).getHomeId(), homeBeans.get(0).getName());

                    EventBus.getDefault().post(new HomeFamilyChangeEvent(homeBeans.get(0).getHomeId()));
                }
            }
        }
    }

    /**
     * Runs on the main thread because it writes to views. Given temp "23" and condition "Sunny",
     * tvTemp shows "23" and tvWeather shows "℃ Sunny", so the unit sits right after the number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WeatherEvent weatherEvent) {
        tvTemp.setText(weatherEvent.getTemp());
        tvWeather.setText("℃ " + weatherEvent.getCondition());
    }

    @Override
    public void notifyLoadDeviceSuccess(String devId, DeviceBean bean) {
        List<MixDeviceBean> mixDevices = mMixDeviceAdapter.getData();
        if (CollectionUtil.isNotEmpty(mixDevices)) {
            for (int i = 0; i < mixDevices.size(); i++) {
                if (!mixDevices.get(i).isGroupBean() && mixDevices.get(i).getDeviceBean().getDevId().equals(devId)) {
                    MixDeviceBean mixDevice = new MixDeviceBean();
                    mixDevice.setDeviceBean(bean);
                    mMixDeviceAdapter.updateItemChange(i, mixDevice);
                }
            }
        }
    }

    @Override
    public void notifyLoadGroupSuccess(long groupId, GroupBean bean) {
        List<MixDeviceBean> mixGroups = mMixGroupAdapter.getData();
        if (CollectionUtil.isNotEmpty(mixGroups)) {
            for (int i = 0; i < mixGroups.size(); i++) {
                if (mixGroups.get(i).isGroupBean() && mixGroups.get(i).getGroupBean().getId() == groupId) {
                    MixDeviceBean mixGroup = new MixDeviceBean();
                    mixGroup.setGroupBean(bean);
                    mMixGroupAdapter.updateItemChange(i, mixGroup);
                }
            }
        }
    }

    @Override
    public void notifyLoadHomeListSuccess(String tag, List<HomeBean> homes) {
        if (tag.equals("SUCCESS") && homes != null) {
            mHomesAdapter.setData(homes);
        }
    }

    /**
     * This callback and each one down to onGetWeatherFail has an empty body, so these
     * notifications change nothing on this screen.
     */
    @Override
    public void notifyChangeHomeState(String state) {
    }

    @Override
    public void notifyLoadHomesFailed(String state) {

    }

    @Override
    public void notifyControlDeviceState(String devId, String state) {
    }

    @Override
    public void notifyGroupDpUpdate(long groupId, String dps) {
    }

    @Override
    public void notifyDeviceDpUpdate(String devId, String dps) {
    }

    @Override
    public void notifyControlGroupState(String state) {
    }

    @Override
    public void notifyControlDeviceSuccess(String devId) {
    }

    @Override
    public void notifyLoadgetLastActiveMessage(String tag, ActiveMessage message) {
    }

    @Override
    public void notifyLoadUserInfoState(String state) {
    }

    @Override
    public void callbackHomeBean(HomeBean homeBean) {
    }

    @Override
    public void loadHomeDetailFailed(String msg) {
    }

    @Override
    public void loadHomeDetailSuccess(HomeBean homeBean) {
    }

    @Override
    public void onCheckNetworkStatus(String devId, boolean online) {
    }

    @Override
    public void onGetWeatherSuccess(WeatherBean weatherBean) {
    }

    @Override
    public void onGetWeatherFail(String errCode, String errMsg) {
    }

    @Override
    public void onFragmentStopRefresh() {
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onFragmentRefresh() {
    }
    /**
     * Sends the analytics event with the family name as its one parameter.
     */
    private void familyNameReport(String event, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("家庭名称", name);
        FirebaseAnalyticsUtils.getInstance().reportWithParas(event, bundle);
    }

}
