/*
 * Runs the app's main screen: a four-page pager with a custom bottom bar, a presenter that loads
 * and switches the user's home, and a shared DeviceManager that receives the loaded home and
 * spreads it to the pages. Presenter results come back through the IHomeView callbacks, and home
 * or device changes from the SDK come back through the DeviceManager listener callbacks; most of
 * both lead to loadHomeDetail and then updateUI. The same updateUI path hands the home to
 * DeviceManager and re-registers the status listener for its id. onCreate builds the views before
 * it creates the presenter, and onResume re-checks location, the thumbnail cache, the user-info
 * report and the promotional message on each return. Separately, the device location feeds a
 * weather request, network results are posted on the activity-scoped event bus, and a loading
 * dialog is closed by a one-second countdown run by TimerHandler.
 */
package com.lp.teckin.device.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivizo.logger.YRLog;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.lp.network.base.bean.entity.ActiveMessage;
import com.lp.teckin.R;
import com.lp.teckin.adapter.FixedFragmentPagerAdapter;
import com.lp.teckin.admod.vc.NativeAdViewController;
import com.lp.teckin.base.ActivityStack;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.eventBus.AddCamEvent;
import com.lp.teckin.common.bean.eventBus.GroupManageEvent;
import com.lp.teckin.common.bean.eventBus.HomeChangeEvent;
import com.lp.teckin.common.bean.eventBus.HomeEvent;
import com.lp.teckin.common.bean.eventBus.HomeFamilyChangeEvent;
import com.lp.teckin.common.bean.eventBus.HomeLoadingEvent;
import com.lp.teckin.common.bean.eventBus.HomePositionEvent;
import com.lp.teckin.common.bean.eventBus.NetworkChangeEvent;
import com.lp.teckin.common.bean.eventBus.StoreIsLastPageEvent;
import com.lp.teckin.common.bean.eventBus.WeatherEvent;
import com.lp.teckin.device.deviceManager.DeviceManager;
import com.lp.teckin.device.deviceManager.TeckinAppWidgetDeviceManager;
import com.lp.teckin.device.presenter.HomePresenter;
import com.lp.teckin.device.presenter.IHomePresenter;
import com.lp.teckin.device.view.IHomeView;
import com.lp.teckin.home.fragment.HomeCamFragment;
import com.lp.teckin.home.fragment.HomeFragment;
import com.lp.teckin.home.fragment.HomeMineFragment;
import com.lp.teckin.home.fragment.HomeStoreFragment;
import com.lp.teckin.push.NotificationManagerHelper;
import com.lp.teckin.push.bean.PushActiveMessageExtras;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.smart.cache.DeviceInfoCache;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.FileUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.AdvertiseView;
import com.lp.teckin.widget.CanScrollViewPager;
import com.dorbevo.common.detector.TrackerRouterInfo;
import com.dorbevo.common.hardware.bluetooth.BluetoothHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;
import com.dorbevo.dorbevo_sdk.cloud.CloudManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * This is home main page
 */
public class HomeActivity extends BaseHomeActivity implements ViewPager.OnPageChangeListener, IHomeView, DeviceManager.IHomeChangeListenerCallBack, DeviceManager.IHomeStatusListenerCallBack, OnRefreshListener , SwipeRefreshLayout.OnRefreshListener{

    /**
     * Pager with four pages in fixed order: 0 home, 1 camera, 2 store, 3 mine; every index check
     * in this class relies on that order.
     */
    @BindView(R.id.vp_home)
    CanScrollViewPager vp_home;
    @BindView(R.id.iv_bottom_home)
    ImageView iv_bottom_home;
    @BindView(R.id.iv_bottom_cam)
    ImageView iv_bottom_cam;
    @BindView(R.id.iv_bottom_store)
    ImageView iv_bottom_store;
    @BindView(R.id.iv_bottom_mine)
    ImageView iv_bottom_mine;
    @BindView(R.id.tv_bottom_home)
    TextView tv_bottom_home;
    @BindView(R.id.tv_bottom_cam)
    TextView tv_bottom_cam;
    @BindView(R.id.tv_bottom_store)
    TextView tv_bottom_store;
    @BindView(R.id.tv_bottom_mine)
    TextView tv_bottom_mine;
    @BindView(R.id.ll_bottom)
    View ll_bottom;

    /**
     * Holds the four page fragments; their order here defines the page indexes used by setSelected
     * and onViewClick.
     */
    private FixedFragmentPagerAdapter mPagerAdapter;
    private HomeMineFragment homeMineFragment;
    /**
     * Window in milliseconds for the second back press that exits the app.
     */
    private static final int BACK_TIME_LEN = 2000;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    private long mFirstClickBackTime = 0;
    /**
     * Request code passed with the POST_NOTIFICATIONS runtime request on newer platforms.
     */
    private int REQUEST_CODE_FOR_NOTIFICATION = 1;
    /**
     * Makes sure putUserInfo runs at most once per activity instance; onDestroy clears it.
     */
    private boolean mReportUserInfo = false;
    /**
     * Set from StoreIsLastPageEvent; while the store page is shown and this is false, the back key
     * skips the exit logic.
     */
    private boolean mCanGoBack;
    private IHomePresenter homePresenter;

    /**
     * Both location permissions; EasyPermissions.hasPermissions requires all of them before
     * getLocation runs from onResume.
     */
    private static final String[] PERMS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Refresh types for toHomeActivity; onNewIntent acts only on TYPE_ADD_GROUP and
     * TYPE_LOGIN_HOME.
     */
    public final static String TYPE_ADD_GROUP  = "TYPE_ADD_GROUP";
    public final static String TYPE_ADD_DEVICE  = "TYPE_ADD_DEVICE";
    public final static String TYPE_ADD_HOME = "TYPE_ADD_HOME";
    public final static String TYPE_REMOVE_HOME  = "TYPE_REMOVE_HOME";
    public final static String TYPE_REMOVE_GROUP = "TYPE_REMOVE_GROUP";
    public final static String TYPE_REMOVE_DEVICE = "TYPE_REMOVE_DEVICE";
    public final static String TYPE_LOGIN_HOME = "TYPE_LOGIN_HOME";

    /**
     * Last home passed to updateUI; DeviceManager registers the status listener with its id.
     */
    private HomeBean mHomeBeam;
    /**
     * The promotional dialog that is currently referenced, or null; showActiveMsgDialog dismisses
     * the old one before it replaces it.
     */
    private AlertDialog mActiveMsgDialog = null;
    /**
     * Created at field initialisation, so it is bound to the thread that constructs the activity,
     * and it posts the countdown ticks there.
     */
    private TimerHandler mTimerHandler = new TimerHandler(HomeActivity.this);
    /**
     * Ticks left before TimerHandler hides the loading dialog; each tick takes delayMillis.
     */
    private int mCountDownTime;
    /**
     * True while a countdown message is pending, so a new start only resets the count and does not
     * queue a second chain of ticks.
     */
    private boolean isCountDown;

    /**
     * Starts this screen with a refresh type; a running instance that receives the intent handles
     * it in onNewIntent.
     */
    public static void toHomeActivity(Context context,String type){
        Intent intent = new Intent(context,HomeActivity.class);
        intent.putExtra("INTENT_KEY_REFRESH_TYPE",type);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the same extra key that toHomeActivity writes; an intent without it only logs the
        // home id.
        String type = intent.getStringExtra("INTENT_KEY_REFRESH_TYPE");
        if (type!=null){
            /*加入家庭组，有新设备加入用这个方法刷新*/
            if (type.equals(TYPE_ADD_GROUP)){
                // A group was joined, so the current home's details are reloaded to pick up its
                // new devices.
                homePresenter.loadHomeDetail(FamilyManager.getInstance().getCurrentHomeId());

            }else if (type.equals(TYPE_LOGIN_HOME)){

                /*用户授权成功之后才注册监听*/
                DeviceManager.getInstance().registerHomeChangeListener();
                /*  默认加载zone 0 */
                homePresenter.createDefaultHome(0);
            }
        }
        // Logged after the branch, so the id shown already reflects any home created above.
        LogUtil.e("HomeActivity onNewIntent homeId "+FamilyManager.getInstance().getCurrentHomeId());
        super.onNewIntent(intent);
    }

    /**
     * Forwards each new fix to the weather request; only registered when getLocation finds no last
     * known location, and removed in onDestroy.
     */
    LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The presenter takes longitude first, then latitude.
            homePresenter.setWeather(location.getLongitude(), location.getLatitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Provider chosen by the latest getLocation call; network is preferred over GPS.
     */
    private String locationProvider;
    /**
     * The order matters here: the layout must be set before ButterKnife binds the views, and
     * initView runs before initData creates the presenter that the later steps use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off swipe-to-close, since this is the root screen.
        setSlideable(false);
        setPreMVersionStatusBar();
        setShortCut();
        setContentView(R.layout.activity_home_new);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
        isOpenNotification();
        setUserIdAndSessionTime();
    }

    /**
     * Returns without setting the flag when there is no presenter yet, so a later onResume can
     * still send the report.
     */
    private void checkIsReportUserInfo() {
        if (homePresenter == null) {
            return;
        }
        // The first resume sends the user info; later resumes skip it until onDestroy resets the
        // flag.
        if (!mReportUserInfo) {
            mReportUserInfo = true;
            homePresenter.putUserInfo();
        }
    }
    private void setUserIdAndSessionTime() {
        String userId = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getUid();
        FirebaseAnalyticsUtils.getInstance().setUserId(userId);
        // 180000 ms, so the analytics session ends after three minutes in the background.
        FirebaseAnalyticsUtils.getInstance().setSessionTimeoutDuration(180000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so permissions granted or location turned on in system settings
        // take effect when the user comes back.
        getLocationPermission();
        checkIsInitCloudManager();
        checkIsReportUserInfo();
        checkShowAd();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases the shared DeviceManager and the presenter, then unregisters from the default bus
     * and stops the countdown and location updates, so no callback reaches a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceManager.getInstance().release();
        mReportUserInfo = false;
        if (homePresenter != null) {
            homePresenter.release();
        }
        EventBus.getDefault().unregister(this);
        // Removes any pending countdown tick; otherwise TimerHandler could still fire against this
        // instance while it is reachable.
        mTimerHandler.removeMessages(messageWhat);
        LocationManager locationManager = (LocationManager) TeckinApplication.mCtx.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(mListener);
        }
    }

    /**
     * Two presses of back within BACK_TIME_LEN leave the app. With presses at 10000 and 11500 ms,
     * the first gives 10000 - 0 > 2000, so the toast is shown and the time stored; the second
     * gives 1500 ≤ 2000, so the app exits.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondClickBackTime = System.currentTimeMillis();
        // On the store page while it reports it can still go back, every key goes straight to the
        // default handling.
        if (!needShowBottom()) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A gap of exactly 2000 ms does not exceed the window, so it already counts as the
            // second press.
            if (secondClickBackTime - mFirstClickBackTime > BACK_TIME_LEN) {
                ToastUtil.showToast(this, R.string.exit_app_tip);
                mFirstClickBackTime = secondClickBackTime;
                return true;
            } else {
                // After exit the event still goes on to the default handling below.
                ActivityStack.instance().exit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the pager and restores the tab the user last chose from preferences.
     */
    private void initView() {
        vp_home.addOnPageChangeListener(this);
        // A limit of 4 with four pages keeps every page fragment alive while the user switches
        // tabs.
        vp_home.setOffscreenPageLimit(4);
        mPagerAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        homeMineFragment= new HomeMineFragment();
        mPagerAdapter.setFragmentList(new HomeFragment(), new HomeCamFragment(), new HomeStoreFragment(), homeMineFragment);
        vp_home.setAdapter(mPagerAdapter);
        // The stored value must not be null, because equals is called on it; any value not matched
        // below opens page 0.
        String type = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getUserHomeSelect();
        DorbevoLog.e("----->>>  userHomeSelect "+type);
        if (type.equals("USER_SELECTED_MINE")){
            vp_home.setCurrentItem(3);
        }else if (type.equals("USER_SELECTED_STORE")){
            vp_home.setCurrentItem(2);

        }else if (type.equals("USER_SELECTED_CAM")){
            vp_home.setCurrentItem(1);

        }else {
            vp_home.setCurrentItem(0);

        }
        setAdvertiseView(new AdvertiseView(this));
        // Called directly because restoring page 0, the item already current, raises no
        // page-change callback, and the bottom bar would otherwise stay unselected.
        onPageSelected(vp_home.getCurrentItem());
        setupAdView();
    }
    /**
     * Creates the native ad controller and lets its load action trigger loadYRNativeAdView; the
     * show-count action is accepted but does nothing.
     */
    private void setupAdView() {
        setVc(new NativeAdViewController());
        if (getVc() == null || getAdvertiseView() == null) {
            return;
        }
        getVc().initVC();
        // The callback can arrive after the activity is gone, so it checks isDestroyed before
        // touching views.
        getVc().setViewActionCallback((action, argv) -> {
            YRLog.INSTANCE.i("ddd", "---->>>action====" + action);
            if (isDestroyed()) {
                return null;
            }
            if ("ad_view_action_load_ad_view".equalsIgnoreCase(action)) {
                loadYRNativeAdView();
            } else if ("ad_view_action_show_count_view".equalsIgnoreCase(action)) {
            }
            return null;
        });
    }
    /**
     * Asks the presenter to refresh the ad module state and starts loading ads only when it
     * reports the module is ready and the activity is still alive.
     */
    private void refreshAdInfo() {
        homePresenter.refreshAdModInfo(isInitAdMod-> {
            if (isDestroyed()) {
                return null;
            }
            if (isInitAdMod) {
                if (!isDestroyed()) {
                    startLoadAd();
                }
            }
            return null;
        });
    }

    /**
     * The uid is set on the controller before initAdMod, so the ad module starts with the current
     * user.
     */
    private void startLoadAd() {
        if (getVc() == null) {
            return;
        }
        getVc().setUid(mUid);
        getVc().initAdMod(this, "native");
    }

    /**
     * Uses the network provider if it is enabled, else GPS, and returns without action when
     * neither is enabled.
     */
    private void getLocation() {
        LocationManager locationManager = (LocationManager) TeckinApplication.mCtx.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            DorbevoLog.e("-----------homeActivity 有权限 网络定位 ");
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            DorbevoLog.e("-----------homeActivity 有权限  GPS定位");
            locationProvider = LocationManager.GPS_PROVIDER;
        }else {
            DorbevoLog.e("-----------homeActivity 有权限  没有可用的位置提供器");
            return;
        }
        // Returns only when both permissions are missing; either coarse or fine is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A cached fix gives weather at once; without one, continuous updates with zero minimum
        // time and distance are requested and feed mListener.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            DorbevoLog.e("-----------homeActivity 有权限  location "+location.getLatitude()+"  "+location.getLongitude());
            homePresenter.setWeather(location.getLongitude(), location.getLatitude());
        } else {
            // 监视地理位置变化，第二个和第三个参数分别为更新的最短时间minTime和最短距离minDistace
            locationManager.requestLocationUpdates(locationProvider, 0, 0, mListener);
        }

    }

    /**
     * Loads the detection thumbnails from the account's private folder only when CloudManager
     * reports that its cache is not yet initialised.
     */
    private void checkIsInitCloudManager() {
        if (!CloudManager.getInstance().getIsInitCache()) {
            CloudManager.getInstance().loadDetectionThumbnails(FileUtil.getDetectionThumbnailRootPathInPrivate(TeckinApplication.mCtx, mUserAccount).getPath(), mUid);
        }
    }

    /**
     * Each tab acts only when it is not already current: it reports the tap, switches without
     * animation and saves the choice read back by initView.
     */
    @OnClick({R.id.ll_bottom_home, R.id.ll_bottom_cam, R.id.ll_bottom_mine, R.id.ll_bottom_store})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_mine:
                if (vp_home.getCurrentItem() != 3) {
                    FirebaseAnalyticsUtils.getInstance().report("底部导航栏_ME");
                    vp_home.setCurrentItem(3,false);
                    GlobalPrefs.getPreferences(TeckinApplication.mCtx).setUserHomeSelect("USER_SELECTED_MINE");
                }
                break;
            case R.id.ll_bottom_home:
                if (vp_home.getCurrentItem() != 0) {
                    FirebaseAnalyticsUtils.getInstance().report("底部导航栏_HOME");
                    vp_home.setCurrentItem(0,false);
                    GlobalPrefs.getPreferences(TeckinApplication.mCtx).setUserHomeSelect("USER_SELECTED_HOME");
                }
                break;
            case R.id.ll_bottom_store:
                if (vp_home.getCurrentItem() != 2) {
                    FirebaseAnalyticsUtils.getInstance().report("底部导航栏_STORE");
                    vp_home.setCurrentItem(2,false);
                    GlobalPrefs.getPreferences(TeckinApplication.mCtx).setUserHomeSelect("USER_SELECTED_STORE");

                }
                break;
            case R.id.ll_bottom_cam:
                if (vp_home.getCurrentItem() != 1) {
                    // Only the camera tab also sends a report that carries the number of bound
                    // cameras.
                    ipcConnReport("IPC_设备主页_加载","底部导航栏_Camera");
                    FirebaseAnalyticsUtils.getInstance().report("底部导航栏_Camera");
                    vp_home.setCurrentItem(1,false);
                    GlobalPrefs.getPreferences(TeckinApplication.mCtx).setUserHomeSelect("USER_SELECTED_CAM");
                }
                break;
        }
    }


    /**
     * The presenter must exist before createDefaultHome and refreshAdInfo, and the home-change
     * listener callback is set before the first home load.
     */
    private void initData() {
        homePresenter = new HomePresenter(this);
        DeviceManager.getInstance().registerHomeChangeListener();
        DeviceManager.getInstance().setHomeChangeListenerCallBack(this);
        /*  默认加载zone 0 */
        homePresenter.createDefaultHome(0);
        refreshAdInfo();

        // The enable-location prompt shows only while location services are off and the user has
        // not yet declined the location prompt, which is tracked by the not_first_time_download
        // flag.
        if (!BluetoothHelper.isLocationEnabled(TeckinApplication.mCtx) && !GlobalPrefs.getPreferences(TeckinApplication.mCtx).getBoolean("not_first_time_download", false)){
            showCheckLocationEnableDialog(getResources().getString(R.string.location_tips));
        }

    }

    /**
     * Skipped while system location is off; with permissions granted it fetches a location, and
     * without them it asks until the user declines once.
     */
    private void getLocationPermission() {
        if (!BluetoothHelper.isLocationEnabled(TeckinApplication.mCtx)){
            return;
        }
        if (EasyPermissions.hasPermissions(this, PERMS)) {
            DorbevoLog.e("-----------homeActivity 有权限");
            getLocation();
        }else {
            DorbevoLog.e("-----------homeActivity 无权限 "+GlobalPrefs.getPreferences(TeckinApplication.mCtx).getBoolean("not_first_time_download", false));
            if (!GlobalPrefs.getPreferences(TeckinApplication.mCtx).getBoolean("not_first_time_download", false)){
                DialogUtil.showConfirmWithSubMsgDialog(this, R.string.enable_location, R.string.enable_location_tips, R.string.cancel_upper_case, R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        // Result arrives in permissionsGranted, cancelPermission or
                        // onPermissionsDenied.
                        requestPermissions(PERMS);
                    }

                    @Override
                    public void onClickLeft() {
                        // Declining records the flag, so neither this dialog nor the
                        // enable-location dialog appears again.
                        GlobalPrefs.getPreferences(TeckinApplication.mCtx).putBoolean("not_first_time_download",true);
                    }
                });
            }
        }
    }

    /**
     * On newer platforms it requests the notification runtime permission whenever it is missing;
     * on older ones it shows a dialog to the settings once per user while notifications are off.
     */
    private void isOpenNotification() {
        boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        GlobalPrefs preferences = GlobalPrefs.getPreferences(this);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_FOR_NOTIFICATION);
            }
        }else{
            // The preference key is the user id itself, so each account that signs in on the
            // device is asked once.
            if (!isEnabled && !preferences.getBoolean(preferences.getUid(),false)){
                DialogUtil.showConfirmWithSubMsgDialog(this, R.string.home_notification_request_title, R.string.home_notification_request_content, R.string.cancel, R.string.settings, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        try {
                            // Sets the app package and uid under both extra-key styles read by
                            // different platform versions of the notification settings screen.
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

                            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                            intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);

                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the notification settings screen cannot be opened, the general
                            // app details page is opened instead.
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                        // Both buttons record the prompt, so it does not show again for this user.
                        saveLoacalNotification();
                    }

                    @Override
                    public void onClickLeft() {
                        saveLoacalNotification();
                    }
                });
            }
        }
    }

    private void saveLoacalNotification() {
        GlobalPrefs globalPrefs = GlobalPrefs.getPreferences(this);
        globalPrefs.putBoolean(globalPrefs.getUid(),true);
    }

    /**
     * Saves the home, syncs its device list, notifies listeners and registers status callbacks for
     * its id; homeBean must not be null, because getHomeId is called on it.
     */
    private void updateUI(HomeBean homeBean) {
        this.mHomeBeam = homeBean;
        DeviceManager.getInstance().syncGetDevList(mHomeBeam);
        DeviceManager.getInstance().notifyLoadHomeDetailSuccess(mHomeBeam);
        DeviceManager.getInstance().setHomeStatusListenerCallBack(this);
        DeviceManager.getInstance().registerHomeStatusListener(mHomeBeam.getHomeId());
    }

    /**
     * Tells the page fragments through DeviceManager to end any refresh spinner.
     */
    private void stopRefresh() {
        DeviceManager.getInstance().notifyFragmentStropRefresh();
    }

    /**
     * One method serves both refresh-listener interfaces this class implements, and the event
     * handlers below call it too; it always reloads default home zone 0.
     */
    @Override
    public void onRefresh() {
        homePresenter.createDefaultHome(0);

    }

    /**
     * Stops the spinner before updateUI, then tells the widget manager a session is ready.
     */
    @Override
    public void loadHomeDetailSuccess(HomeBean homeBean) {
        stopRefresh();
        updateUI(homeBean);
        TeckinAppWidgetDeviceManager.getInstance().onLogin();
    }

    @Override
    public void loadHomeDetailFailed(String errorMsg) {
        stopRefresh();
        ErrorHandleUtil.toastTuyaError(HomeActivity.this,errorMsg);
    }

    /**
     * Only forwards the list; the detail load is handled through its own callback.
     */
    @Override
    public void notifyLoadHomesSuccess(List<HomeBean> homeBeans) {
        DeviceManager.getInstance().notifyLoadHomesSuccess(homeBeans);
    }

    @Override
    public void notifyLoadHomesFailed(String errorMsg) {
        LogUtil.e("-------------> notifyLoadHomesFailed "+errorMsg);
        stopRefresh();
        ErrorHandleUtil.toastTuyaError(HomeActivity.this,errorMsg);
    }

    /**
     * Status is compared without regard to case; any other value is shown as an error message.
     */
    @Override
    public void notifyChangeHomeState(String status) {
        if ("SUCCESS".equalsIgnoreCase(status)) {
            HomeBean homeBean = FamilyManager.getInstance().getCurrentHome();
            updateUI(homeBean);
            TeckinAppWidgetDeviceManager.getInstance().doHomeChangedSuccess(homeBean);
        } else {
            ErrorHandleUtil.toastTuyaError(HomeActivity.this,status);
        }
    }

    /**
     * Unlike notifyChangeHomeState, the SUCCESS check here is case-sensitive, and a null status
     * would throw.
     */
    @Override
    public void notifyLoadgetLastActiveMessage(String status, ActiveMessage activeMessage) {
        if (status.equals("SUCCESS")) {
            // Only a message with status 0 is shown; the presenter is then asked to set its status
            // to 1 and the matching notification is cleared.
            if (activeMessage != null && activeMessage.getStatus() == 0) {
                showActiveMsgDialog(activeMessage);
                NotificationManagerHelper.getInstance().removeActiveNotification();
                if (homePresenter != null) {
                    homePresenter.updateMessageStatus(String.valueOf(activeMessage.getId()), 1);
                }
            }
        }
    }

    @Override
    public void notifyLoadUserInfoState(String s) {

    }

    /**
     * Posts a network event only when the check itself succeeded; a failed check posts nothing.
     */
    @Override
    public void onCheckNetworkStatus(String status, boolean isConnected) {
        if (isDestroyed()) {
            return;
        }
        if ("SUCCESS".equals(status)) {
            sendNetworkChangeEvent(isConnected);
        }
    }

    @Override
    public void showPushActiveMessage(PushActiveMessageExtras extras) {
    }

    /**
     * Passes condition and temperature on the default bus to whichever page shows them.
     */
    @Override
    public void onGetWeatherSuccess(WeatherBean weatherBean) {
        DorbevoLog.e("homeactivity weatherbean "+weatherBean.toString());
        EventBus.getDefault().post(new WeatherEvent(weatherBean.getCondition(),weatherBean.getTemp()));
    }

    @Override
    public void onGetWeatherFail(String errorCode, String errorMsg) {
        DorbevoLog.e("homeactivity weatherbean onGetWeatherFail  errorCode "+errorCode+" errorMsg "+errorMsg);
    }

    /**
     * Dismisses any earlier dialog first, so the field refers to the only one shown; OK opens the
     * message URL in a browser.
     */
    private void showActiveMsgDialog(final ActiveMessage activeMessage) {
        hideActiveMessage();
        mActiveMsgDialog = DialogUtil.showActiveMsgDialog(this,
                "Special Deal", activeMessage.getMsg(), new DialogUtil.OnClickActiveMsgListener() {
            @Override
            public void onOkClick() {
                CommonUtil.gotoBrower(TeckinApplication.mCtx, activeMessage.getUrl());
            }

            @Override
            public void onCloseClick() {
            }
        });
    }

    private void hideActiveMessage() {
        if (mActiveMsgDialog != null) {
            mActiveMsgDialog.dismiss();
            mActiveMsgDialog = null;
        }
    }
    /**
     * Fetches the latest promotional message only while the current time is earlier than a fixed
     * cut-off and no such dialog is already showing.
     */
    private void checkShowAd() {
        LogUtil.e("-->> HomeActivity local time=" + Calendar.getInstance().getTimeInMillis() + " expired time=" + DateTimeUtil.getTimeMillis(2020, 1, 17, 0, 0, 0));
        boolean isExpired = Calendar.getInstance().getTimeInMillis() < DateTimeUtil.getTimeMillis(2020, 1, 17, 0, 0, 0);
        if (isExpired && !isShowingAdDialog()) {
            if (homePresenter != null) {
                homePresenter.getLastActiveMessage();
            }
        }
    }

    /**
     * A dismissed dialog still stored in the field counts as not showing.
     */
    public boolean isShowingAdDialog() {
        return mActiveMsgDialog != null && mActiveMsgDialog.isShowing();
    }
    /**
     * A new home loads both its own details and the refreshed home list.
     */
    @Override
    public void onHomeAdded(long l) {
        LogUtil.e("------> ITuyaHomeChangeListener onHomeAdded homeId "+l);
        if (homePresenter!=null){
            homePresenter.loadHomeDetail(l);
            homePresenter.loadHomes();
        }
    }

    @Override
    public void onHomeRemoved(long l) {
        LogUtil.e("------> ITuyaHomeChangeListener onHomeRemoved homeId "+l);
        DeviceManager.getInstance().notifyRemoveHome(l);
    }

    /**
     * Only the list is reloaded, since names or other info of a home changed.
     */
    @Override
    public void onHomeInfoChanged(long l) {
        LogUtil.e("------> ITuyaHomeChangeListener onHomeInfoChanged homeId "+l);
        homePresenter.loadHomes();
    }

    /**
     * Shared devices or groups change the current home's content, so its details are reloaded.
     */
    @Override
    public void onSharedDeviceList(List<DeviceBean> list) {
        LogUtil.e("------> ITuyaHomeChangeListener onSharedDeviceList sharedDevices "+list.size());
        homePresenter.loadHomeDetail(FamilyManager.getInstance().getCurrentHomeId());
    }

    @Override
    public void onSharedGroupList(List<GroupBean> list) {
        LogUtil.e("------> ITuyaHomeChangeListener onSharedGroupList sharedGroups "+list.size());
        homePresenter.loadHomeDetail(FamilyManager.getInstance().getCurrentHomeId());
    }

    /**
     * After reconnecting, the current home is reloaded only if it still appears in the server's
     * home list; an id of 0 means no current home, so nothing is fetched.
     */
    @Override
    public void onServerConnectSuccess() {
        LogUtil.e("------> ITuyaHomeChangeListener onServerConnectSuccess FamilyManager.getInstance().getCurrentHomeId()"+FamilyManager.getInstance().getCurrentHomeId());
        if (FamilyManager.getInstance().getCurrentHomeId() != 0L) {
            FamilyManager.getInstance().getHomeList(new ITuyaGetHomeListCallback() {
                @Override
                public void onSuccess(List<HomeBean> bizHomes) {
                    for (HomeBean homeBean : bizHomes) {
                        // Stops at the first match, so one reload is issued even if the list
                        // repeats the id.
                        if (homeBean.getHomeId() == FamilyManager.getInstance().getCurrentHomeId()) {
                            homePresenter.loadHomeDetail(FamilyManager.getInstance().getCurrentHomeId());
                            break;
                        }
                    }
                }

                // A failed list fetch is only logged; the home shown stays as it was.
                @Override
                public void onError(String errorCode, String error) {

                    LogUtil.e("-------------> getHomeList errorCode "+errorCode+" errorMsg "+error);
                }
            });
        }
    }

    /**
     * Mesh, group-removal and invite notices are received but ignored here.
     */
    @Override
    public void onMeshAdded(String s) {

    }

    @Override
    public void onGroupRemoved(long l) {

    }

    @Override
    public void onHomeInvite(long l, String s) {

    }

    /**
     * Device or group changes in the current home trigger a full detail reload rather than a
     * partial update.
     */
    @Override
    public void onDeviceAdded(String s) {
        LogUtil.e("------->>> ITuyaHomeStatusListener onDeviceAdded devId "+s);
        homePresenter.loadHomeDetail(FamilyManager.getInstance().getCurrentHomeId());
    }

    @Override
    public void onDeviceRemoved(String s) {
        LogUtil.e("------->>> ITuyaHomeStatusListener onDeviceRemoved devId "+s);
        homePresenter.loadHomeDetail(FamilyManager.getInstance().getCurrentHomeId());
    }

    @Override
    public void onGroupAdded(long l) {
        LogUtil.e("------->>> ITuyaHomeStatusListener onGroupAdded groupId "+l);
        homePresenter.loadHomeDetail(FamilyManager.getInstance().getCurrentHomeId());
    }

    /**
     * A system network change only starts the presenter's check; the result comes back in
     * onCheckNetworkStatus.
     */
    @Override
    public void doOnNetworkChanged() {
        if (isDestroyed()) {
            return;
        }
        if (homePresenter != null) {
            homePresenter.checkNetworkStatus();
        }
    }

    /**
     * Parses the detector bundle and posts the ping result; a null bundle is ignored.
     */
    @Override
    public void doOnNetworkDetected(Bundle data) {
        if (isDestroyed()) {
            return;
        }
        if (data == null) {
            return;
        }
        TrackerRouterInfo trackerRouterInfo = new TrackerRouterInfo();
        trackerRouterInfo.parse(data);
        boolean isPingResultSuccess = checkIsPingSuccess(trackerRouterInfo);
        DorbevoLog.d("-->> HomeActivity doOnNetworkDetected isPingSuccess=" + isPingResultSuccess);
        sendNetworkChangeEvent(isPingResultSuccess);
    }

    /**
     * A missing info object counts as success; otherwise only result 0 does.
     */
    private boolean checkIsPingSuccess(TrackerRouterInfo info) {
        return info == null || info.getResult() == 0;
    }

    /**
     * Event code 1 means connected and 2 means disconnected; it goes on the activity-scoped bus,
     * so only this activity's fragments receive it.
     */
    private void sendNetworkChangeEvent(boolean isConnected) {
        NetworkChangeEvent event = new NetworkChangeEvent(isConnected ? 1 : 2);
        EventBusActivityScope.getDefault(HomeActivity.this).post(event);
    }

    /**
     * Showing the loading dialog starts a 10-tick countdown that closes it even if no hide event
     * arrives; a hide event cancels the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeLoadingEvent(HomeLoadingEvent event) {
        if (event.getEventType().equals("showLoadingDialog")){
            showLoadingDialog(false);
            /*加载时间*/
            doCountdownTime(10);
        }else if (event.getEventType().equals("hideLoadingDialog")){
            doCountdownTime(0);
            hideLoadingDialog();
        }
    }

    /**
     * Another page asking to add a camera switches to the camera tab and saves it as the chosen
     * tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCamEvent(AddCamEvent event){
        if (vp_home.getCurrentItem() != 1) {
            /*首页ADD CAM*/
            vp_home.setCurrentItem(1, false);
            GlobalPrefs.getPreferences(TeckinApplication.mCtx).setUserHomeSelect("USER_SELECTED_CAM");
        }
    }


    /**
     * The store page reports whether it is on its last page, which needShowBottom uses for the
     * back key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreIsLastPageEvent(StoreIsLastPageEvent event) {
        if (isDestroyed()) {
            return;
        }
        if (event != null){
            mCanGoBack = event.isLastPage();
        }
    }

    /**
     * True on every tab but the store; on the store only once it reports the last page.
     */
    private boolean needShowBottom() {
        return vp_home.getCurrentItem() != 2 || mCanGoBack;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeChangeEvent(HomeChangeEvent event){
        onRefresh();
    }

    /**
     * Switching families goes through the presenter; on success notifyChangeHomeState calls
     * updateUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeFamilyChangeEvent(HomeFamilyChangeEvent event){
        homePresenter.changeCurrentHome(event.getHomeId());
    }

    /**
     * Only the onRefresh event type is handled; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        if (event.getEventType().equals("onRefresh")){
            onRefresh();
        }
    }

    /**
     * Interval between countdown ticks, in milliseconds.
     */
    private long delayMillis = 1000;

    /**
     * Message code for countdown ticks; TimerHandler checks the same literal value.
     */
    public int messageWhat = 8888;
    /**
     * Zero stops the countdown and hides the dialog; a positive value either starts the ticks or,
     * if they are already running, only resets the remaining count; a negative value does nothing.
     */
    private void doCountdownTime(long time){
        if (time==0){
            hideLoadingDialog();
            isCountDown = false;
            mCountDownTime = 0;
            mTimerHandler.removeMessages(messageWhat);
        }else {
            // The first tick fires after delayMillis; with time 10 the dialog closes after about
            // ten seconds.
            if (!isCountDown&&time>0){
                mCountDownTime = (int) time;
                isCountDown = true;
                Message message = mTimerHandler.obtainMessage();
                message.what = messageWhat;
                mTimerHandler.sendMessageDelayed(message,delayMillis);
            }else if (!isCountDown&&time==0){
                isCountDown = false;
                mCountDownTime = 0;
                mTimerHandler.removeMessages(messageWhat);
            }else if (isCountDown&&time>0){
                mCountDownTime = (int) time;
            }
        }

    }



    /**
     * Called after the location permission request succeeds, so weather can load without waiting
     * for the next resume.
     */
    @Override
    public void permissionsGranted() {
        DorbevoLog.e("-----------homeActivity 授权成功");
        getLocation();
    }

    @Override
    public void cancelPermission() {
        DorbevoLog.e("-----------homeActivity 取消授权");
    }

    /**
     * A denial sets the same flag as the dialog's cancel button, so the app stops asking.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        GlobalPrefs.getPreferences(TeckinApplication.mCtx).putBoolean("not_first_time_download",true);
    }

    /**
     * Group changes refresh the home only when the event says something changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupManageEvent(GroupManageEvent changeEvent) {
        if (changeEvent.isChange()) {
            onRefresh();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Every page change is posted on the default bus as a HomePositionEvent before the bottom bar
     * is updated.
     */
    @Override
    public void onPageSelected(int i) {
        LogUtil.e("------>>> onPageSelected "+i);
        EventBus.getDefault().post(new HomePositionEvent(i));
        setSelected(i);
    }

    /**
     * Highlights the icon and text for the given page and resets the other three; an index outside
     * 0 to 3 leaves the bar as it is.
     */
    private void setSelected(int i) {
        switch (i) {
            case 0:
                iv_bottom_home.setSelected(true);
                iv_bottom_cam.setSelected(false);
                iv_bottom_store.setSelected(false);
                iv_bottom_mine.setSelected(false);
                tv_bottom_home.setTextColor(getResources().getColor(R.color.theme_home_bottom_selected_text));
                tv_bottom_cam.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                tv_bottom_mine.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                tv_bottom_store.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                break;
            case 1:
                iv_bottom_home.setSelected(false);
                iv_bottom_cam.setSelected(true);
                iv_bottom_store.setSelected(false);
                iv_bottom_mine.setSelected(false);
                tv_bottom_home.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                tv_bottom_cam.setTextColor(getResources().getColor(R.color.theme_home_bottom_selected_text));
                tv_bottom_mine.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                tv_bottom_store.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                break;
            case 2:
                iv_bottom_home.setSelected(false);
                iv_bottom_cam.setSelected(false);
                iv_bottom_store.setSelected(true);
                iv_bottom_mine.setSelected(false);
                tv_bottom_home.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                tv_bottom_cam.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                tv_bottom_mine.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                tv_bottom_store.setTextColor(getResources().getColor(R.color.theme_home_bottom_selected_text));
                break;
            case 3:
                iv_bottom_home.setSelected(false);
                iv_bottom_cam.setSelected(false);
                iv_bottom_store.setSelected(false);
                iv_bottom_mine.setSelected(true);
                tv_bottom_home.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                tv_bottom_cam.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                tv_bottom_mine.setTextColor(getResources().getColor(R.color.theme_home_bottom_selected_text));
                tv_bottom_store.setTextColor(getResources().getColor(R.color.theme_home_bottom_text));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Passes each result on to every attached fragment, so the pages receive results from
     * activities started on their behalf.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Adds the number of cached device entries and the source of the tap as string parameters to
     * the named event.
     */
    private void ipcConnReport(String eventName, String key){
        Bundle params = new Bundle();
        params.putString("已绑定IPC数量", Integer.toString(DeviceInfoCache.getInstance().getAllDeviceInfo().size()));
        params.putString("来路", key);
        FirebaseAnalyticsUtils.getInstance().reportWithParas(eventName,params);
    }

    /**
     * These device, group and home-list notifications of the view interface are left empty, so
     * they have no effect in this activity.
     */
    @Override
    public void notifyControlDeviceState(String s, String s1) {

    }

    @Override
    public void notifyControlDeviceSuccess(String s) {

    }

    @Override
    public void notifyControlGroupState(String s) {

    }

    @Override
    public void notifyDeviceDpUpdate(String s, String s1) {

    }

    @Override
    public void notifyGroupDpUpdate(long l, String s) {

    }

    @Override
    public void notifyLoadDeviceSuccess(String s, DeviceBean deviceBean) {

    }

    @Override
    public void notifyLoadGroupSuccess(long l, GroupBean groupBean) {

    }

    @Override
    public void notifyLoadHomeListSuccess(String s, List<HomeBean> list) {

    }


    /**
     * Static and holding a weak reference, so pending ticks do not keep a finished activity in
     * memory; every tick lowers the count and either hides the dialog or schedules the next tick.
     */
    public static class TimerHandler extends Handler {
        WeakReference<HomeActivity> weakReference;

        public TimerHandler(HomeActivity homeActivity) {
            weakReference = new WeakReference<>(homeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Ignores other message codes and ticks that arrive after the activity has been
            // collected.
            if (msg.what == 8888 && weakReference.get()!=null ){

                weakReference.get().mCountDownTime = weakReference.get().mCountDownTime-1;
                // At zero the flag is cleared before hiding, so a later doCountdownTime with a
                // positive time can start a new chain.
                if (weakReference.get().mCountDownTime<=0){
                    weakReference.get().isCountDown = false;
                    weakReference.get().mTimerHandler.removeMessages(weakReference.get().messageWhat);
                    weakReference.get().hideLoadingDialog();
                }else {
                    // A fresh message is needed for each tick, because the one being handled is
                    // recycled after handleMessage returns.
                    Message message = Message.obtain();
                    message.what = weakReference.get().messageWhat;
                    LogUtil.e("------>mCountDownTime "+weakReference.get().mCountDownTime+" delayMillis "+weakReference.get().delayMillis);
                    weakReference.get().mTimerHandler.sendMessageDelayed(message,weakReference.get().delayMillis);
                }

            }
        }

    }
}
