/*
 * Base activity for the app's screens. It keeps the signed-in user's uid, token and account in
 * fields, owns the loading, share-invitation and low-battery dialogs, runs the permission flow,
 * and reports screen loads and taps to Firebase Analytics. onCreate loads the user fields, creates
 * the presenter and registers the share-data and network receivers, which stay registered until
 * onDestroy. onResume registers the push and force-logout receivers and onPause removes them, so
 * only the foreground screen reacts to pushes or forced logout. Subclasses customise behaviour by
 * overriding empty hooks such as permissionsGranted, doOnNetworkChanged, showPushActiveMessage or
 * getStatusBarMode. Tap tracking catches each ACTION_DOWN, builds a path string for the touched
 * view by walking the window's view tree, and matches that string against a map and a fixed list
 * of paths.
 */
package com.lp.teckin.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.lp.network.base.bean.PushCode;
import com.lp.network.base.bean.StateCode;
import com.lp.teckin.R;
import com.lp.teckin.account.activity.SignInAndUpActivity;
import com.lp.teckin.account.activity.SplashActivity;
import com.lp.teckin.base.presenter.BaseActivityPresenterImpl;
import com.lp.teckin.base.presenter.IBaseActivityPresenter;
import com.lp.teckin.base.view.IBaseActivityView;
import com.lp.teckin.device.activity.AddDeviceSelectLinkageActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.message.activity.MessageActivity;
import com.lp.teckin.push.bean.PushActiveMessageExtras;
import com.lp.teckin.push.bean.PushBatteryMessageExtras;
import com.lp.teckin.push.bean.PushMessageBaseExtras;
import com.lp.teckin.push.bean.PushShareMessageExtras;
import com.lp.teckin.push.bean.PushUpdateMessageExtras;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.push.helper.DorbevoPushMsgHelper;
import com.lp.teckin.receiver.ForceLogoutBroadcastReceiver;
import com.lp.teckin.receiver.NetworkManagerReceiver;
import com.lp.teckin.receiver.UpdateShareDataReceiver;
import com.lp.teckin.scan.helper.ApHelper;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.NotificationUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.megabox.android.slide.SlideBackActivity;
import com.dorbevo.common.utils.json.GsonHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Also implements EasyPermissions.PermissionCallbacks, so EasyPermissions calls back into
 * onPermissionsGranted and onPermissionsDenied once onRequestPermissionsResult forwards the system
 * result.
 */
public class BaseActivity extends SlideBackActivity implements IBaseActivityView, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "BaseActivity";

    /**
     * Request code used when showRationaleAskAgainDialog opens the app-details settings screen.
     * onActivityResult matches it to call onReturnFromAppSettingActivity. A subclass that reuses
     * 16 for its own startActivityForResult would trigger that hook by mistake.
     */
    protected final static int DEFAULT_SETTINGS_REQ_CODE = 16;

    /**
     * Filled from GlobalPrefs by initGlobalData and reset to empty strings by unInitGlobalData.
     * setShortCut treats an empty uid or token as logged out even when the Tuya SDK reports a
     * login.
     */
    protected String mToken;
    protected String mUid;

    /**
     * Compared case-insensitively with the user_account field of each push message, and passed to
     * the presenter by changeDeviceUpgradeState.
     */
    protected String mUserAccount;

    /**
     * Created in onCreate. The null checks in recordVisitVideo and changeDeviceUpgradeState drop
     * any call made before that point.
     */
    private volatile IBaseActivityPresenter baseActivityPresenter;

    /**
     * Follows getIntent(). onCreate sets it, and onNewIntent refreshes it after setIntent, so
     * getCurrentIntent returns the newest launch intent.
     */
    private Intent mCurrentIntent;

    /**
     * Each receiver field is non-null only while that receiver is registered. The register methods
     * test for null so they do not register twice, and the unregister methods set the field back
     * to null.
     */
    private JPushBroadcastReceiver mJPushBroadcastReceiver;
    private UpdateShareDataReceiver mUpdateShareDataReceiver;
    private NetworkManagerReceiver mNetworkManagerReceiver;

    private AlertDialog mLoadingDialog;
    private AlertDialog mTransparentLoadingDialog;
    /**
     * False between onResume and onPause. While true, the loading dialogs are not shown and
     * tapping accept in the share dialog is ignored.
     */
    private volatile boolean isPause = false;
    /**
     * Set true in onCreate and false at the first onPause, so isFirstLaunch() is true only during
     * the first resume of this instance.
     */
    private volatile boolean isFirstLaunch;

    /**
     * Defaults to true. While false, registerForceLogoutBroadCast returns early and no
     * force-logout receiver is added in onResume.
     */
    private volatile boolean isCheckForceLogout = true;
    private ForceLogoutBroadcastReceiver mForceLogoutReceiver;

    /**
     * Publishes the "add_device" and "inbox" launcher shortcuts on API 25 and above; below that
     * the method does nothing. Both shortcuts always pass through SplashActivity first. What
     * follows depends on whether a session exists when the method runs, so it needs calling again
     * after login or logout to refresh the targets.
     */
    public void setShortCut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            ShortcutInfo shortcutInfoAdd;
            ShortcutInfo shortcutInfoInfo;
            // Logged-in means the Tuya user instance reports a login and both uid and token were
            // loaded. If any of the three is missing, the sign-in variants below are published
            // instead.
            if (TuyaHomeSdk.getUserInstance().isLogin() && !TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mToken)) {
                // With several intents, the last one is the screen that opens and the earlier ones
                // sit behind it on the back stack. Here the stack is Splash, then Home, then the
                // add-device linkage screen.
                shortcutInfoAdd = new ShortcutInfo.Builder(this, "add_device")
                        .setShortLabel(getResources().getString(R.string.add_device))
                        .setLongLabel(getResources().getString(R.string.add_device))
                        .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_add))
                        .setDisabledMessage(getResources().getString(R.string.desktop_add_device))
                        .setIntents(new Intent[]{
                                new Intent(this, SplashActivity.class).setAction(Intent.ACTION_VIEW),
                                new Intent(this, HomeActivity.class).setAction(Intent.ACTION_VIEW),
                                new Intent(this, AddDeviceSelectLinkageActivity.class).setAction(Intent.ACTION_VIEW)
                        })
                        .build();

                shortcutInfoInfo = new ShortcutInfo.Builder(this, "inbox")
                        .setShortLabel(getResources().getString(R.string.message_center))
                        .setLongLabel(getResources().getString(R.string.message_center))
                        .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_message))
                        .setDisabledMessage(getResources().getString(R.string.desktop_message))
                        .setIntents(new Intent[]{
                                new Intent(this, SplashActivity.class).setAction(Intent.ACTION_VIEW),
                                new Intent(this, HomeActivity.class).setAction(Intent.ACTION_VIEW),
                                new Intent(this, MessageActivity.class).setAction(Intent.ACTION_VIEW)
                        })
                        .build();

            } else {
                // Logged-out variant: both shortcuts keep their ids and labels but lead only to
                // Splash and then the sign-in screen, whatever the label says.
                shortcutInfoAdd = new ShortcutInfo.Builder(this, "add_device")
                        .setShortLabel(getResources().getString(R.string.add_device))
                        .setLongLabel(getResources().getString(R.string.add_device))
                        .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_add))
                        .setDisabledMessage(getResources().getString(R.string.desktop_add_device))
                        .setIntents(new Intent[]{
                                new Intent(this, SplashActivity.class).setAction(Intent.ACTION_VIEW),
                                new Intent(this, SignInAndUpActivity.class).setAction(Intent.ACTION_VIEW)
                        })
                        .build();

                shortcutInfoInfo = new ShortcutInfo.Builder(this, "inbox")
                        .setShortLabel(getResources().getString(R.string.message_center))
                        .setLongLabel(getResources().getString(R.string.message_center))
                        .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_message))
                        .setDisabledMessage(getResources().getString(R.string.desktop_message))
                        .setIntents(new Intent[]{
                                new Intent(this, SplashActivity.class).setAction(Intent.ACTION_VIEW),
                                new Intent(this, SignInAndUpActivity.class).setAction(Intent.ACTION_VIEW)
                        })
                        .build();
            }

            List<ShortcutInfo> infos = new ArrayList<>();
            infos.add(shortcutInfoAdd);
            infos.add(shortcutInfoInfo);
            // setDynamicShortcuts replaces the whole set of dynamic shortcuts. Because both
            // branches reuse the same two ids, a login change swaps the targets instead of adding
            // duplicates.
            if (shortcutManager != null) {
                shortcutManager.setDynamicShortcuts(infos);
            }
        }
    }

    /**
     * Only below API 23 (M): makes the status bar translucent and lets the decor view fit system
     * windows so content is not drawn under the bar. On API 23 and above it does nothing.
     */
    protected void setPreMVersionStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

    /**
     * Reloads uid, token and account from GlobalPrefs. If the application context is still null,
     * the fields keep their previous values, which are null on a fresh instance.
     */
    public void initGlobalData() {
        if (null != TeckinApplication.mCtx) {
            GlobalPrefs pref = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
            mUid = pref.getUid();
            mToken = pref.getToken();
            mUserAccount = pref.account();
        }
    }

    /**
     * Uses empty strings rather than null, so TextUtils.isEmpty checks and the case-insensitive
     * account match in checkCurrentAccount treat the user as absent.
     */
    public void unInitGlobalData() {
        mUid = "";
        mToken = "";
        mUserAccount = "";
    }

    /**
     * Order matters. super.onCreate comes first, then the instance joins ActivityStack, then the
     * presenter is created, then the user fields load, and only then are the receivers that may
     * call initGlobalData or unInitGlobalData registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A liveFlag of -1 sends the user back to SplashActivity. protectApp does not return from
        // onCreate, so the rest of the setup still runs, and onDestroy later undoes it when finish
        // completes.
        if (TeckinApplication.liveFlag == -1) {
            DorbevoLog.d("-->> BaseActivity onCreate liveFlag=" + TeckinApplication.liveFlag);
            protectApp();
        }

        // Paired with ActivityStack.remove in onDestroy; every created instance is tracked until
        // it is destroyed.
        ActivityStack.instance().add(this);

        mCurrentIntent = getIntent();
        isFirstLaunch = true;

        baseActivityPresenter = new BaseActivityPresenterImpl(this);

        initGlobalData();
        registerUpdateShareDataReceiver();
        registerNetworkManagerReceiver();

        // Runs last so the analytics load event is sent only after the user fields and receivers
        // are set up.
        onCreateReport();
    }

    /**
     * setIntent makes later getIntent calls return the new intent, and mCurrentIntent is refreshed
     * from it so both stay in step.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mCurrentIntent = getIntent();
    }

    /**
     * Clears isPause before registering receivers, so a push that arrives at once can already show
     * dialogs.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        registerJPushReceiver();
        // Registration depends on isCheckForceLogout at this moment; calling
        // setCheckForceLogout(false) after this point does not take effect until the next resume.
        registerForceLogoutBroadCast();
    }

    /**
     * Mirrors onResume: marks the screen paused, ends the first-launch state, drops the push and
     * force-logout receivers, hides the soft keyboard and dismisses any pending share invitation,
     * so invitations are not kept across pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        isFirstLaunch = false;
        unregisterJPushReceiver();
        unRegisterForceLogoutBroadCast();
        hideInputMethod();
        hideDorbevoShareDialog();
    }

    /**
     * Dismisses every dialog this class may own so none outlives the window, then unregisters the
     * receivers registered in onCreate and removes the instance from ActivityStack.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        hideTransparentLoadingDialog();
        hideCheckLocationEnableDialog();
        hideDorbevoShareDialog();
        hideLowBatteryDialog();
        unRegisterUpdateShareDataReceiver();
        unRegisterNetworkManagerReceiver();
        ActivityStack.instance().remove(this);
    }

    /**
     * Only DEFAULT_SETTINGS_REQ_CODE is handled here; other request codes are left to subclass
     * overrides.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == DEFAULT_SETTINGS_REQ_CODE) {
            onReturnFromAppSettingActivity();
        }
    }

    protected void releaseRes() {

    }

    /**
     * Skipped while paused. Any previous loading dialog is dismissed first, so at most one is
     * tracked in mLoadingDialog at a time.
     */
    @Override
    public void showLoadingDialog() {
        if (!isPause) {
            hideLoadingDialog();
            mLoadingDialog = DialogUtil.showLoadingDialog(this);
        }

    }
    /**
     * Same rules as showLoadingDialog, but for the transparent variant, which is tracked
     * separately in mTransparentLoadingDialog.
     */
    public void showTransparentLoadingDialog() {
        if (!isPause) {
            hideTransparentLoadingDialog();
            mTransparentLoadingDialog = DialogUtil.showTransparentLoadingDialog(this);
        }
    }

    /**
     * CLEAR_TOP removes any activities above an existing SplashActivity in the task, and finish
     * closes this screen.
     */
    public void protectApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Safe to call repeatedly: it dismisses only when a dialog exists and is showing. The
     * reference is kept, and the next show call replaces it.
     */
    @Override
    public void hideLoadingDialog() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Shows a success toast and broadcasts BROADCAST.KEY.UPDATE.CAMERA through NotificationUtil,
     * the same action sendUpdateCameraBroadcast sends.
     */
    @Override
    public void notifyHandleShareDeviceSuccess() {
        ToastUtil.showToast(this, R.string.success);
        Intent intent = new Intent("BROADCAST.KEY.UPDATE.CAMERA");
        NotificationUtil.sendBroadcast(TeckinApplication.mCtx, intent);
    }

    /**
     * Turns a failure code from the share request into a toast. It returns early once the activity
     * is destroyed, so no toast is built for a dead window.
     */
    @Override
    public void notifyHandleShareDeviceFailed(int code) {
        if (isDestroyed()) {
            return;
        }

        // DEVICE_UNBINED and UUID_NOT_EXISTED share one message. The bond case uses a long toast,
        // and any code not listed falls through to the generic fail text.
        if (code == StateCode.DEVICE_UNBINED.code || code ==
                StateCode.UUID_NOT_EXISTED.code) {
            ToastUtil.showToast(this, R.string.api_code_1109);
        } else if (code == StateCode.SHARE_ACCOUNT_BOND_BY_DEVICE.code) {
            ToastUtil.showLongToast(this, R.string.share_send_invitation_wait);
        } else if (code == StateCode.SHARING_MORE_TWO_PERSON.code) {//"分享设备超过两人"
            ToastUtil.showToast(this, TeckinApplication.get().getString(R.string.share_device_count_over));
        } else { // 其它错误
            ToastUtil.showToast(this, TeckinApplication.get().getString(R.string.fail));
        }
    }

    /**
     * Lets subclasses tell the first resume after onCreate from a later return to the screen.
     */
    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public void sendUpdateCameraBroadcast() {
        Intent intent = new Intent("BROADCAST.KEY.UPDATE.CAMERA");
        NotificationUtil.sendBroadcast(TeckinApplication.mCtx, intent);
    }

    /**
     * Same idempotent dismissal rule as hideLoadingDialog, applied to the transparent dialog.
     */
    public void hideTransparentLoadingDialog() {
        if (null != mTransparentLoadingDialog && mTransparentLoadingDialog.isShowing()) {
            mTransparentLoadingDialog.dismiss();
        }
    }

    /**
     * Like showLoadingDialog(), but also sets whether a touch outside dismisses the dialog. The
     * flag is applied after DialogUtil has already shown it.
     */
    @Override
    public void showLoadingDialog(boolean cancelable) {
        if (!isPause) {
            hideLoadingDialog();
            mLoadingDialog = DialogUtil.showLoadingDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * Transparent counterpart of showLoadingDialog(boolean); it is skipped while paused.
     */
    public void showTransparentLoadingDialog(boolean cancelable) {
        if (!isPause) {
            hideTransparentLoadingDialog();
            mTransparentLoadingDialog = DialogUtil.showTransparentLoadingDialog(this);
            mTransparentLoadingDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * If every permission is already held, permissionsGranted runs at once with no system prompt.
     * Otherwise EasyPermissions asks with request code 100, and the result comes back through
     * onRequestPermissionsResult.
     */
    public void requestPermissions(String[] perms) {
        if (EasyPermissions.hasPermissions(this, perms)) {
            DorbevoLog.e("-----------homeActivity 无权限  permissionsGranted");
            permissionsGranted();
        } else {
            DorbevoLog.e("-----------homeActivity 无权限  系统弹窗EasyPermission");
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permissions_required), 100, perms);
        }
    }

    /**
     * Same flow as requestPermissions, with the same request code 100, but the rationale uses the
     * EasyPermissionsDialogStyle theme through a PermissionRequest builder.
     */
    protected void requestPermission(String[] perms) {
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsGranted();
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, 100, perms)
                            .setRationale(R.string.permissions_required)
                            .setTheme(R.style.EasyPermissionsDialogStyle)
                            .build());
        }
    }

    /**
     * Hook for subclasses. It runs when the permissions are already held at request time, or after
     * a result in which every requested permission was granted.
     */
    public void permissionsGranted() {

    }

    /**
     * Returns true as soon as one argument is null, and false when none are null or when called
     * with no arguments.
     */
    public boolean checkNull(Object... args) {
        for (Object arg : args) {
            if (null == arg) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the media scanner to index an existing file so galleries can see it. An empty path or a
     * missing file returns quietly, and any exception from building or sending the broadcast is
     * swallowed.
     */
    public void sendRefreshPicture(final String cameraFilePath) {
        if (TextUtils.isEmpty(cameraFilePath) || !new File(cameraFilePath).exists()) {
            return;
        }
        try {
            Uri uri = Uri.fromFile(new File(cameraFilePath));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            TeckinApplication.mCtx.sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Hook for subclasses. Both rationale dialogs call it when the user taps cancel.
     */
    public void cancelPermission() {

    }
    /**
     * 申请permission成功时的回调函数
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // mRequestPermissionSize is the length of the latest system request, so permissionsGranted
        // fires only when the granted list covers every permission asked. For example, 2 asked and
        // 1 granted does not fire it; the denied one goes to onPermissionsDenied instead.
        if (mRequestPermissionSize == perms.size()) {
            permissionsGranted();
        }
    }

    /**
     * Only one location-prompt dialog is kept. Showing a new one dismisses the old one first, and
     * hideCheckLocationEnableDialog clears the reference.
     */
    private AlertDialog mCheckLocationEnableDialog = null;

    /**
     * The right button opens the system location source settings. The left (cancel) button stores
     * not_first_time_download as true in GlobalPrefs and does nothing else.
     */
    public void showCheckLocationEnableDialog(String message) {
        hideCheckLocationEnableDialog();
        mCheckLocationEnableDialog = DialogUtil.showConfirmWithSubMsgDialog(this, getString(R.string.dialog_tip_title), message, R.string.cancel, R.string.settings, new DialogUtil.OnClickConfirmButtonListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void onClickLeft() {
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).putBoolean("not_first_time_download", true);
            }
        });
    }

    /**
     * Dismisses the dialog and nulls it, so calling this again is harmless.
     */
    public void hideCheckLocationEnableDialog() {
        if (mCheckLocationEnableDialog != null) {
            mCheckLocationEnableDialog.dismiss();
            mCheckLocationEnableDialog = null;
        }
    }

    /**
     * Forwards to the presenter with the caller's uid and token, not the fields. Calls made before
     * onCreate are dropped.
     */
    public void recordVisitVideo(String uid, String token, long startTime, long endTime) {
        if (baseActivityPresenter != null) {
            baseActivityPresenter.recordVisitVideo(uid, token, startTime, endTime);
        }
    }

    /**
     * Written in onRequestPermissionsResult before EasyPermissions dispatches the callbacks, so
     * onPermissionsGranted always compares against the request being answered.
     */
    private int mRequestPermissionSize;

    /**
     * 申请permission失败后的回调函数
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If any denied permission is marked "don't ask again", a plain re-request would be
        // refused silently, so the user is sent to app settings. Otherwise a dialog offers to
        // request the same permissions again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showRationaleAskAgainDialog();
            LogUtil.e("--------->>> showRationaleAskAgainDialog() ");
        } else {
            showRationaleAskDialog(requestCode, perms);
            LogUtil.e("--------->>> showRationaleAskDialog( requestCode )  perms " + requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must run before EasyPermissions.onRequestPermissionsResult, which synchronously calls
        // onPermissionsGranted and that method reads this size. A null array counts as 0.
        mRequestPermissionSize = permissions != null ? permissions.length : 0;
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * For subclasses to call before setting the content view: it locks portrait, lets the layout
     * extend under the status bar while staying stable, and then makes the bar transparent.
     */
    protected void beforeSetContent() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setTransparentForWindow(this);
    }

    /**
     * Subclasses override this to pick a style in setupStatusBar. The recognised values are 1, 3
     * and 4; any other value uses the colorPrimary style.
     */
    public int getStatusBarMode() {
        return 1;
    }

    /**
     * Mode 1 gives dark icons on the background colour where the device supports dark status-bar
     * fonts; otherwise ImmersionBar's dark-font call is given 0.2f as a fallback. Mode 3 gives
     * light icons on theme_red, mode 4 a transparent bar with no fitting, and anything else light
     * icons on colorPrimary.
     */
    public void setupStatusBar() {
        if (getStatusBarMode() == 1) {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.background)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .fitsSystemWindows(true)
                        .init();
            }
        } else if (getStatusBarMode() == 3) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.theme_red)
                    .init();
        } else if(getStatusBarMode() == 4){
            ImmersionBar.with(this)
                    .transparentBar()
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorPrimary)
                    .init();
        }
    }

    /**
     * From API 21 it sets the status bar colour to transparent; on API 19–20 it falls back to the
     * translucent-status flag. Below 19 nothing changes.
     */
    public void setTransparentForWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Right button opens this app's details settings page with DEFAULT_SETTINGS_REQ_CODE, so
     * returning lands in onReturnFromAppSettingActivity. Left button calls cancelPermission. The
     * false argument is passed to DialogUtil as given.
     */
    public void showRationaleAskAgainDialog() {
        // 用户拒绝了权限，还点击了不再提醒。
        DialogUtil.showConfirmDialog(this, getResources().getString(R.string.permission_required_again), R.string.cancel, R.string.settings, false, new DialogUtil.OnClickConfirmButtonListener() {
            @Override
            public void onClickRight() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
            }

            @Override
            public void onClickLeft() {
                LogUtil.e("------>>showRationaleAskAgainDialog cancel");
                cancelPermission();
            }
        });
    }

    /**
     * An empty list returns with no dialog. Otherwise the right button asks the system again for
     * the same permissions under the original request code, which goes back through
     * onRequestPermissionsResult.
     */
    public void showRationaleAskDialog(final int requestCode, final List<String> perms) {

        if(perms.size() == 0) return;
        // 用户拒绝权限请求，但没有点击“不再提醒”。
        DialogUtil.showConfirmDialog(this, getResources().getString(R.string.permissions_required), R.string.cancel, R.string.settings, false, new DialogUtil.OnClickConfirmButtonListener() {
            @Override
            public void onClickRight() {
                // Below API 23 runtime permissions do not exist, so the retry button does nothing
                // there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                ActivityCompat.requestPermissions(BaseActivity.this, perms.toArray(new String[perms.size()]), requestCode);
            }

            @Override
            public void onClickLeft() {
                LogUtil.e("------>>showRationaleAskDialog cancel");
                cancelPermission();
            }
        });
    }

    /**
     * Hook for subclasses. It runs on every return from the settings screen opened by
     * showRationaleAskAgainDialog, whatever the user changed.
     */
    public void onReturnFromAppSettingActivity() {
    }

    /**
     * Returns the intent as of the latest onCreate or onNewIntent.
     */
    public Intent getCurrentIntent() {
        return mCurrentIntent;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Inner receiver for push messages relayed as local broadcasts with the action
     * BROADCAST_KEY_RECEIVE_JG_PUSH. It is registered only while the activity is resumed.
     */
    class JPushBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("------->>> JPushBroadcastReceiver onReceive ");
            convertJPushCustomMessage(intent);
        }

        /**
         * The payload is a JSON string in a Bundle stored under INTENT_KEY_RECEIVE_JG_PUSH. A
         * missing intent or bundle is ignored, and messages for another account are dropped before
         * the code is read.
         */
        private void convertJPushCustomMessage(Intent intent) {
            if (null != intent) {
                Bundle extrasBundle = intent.getBundleExtra("INTENT_KEY_RECEIVE_JG_PUSH");
                if (null != extrasBundle) {
                    String msgContent = extrasBundle.getString(DorbevoPushMsgHelper.DORBEVO_PUSH_MSG_EXTRA);
                    // Messages addressed to another account, or with no account at all, are
                    // dropped here, so a shared device never reacts to a push for someone else.
                    if (!checkCurrentAccount(msgContent)) {
                        return;
                    }

                    try {
                        int msgCode = DorbevoPushMsgHelper.getJPushMsgGode(msgContent);
                        // Routes by push code: the four share codes go to the share handler, the
                        // three update codes update the upgrade state, the active code and the
                        // low-battery code each get their own handler, and any other code is
                        // ignored.
                        if (msgCode == PushCode.PUSH_SHARE_MSG_TO_SHARER.code
                                || msgCode == PushCode.PUSH_SHARE_STATUS_TO_OWNER.code
                                || msgCode == PushCode.OWNER_REMOVE_SHARE_NOTIFY_SHARER.code
                                || msgCode == PushCode.SHARER_REMOVER_SHARE_NOTIFY_OWNER.code) {
                            PushShareMessageExtras messageExtras = GsonHelper.convertJson(msgContent, PushShareMessageExtras.class);
                            showDorbevoShareMessage(messageExtras);
                        } else if (msgCode == PushCode.DEVICE_UPDATE_START.code
                                || msgCode == PushCode.DEVICE_UPDATE_SUCCESS.code
                                || msgCode == PushCode.DEVICE_UPDATE_FAILED.code) {
                            PushUpdateMessageExtras messageExtras = GsonHelper.convertJson(msgContent, PushUpdateMessageExtras.class);
                            if (messageExtras != null && !TextUtils.isEmpty(messageExtras.getUuid())) {
                                // Type 1 is passed on for every update push. isUpdating is 1 only
                                // for DEVICE_UPDATE_START; success and failure both send 0.
                                // Without a uuid nothing is sent.
                                changeDeviceUpgradeState(messageExtras.getUuid(), 1, msgCode == PushCode.DEVICE_UPDATE_START.code ? 1 : 0);
                            }
                        } else if (msgCode == PushCode.USER_OTHER_PLACE_UPDAET.code) {
                            // 不做处理
                        } else if (msgCode == PushCode.PUSH_ACTIVE.code) {
                            PushActiveMessageExtras messageExtras = GsonHelper.convertJson(msgContent, PushActiveMessageExtras.class);
                            showPushActiveMessage(messageExtras);
                        } else if (msgCode == PushCode.PUSH_LOW_BATTERY.code) {
                            PushBatteryMessageExtras messageExtras = GsonHelper.convertJson(msgContent, PushBatteryMessageExtras.class);
                            // The name is preferred and the uuid is the fallback. If parsing
                            // returned null, the dialog is still shown, with an empty name in the
                            // formatted text.
                            String deviceName = "";
                            if(messageExtras != null) {
                                deviceName = (!TextUtils.isEmpty(messageExtras.getName()) ? messageExtras.getName() : messageExtras.getUuid());
                            }
                            showLowBatteryDialog(deviceName);
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or dispatching is printed and the message is
                        // dropped, so a malformed push cannot crash the receiver.
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * True only when the parsed payload has a non-empty user_account equal to mUserAccount,
         * ignoring case. It is false after logout, because unInitGlobalData sets the account to an
         * empty string, which never matches a non-empty value.
         */
        private boolean checkCurrentAccount(String msg) {
            PushMessageBaseExtras baseExtras = GsonHelper.convertJson(msg, PushMessageBaseExtras.class);
            if (baseExtras != null && !TextUtils.isEmpty(baseExtras.getUser_account())
                    && baseExtras.getUser_account().equalsIgnoreCase(mUserAccount)) {
                return true;
            }
            return false;
        }

    }

    /**
     * Hook for subclasses to present a PUSH_ACTIVE message. The argument may be null if the JSON
     * could not be parsed.
     */
    public void showPushActiveMessage(PushActiveMessageExtras messageExtras) {

    }

    /**
     * Idempotent: a second call while registered does nothing. The receiver goes on the local
     * broadcast channel of the application context, not of this activity.
     */
    public void registerJPushReceiver() {
        if (null == mJPushBroadcastReceiver) {
            mJPushBroadcastReceiver = new JPushBroadcastReceiver();
            NotificationUtil.registerLocalReceiver(TeckinApplication.mCtx, mJPushBroadcastReceiver,
                    new IntentFilter("BROADCAST_KEY_RECEIVE_JG_PUSH"));
        }
    }

    /**
     * Safe when already unregistered. Nulling the field lets the next onResume register a fresh
     * receiver.
     */
    public void unregisterJPushReceiver() {
        if (null != mJPushBroadcastReceiver) {
            NotificationUtil.unregisterLocalReceiver(TeckinApplication.mCtx, mJPushBroadcastReceiver);
            mJPushBroadcastReceiver = null;
        }
    }

    /**
     * Keeps the screen on only while this window is visible; clearKeepScreenLongLight removes the
     * flag again.
     */
    public void keepScreenLongLight() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void clearKeepScreenLongLight() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
     * onPause calls this.
     */
    protected void hideInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Asks to show the keyboard for the decor view. The request has no effect unless a view in the
     * window can take text input.
     */
    protected void showInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            inputMethodManager.showSoftInput(getWindow().getDecorView(), 0);
        }
    }

    /**
     * Adds the fullscreen window flag; nothing in this class removes it again.
     */
    protected void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Runs on every resource lookup. When the system font scale is not 1.0, the configuration is
     * reset to defaults, which sets fontScale back to 1.0, so text ignores the user's font-size
     * setting. setToDefaults resets every field of the configuration, not only the scale.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration displayConfig = new Configuration();
            displayConfig.setToDefaults();
            resources.updateConfiguration(displayConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Creates a new ApHelper for each call and passes the product id and listener through
     * unchanged.
     */
    public void switchApConnectonMode(int pid, ApHelper.APDirectListener apListener) {
        new ApHelper().switchApConnectMode(pid, apListener);
    }

    /**
     * A non-null bundle is returned as RESULT_OK under INTENT_KEY_DATA_PARAM. With null no result
     * is set here, so the caller gets whatever was set before, which is RESULT_CANCELED if nothing
     * was.
     */
    public void finishForResult(Bundle retParam) {
        if (null != retParam) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_DATA_PARAM", retParam);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Shows the views with VISIBLE or hides them with GONE, so hidden views also give up their
     * layout space. Null entries and an empty or null array are skipped.
     */
    public void displayViewAll(boolean display, View... viewArray) {
        if (null != viewArray && viewArray.length != 0) {
            for (View view : viewArray) {
                if (null != view) {
                    view.setVisibility(display ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Lives from onCreate to onDestroy, so background screens in the stack also reload or clear
     * their user fields when another screen signals a login or logout.
     */
    private void registerUpdateShareDataReceiver() {
        if (null == mUpdateShareDataReceiver) {
            mUpdateShareDataReceiver = new UpdateShareDataReceiver() {
                @Override
                public void onUpdateGlobalData(String action) {
                    // Actions are matched ignoring case. A login action reloads uid, token and
                    // account from preferences; a logout action blanks them.
                    if ("com.app.update_global_data_for_login".equalsIgnoreCase(action)) {
                        initGlobalData();
                    } else if ("com.app.update_global_data_for_logout".equalsIgnoreCase(action)) {
                        unInitGlobalData();
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.app.update_global_data_for_login");
            filter.addAction("com.app.update_global_data_for_logout");
            NotificationUtil.registerLocalReceiver(TeckinApplication.mCtx, mUpdateShareDataReceiver, filter);
        }
    }

    /**
     * Called from onDestroy; the null check makes a repeat call harmless.
     */
    private void unRegisterUpdateShareDataReceiver() {
        if (null != mUpdateShareDataReceiver) {
            NotificationUtil.unregisterLocalReceiver(TeckinApplication.mCtx, mUpdateShareDataReceiver);
            mUpdateShareDataReceiver = null;
        }
    }

    /**
     * Chooses a reaction by the code inside the payload, not by the code the dispatcher matched.
     * An invitation for the sharer opens an accept/ignore dialog. Owner status 3 or 2, owner
     * removal and sharer removal each show a formatted toast, and the status-3, owner-removal and
     * sharer-removal cases also send a broadcast.
     */
    private void showDorbevoShareMessage(PushShareMessageExtras messageExtras) {
        if (messageExtras != null) {
            String title = getString(R.string.dev_sharing);
            // The invitation text takes the inviting account and device name, and the sub-message
            // repeats the device name. The message id and share id are captured for the accept
            // call.
            if (messageExtras.getCode() == PushCode.PUSH_SHARE_MSG_TO_SHARER.code) {
                String message = String.format(getString(R.string.share_dialog_content), messageExtras.getAccount(), messageExtras.getDevice());
                String subMessage = String.format(getString(R.string.share_device_sub_message), messageExtras.getDevice());
                showDorbevoShareDialog(messageExtras.getMsg_id(), messageExtras.getShare_id(), title, message, subMessage);
            } else if (messageExtras.getCode() == PushCode.PUSH_SHARE_STATUS_TO_OWNER.code
                    && messageExtras.getStatus() == 3) { // 接受分享
                ToastUtil.showToast(this, String.format(getString(R.string.share_dialog_content_agree), messageExtras.getAccount(), messageExtras.getDevice()));
                sendReceiveShareAgreeBroadcast();
            } else if (messageExtras.getCode() == PushCode.PUSH_SHARE_STATUS_TO_OWNER.code
                    && messageExtras.getStatus() == 2) {// 拒绝
                ToastUtil.showToast(this, String.format(getString(R.string.share_dialog_content_reject), messageExtras.getAccount(), messageExtras.getDevice()));
            } else if (messageExtras.getCode() == PushCode.OWNER_REMOVE_SHARE_NOTIFY_SHARER.code) {
                ToastUtil.showToast(this, String.format(getString(R.string.share_dialog_content_cancel), messageExtras.getAccount(), messageExtras.getDevice()));
                sendRemoveCameraBroadcast();
            } else if (messageExtras.getCode() == PushCode.SHARER_REMOVER_SHARE_NOTIFY_OWNER.code) {
                ToastUtil.showToast(this, String.format(getString(R.string.share_dialog_content_remove), messageExtras.getAccount(), messageExtras.getDevice()));
                sendReceiveShareAgreeBroadcast();
            }

        }
    }

    /**
     * At most one invitation dialog is tracked; showing another, pausing or destroying the screen
     * dismisses it.
     */
    private AlertDialog mDorbevoShareDialog;

    /**
     * Accepting calls the presenter with accept=true. Ignoring does nothing and sends no reply.
     */
    private void showDorbevoShareDialog(final int msgId, final int shareId, String title, String message, String subMessage) {
        hideDorbevoShareDialog();

        mDorbevoShareDialog = DialogUtil.showConfirmWithSubMsgDialog(this, title, message,
                R.string.ignore, R.string.accept,
                new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        // If the screen was paused while the dialog stayed on screen, the accept
                        // tap is ignored and nothing is sent.
                        if (isPause) {
                            return;
                        }

                        baseActivityPresenter.handleDorbevoSharedDevice(msgId, shareId, true);
                    }

                    @Override
                    public void onClickLeft() {
                    }
                });
    }

    /**
     * Dismisses and clears the reference, so onPause and onDestroy can both call it safely.
     */
    private void hideDorbevoShareDialog() {
        if (mDorbevoShareDialog != null) {
            mDorbevoShareDialog.dismiss();
            mDorbevoShareDialog = null;
        }
    }

    /**
     * Sends the action BROADCAST.KEY.REMOVE.CAMERA, the same one sendRemoveCameraBroadcast sends,
     * through NotificationUtil on the application context.
     */
    private void sendReceiveShareAgreeBroadcast() {
        Intent intent = new Intent("BROADCAST.KEY.REMOVE.CAMERA");
        NotificationUtil.sendBroadcast(TeckinApplication.mCtx, intent);
    }

    private void sendRemoveCameraBroadcast() {
        Intent intent = new Intent("BROADCAST.KEY.REMOVE.CAMERA");
        NotificationUtil.sendBroadcast(TeckinApplication.mCtx, intent);
    }

    /**
     * The presenter also receives mUserAccount. Calls are dropped while the presenter is null.
     */
    public void changeDeviceUpgradeState(String uuid, int type, int isUpdating) {
        if (baseActivityPresenter != null) {
            baseActivityPresenter.changeDeviceUpgradeState(mUserAccount, uuid, type, isUpdating);
        }
    }

    private AlertDialog mLowBatteryDialog;

    /**
     * Replaces any open low-battery dialog with one for the given device. Its confirm button
     * dismisses it through hideLowBatteryDialog, which also clears the field.
     */
    private void showLowBatteryDialog(String deviceName) {
        hideLowBatteryDialog();

        mLowBatteryDialog = DialogUtil.showInformationDialog(
                this,
                getString(R.string.dorbevo_play_low_battery_title),
                String.format(getString(R.string.dorbevo_play_low_battery_content), deviceName),
                getString(R.string.confirm_upper_case),
                true,
                new DialogUtil.OnClickInformationDialogLisenter() {
                    @Override
                    public void onConfirmClick() {
                        hideLowBatteryDialog();
                    }
                });
    }

    private void hideLowBatteryDialog() {
        if (mLowBatteryDialog != null) {
            mLowBatteryDialog.dismiss();
            mLowBatteryDialog = null;
        }
    }

    /**
     * Maps the three network actions to the doOnNetwork hooks, passing on the Bundle given for
     * detected and operated events. The receiver stays registered from onCreate to onDestroy.
     */
    private void registerNetworkManagerReceiver() {
        if (null == mNetworkManagerReceiver) {
            mNetworkManagerReceiver = new NetworkManagerReceiver() {

                @Override
                public void onNetworkChanged() {
                    doOnNetworkChanged();
                }

                @Override
                public void onNetworkDetected(Bundle data) {
                    doOnNetworkDetected(data);
                }

                @Override
                public void onNetworkOperated(Bundle data) {
                    doOnNetworkOperated(data);
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.app.network_manager_on_changed");
            filter.addAction("com.app.network_manager_on_detected");
            filter.addAction("com.app.network_manager_on_operate");
            NotificationUtil.registerLocalReceiver(TeckinApplication.mCtx, mNetworkManagerReceiver, filter);
        }
    }

    private void unRegisterNetworkManagerReceiver() {
        if (null != mNetworkManagerReceiver) {
            NotificationUtil.unregisterLocalReceiver(TeckinApplication.mCtx, mNetworkManagerReceiver);
            mNetworkManagerReceiver = null;
        }
    }

    /**
     * Empty hooks; subclasses override them to react to network events relayed by
     * mNetworkManagerReceiver.
     */
    public void doOnNetworkChanged() {

    }

    public void doOnNetworkDetected(Bundle data) {

    }

    public void doOnNetworkOperated(Bundle data) {

    }


    /**
     * Inner receiver for device connection events. The caller enables it with
     * registerDeviceCmdReceiver.
     */
    class DeviceCmdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }

            String action = intent.getAction();
            // The device id travels in the UUID extra. A missing action or id ends handling right
            // after the log line.
            String deviceId = intent.getStringExtra("UUID");
            DorbevoLog.d("-->> DeviceCmdReceiver onReceive B action=" + action + " deviceId=" + deviceId);
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(deviceId)) {
                return;
            }

            // CONNECT_CREATE and CONNECT_BROKE are matched ignoring case and go to the connect and
            // disconnect hooks with the device id.
            if ("CONNECT_CREATE".equalsIgnoreCase(action)) {
                onReceiveDeviceCmdConnect(deviceId);
            } else if ("CONNECT_BROKE".equalsIgnoreCase(action)) {
                onReceiveDeviceCmdDisconnect(deviceId);
            }
        }
    }

    private DeviceCmdReceiver mDeviceCmdReceiver;

    /**
     * Opt-in: nothing in this class calls it. Each call creates and registers a new receiver and
     * stores only the latest one in the field, so callers should pair one call with
     * unregisterDeviceCmdReceiver.
     */
    public void registerDeviceCmdReceiver() {
        mDeviceCmdReceiver = new DeviceCmdReceiver();
        IntentFilter deviceCmdIntentFilter = new IntentFilter();
        deviceCmdIntentFilter.addAction("CONNECT_CREATE");
        deviceCmdIntentFilter.addAction("CONNECT_BROKE");
        NotificationUtil.registerLocalReceiver(TeckinApplication.mCtx, mDeviceCmdReceiver, deviceCmdIntentFilter);
    }

    /**
     * Unregisters the receiver registered last and nulls the field.
     */
    public void unregisterDeviceCmdReceiver() {
        if (mDeviceCmdReceiver != null) {
            NotificationUtil.unregisterLocalReceiver(TeckinApplication.mCtx, mDeviceCmdReceiver);
            mDeviceCmdReceiver = null;
        }
    }

    /**
     * Hooks for subclasses that registered the device command receiver; they receive the non-empty
     * device id.
     */
    public void onReceiveDeviceCmdConnect(String deviceId) {

    }

    public void onReceiveDeviceCmdDisconnect(String deviceId) {

    }

    /**
     * Set this before onResume so it applies to that resume; setting it to false does not remove a
     * receiver that is already registered.
     */
    public void setCheckForceLogout(boolean checkForceLogout) {
        isCheckForceLogout = checkForceLogout;
    }

    /**
     * Listens for three actions: the danale force logout, the token expiry and the account move. A
     * new ForceLogoutBroadcastReceiver is bound to this activity on each resume.
     */
    private void registerForceLogoutBroadCast() {
        if (!isCheckForceLogout) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.danale.video.force_logout");
        filter.addAction("com.dorbevo.token_expire");
        filter.addAction("com.dorbevo.account_move");

        mForceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        // The callback passed in is empty, so this class adds nothing to what
        // ForceLogoutBroadcastReceiver does with the broadcast.
        mForceLogoutReceiver.setCallback(new ForceLogoutBroadcastReceiver.ForceLogoutCallback() {
            @Override
            public void onReceive(Intent intent) {
            }
        });
        NotificationUtil.registerLocalReceiver(TeckinApplication.mCtx, mForceLogoutReceiver, filter);
    }

    /**
     * dismissAllDialog runs before the receiver is unregistered and dropped, so dialogs it opened
     * do not stay on screen after the pause.
     */
    private void unRegisterForceLogoutBroadCast() {
        if (null != mForceLogoutReceiver) {
            mForceLogoutReceiver.dismissAllDialog();
            NotificationUtil.unregisterLocalReceiver(TeckinApplication.mCtx, mForceLogoutReceiver);
            mForceLogoutReceiver = null;
        }
    }

    //-------------------------复写dispatchTouchEvent方法，为了统计点击事件----------------------------

    private View rootView;  // rootView对象
    /**
     * rootView and rootViewTree are set in onAttachedToWindow. Until then rootView is null,
     * isInView fails and no tap is reported.
     */
    private String rootViewTree;  // Activity 的类名

    /**
     * Captures the decor view as the root of the tap search, and the activity's simple class name
     * as the first segment of every view path.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        rootView = getWindow().getDecorView();
        rootViewTree = getClass().getSimpleName();
    }

    /**
     * Only ACTION_DOWN is inspected. A matched path is first reported by name through the
     * clickReportHashMap lookup, then checked against the hard-coded paths. The event always goes
     * on to super, so tracking never changes touch handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ViewPath findView = findClickView(ev);
            if (findView != null) {
                if (TeckinApplication.clickReportHashMap != null
                        && TeckinApplication.clickReportHashMap.containsKey(findView.viewTree)) {
                    String reportEventName = TeckinApplication.clickReportHashMap.get(findView.viewTree);
                    FirebaseAnalyticsUtils.getInstance().report(reportEventName);
                }
                viewWithParasReport(findView.viewTree);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts each search from a fresh ViewPath whose tree string is the activity name; the root
     * view itself gets child index 0.
     */
    private ViewPath findClickView(MotionEvent event) {
        ViewPath vPath = null;
        vPath = new ViewPath(rootView, rootViewTree);
        ViewPath targetPath = searchClickView(vPath, event, 0);
        return targetPath;
    }

    /**
     * Depth-first search for the deepest visible view under the touch point. One ViewPath instance
     * is mutated throughout, so its view, level and viewTree carry over between sibling attempts
     * and are not restored when a branch fails.
     */
    private ViewPath searchClickView(ViewPath vPath, MotionEvent event, int idx) {
        ViewPath targetPath = null;
        View view = vPath.view;
        if (isInView(view, event)) {  // 只查找当前包含点击坐标的View
            // Level counts the views on the hit path. At level 2, a view that is not a
            // LinearLayout raises filterLevelCount, and a segment is appended only while level is
            // above filterLevelCount.
            vPath.level++;
            if (2 == vPath.level) {
                if (!"LinearLayout".equals(view.getClass().getSimpleName())) {
                    vPath.filterLevelCount++;
                }
            }
            if (vPath.level > vPath.filterLevelCount) {  // 到达过滤层级
                // Each segment is the view's simple class name plus its index among its parent's
                // children, e.g. FButton[2] for the third child. Renaming a layout class or
                // reordering children changes the path, and the string matches in
                // viewWithParasReport then silently stop firing.
                vPath.viewTree += "." + view.getClass().getSimpleName() + "[" + idx + "]";
            }

            if ((view instanceof ViewGroup)) {
                // Lists return null so their rows are never reported. The parent loop then tries
                // the next sibling under the point.
                if (view instanceof AbsListView) {  // 列表控件不统计
                    return targetPath;
                }
                ViewGroup vGroup = (ViewGroup) view;
                // An empty ViewGroup under the touch point counts as the target, just like a leaf
                // view.
                if (vGroup.getChildCount() == 0) {  // 当前父控件没有子view
                    targetPath = vPath;
                } else {
                    // Children are tried from last to first because later children draw on top, so
                    // the topmost view under the finger wins.
                    for (int i = vGroup.getChildCount() - 1; i >= 0; i--) {  // 倒序遍历子view
                        vPath.view = vGroup.getChildAt(i);
                        targetPath = searchClickView(vPath, event, i);
                        if (targetPath != null) {
                            return targetPath;
                        }
                    }
                }
            } else {
                targetPath = vPath;
            }
        }
        return targetPath;
    }

    /**
     * 判断View和MotionEvent的坐标逻辑
     */
    private boolean isInView(View view, MotionEvent event) {
        boolean in = false;
        if (null != view && view.getVisibility() == View.VISIBLE) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            int[] location = new int[2];
            view.getLocationOnScreen(location);  // 获取绝对坐标
            int left = location[0];
            int top = location[1];
            int width = view.getWidth();
            int height = view.getHeight();
            // Bounds are strict on all sides: for a view at left 100 with width 50, x values 101
            // to 149 count as inside, but 100 and 150 do not. Raw screen coordinates are compared
            // with getLocationOnScreen.
            if (x > left && x < (left + width) && y > top && y < (top + height)) {
                in = true;
            }
        }
        return in;
    }

    /**
     * Runs from onCreate with the subclass's fully qualified name. A name found in
     * activityReportHashMap sends its mapped event. A few named screens also send events with
     * parameters read from preferences.
     */
    private void onCreateReport() {
        String activityName = this.getClass().getName();
        // If the map is not loaded, the method returns before the name-specific reports, so those
        // are skipped too.
        if (TeckinApplication.activityReportHashMap == null) {
            return;
        }
        if (TeckinApplication.activityReportHashMap.containsKey(activityName)) {
            String reportEventName = TeckinApplication.activityReportHashMap.get(activityName);
            FirebaseAnalyticsUtils.getInstance().report(reportEventName);
        }
        // The event sent depends on the non_ipc_add_device_type preference, matched against fixed
        // strings. Any other value, including the empty default, sends nothing.
        if ("com.lp.teckin.scan.activity.AddDeviceActivity".equals(activityName)) { // 电工、照明连接页面-页面加载
            String lightType = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("non_ipc_add_device_type", "");
            if ("电工".equals(lightType)) {
                typeAndModelReport("电工连接页_页面加载", false);
            } else if ("照明".equals(lightType)) {
                typeAndModelReport("照明连接页_页面加载", false);
            }
        }
        // Which event fires depends on the screen that opened the Wi-Fi password page, stored
        // under jump_input_wifi_psd_act_method. AddDeviceActivity leads to the type-and-model
        // report and AddCameraActivity to the product-type report.
        if ("com.lp.teckin.scan.activity.InputWiFiPsdActivity".equals(activityName)) {
            String method = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("jump_input_wifi_psd_act_method", "");
            if ("AddDeviceActivity".equals(method)) { // 非IPC_连接WIFI页_加载
                typeAndModelReport("非IPC_连接WIFI页_加载", false);
            } else if ("AddCameraActivity".equals(method)) { // IPC_连接WIFI页_加载
                productTypeReport("IPC_连接WIFI页_加载");
            }
        }
        if ("com.lp.teckin.scan.activity.ScanDeviceActivity".equals(activityName)) { // 非IPC_连接中_加载
            typeAndModelReport("非IPC_连接中_加载", false);
        }
        if ("com.lp.teckin.cam.activity.AddCameraActivity".equals(activityName)) { // CAMERA_等待红灯闪烁_加载
            productTypeReport("CAMERA_等待红灯闪烁_加载");
        }
        if ("com.lp.teckin.cam.activity.NoRedLightActivity".equals(activityName)) { // IPC_红灯不闪烁的引导_加载
            productTypeReport("IPC_红灯不闪烁的引导_加载");
        }
        if ("com.lp.teckin.smart.player.activity.DorbevoPlayActivity".equals(activityName)) { // IPC_设备详情页_加载
            vedioPlayReport("IPC_设备详情页_加载");
        }
        if ("com.lp.teckin.smart.media.activity.VideoMediaActivity".equals(activityName)) { // IPC_全屏浏览存档页_加载
            videoRepalyReport("IPC_全屏浏览存档页_加载");
        }
        if ("com.lp.teckin.setting.activity.DeviceAudioAndVideoActivity".equals(activityName)) { // IPC_设备设置_音视频设置页_加载
            videoWithNameModelReport("IPC_设备设置_音视频设置页_加载");
        }
        if ("com.lp.teckin.setting.activity.HomeAwayActivity".equals(activityName)) { // IPC_设备设置_摄像头开关页_加载
            videoWithNameModelReport("IPC_设备设置_摄像头开关页_加载");
        }
        if ("com.lp.teckin.scan.activity.WiFiQRCodeActivity".equals(activityName)) { // IPC_扫码页_加载 来路统计
            sourceReport("IPC_扫码页_加载", "IPC_连接WIFI页_下一步");
        }
        if ("com.lp.teckin.scan.activity.ScanFailedActivity".equals(activityName)) { // IPC_连接失败页_加载
            ipcConnFailReport("IPC_连接失败页_加载");
        }
    }



    /**
     * Compares the tapped view's path from searchClickView against fixed paths, one block per
     * tracked control. Blocks are independent ifs, so a path that matches several blocks sends
     * every matching event. Several blocks also branch on preferences set by earlier screens in
     * the add-device flow.
     */
    private void viewWithParasReport(String findView) {
        if ("AddDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].LinearLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // 电工、照明连接页_返回
            String lightType = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("non_ipc_add_device_type", "");
            if ("电工".equals(lightType)) {
                typeAndModelReport("电工连接页_返回", false);
            } else if ("照明".equals(lightType)) {
                typeAndModelReport("照明连接页_返回", false);
            }
        }
        if ("AddDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].LinearLayout[1].ConstraintLayout[1].FButton[2]"
                .equals(findView)) { // 电工、照明连接页_指示灯闪烁
            String lightType = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("non_ipc_add_device_type", "");
            if ("电工".equals(lightType)) {
                typeAndModelReport("电工连接页_指示灯闪烁", true);
            } else if ("照明".equals(lightType)) {
                typeAndModelReport("照明连接页_指示灯闪烁", true);
            }
        }
        if ("AddDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].LinearLayout[1].ConstraintLayout[1].AppCompatTextView[3]"
                .equals(findView)) { // 电工、照明连接页_点击帮助信息
            String lightType = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("non_ipc_add_device_type", "");
            if ("电工".equals(lightType)) {
                typeAndModelReport("电工连接页_点击帮助信息", true);
            } else if ("照明".equals(lightType)) {
                typeAndModelReport("照明连接页_点击帮助信息", true);
            }
        }
        if ("InputWiFiPsdActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].RelativeLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) {
            String method = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("jump_input_wifi_psd_act_method", "");
            if ("AddDeviceActivity".equals(method)) { // 非IPC_连接中_返回
                typeAndModelReport("非IPC_连接中_返回", false);
            } else if ("AddCameraActivity".equals(method)) { // IPC_连接WIFI页_返回
                productTypeReport("IPC_连接WIFI页_返回");
            }
        }
        if ("InputWiFiPsdActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].RelativeLayout[1].ScrollView[1].ConstraintLayout[0].AppCompatTextView[0]"
                .equals(findView)) {
            String method = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("jump_input_wifi_psd_act_method", "");
            if ("AddDeviceActivity".equals(method)) { // 非IPC_连接WIFI页_点击路由设置教程
                typeAndModelReport("非IPC_连接WIFI页_点击路由设置教程", false);
            } else if ("AddCameraActivity".equals(method)) { // IPC_连接WIFI页_点击路由设置教程
                productTypeReport("IPC_连接WIFI页_点击路由设置教程");
            }
        }
        if ("InputWiFiPsdActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].RelativeLayout[1].FButton[2]"
                .equals(findView)) {
            String mthod = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("jump_input_wifi_psd_act_method", "");
            if ("AddDeviceActivity".equals(mthod)) { // 非IPC_连接WIFI页_下一步
                typeAndModelReport("非IPC_连接WIFI页_下一步", true);
            } else if ("AddCameraActivity".equals(mthod)) { // IPC_连接WIFI页_下一步
                productTypeReport("IPC_连接WIFI页_下一步");
            }
        }
        if ("ScanDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // 非IPC_连接中_返回
            typeAndModelReport("非IPC_连接中_返回", false);
        }
        if ("AddCameraActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // CAMERA_等待红灯闪烁_返回
            productTypeReport("CAMERA_等待红灯闪烁_返回");
        }
        if ("AddCameraActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].FButton[4]"
                .equals(findView)) { // CAMERA_等待红灯闪烁_点击
            productTypeReport("CAMERA_等待红灯闪烁_点击");
        }
        if ("AddCameraActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].AppCompatTextView[5]"
                .equals(findView)) { // CAMERA_等待红灯闪烁_查看帮助
            productTypeReport("CAMERA_等待红灯闪烁_查看帮助");
        }
        if ("NoRedLightActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // IPC_红灯不闪烁的引导_返回
            productTypeReport("IPC_红灯不闪烁的引导_返回");
        }
        if ("NoRedLightActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].FButton[5]"
                .equals(findView)) { // IPC_红灯不闪烁的引导_点击
            productTypeReport("IPC_红灯不闪烁的引导_点击");
        }
        if ("DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].RelativeLayout[28].AppCompatImageView[0]"
                .equals(findView)) { // IPC_设备详情页_返回
            vedioPlayReport("IPC_设备详情页_返回");
        }
        if ("DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].RelativeLayout[28].AppCompatTextView[7]"
                .equals(findView)) { // IPC_设备详情页_设置
            vedioPlayReport("IPC_设备详情页_设置");
        }
        if ("DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].AppCompatImageView[7]"
                .equals(findView)) { // IPC_设备详情页_全屏
            vedioPlayReport("IPC_设备详情页_全屏");
        }
        if ("DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[0].NormalTextIconView[0].ConstraintLayout[0].AppCompatImageView[0]"
                .equals(findView) || "DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[13].LinearLayout[0].AppCompatImageView[1]"
                .equals(findView)) { // IPC_设备详情页_截图
            vedioPlayReport("IPC_设备详情页_截图");
        }
        if ("DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[0].NormalTextIconView[2].ConstraintLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // IPC_设备详情页_查看监控存档
            vedioPlayReport("IPC_设备详情页_查看监控存档");
        }
        if ("DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[0].NormalTextIconView[3].ConstraintLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // IPC_设备详情页_查看事件
            vedioPlayReport("IPC_设备详情页_查看事件");
        }
        if ("DorbevoPlayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].ConstraintLayout[0].ConstraintLayout[10].ConstraintLayout[2].AppCompatImageView[2]"
                .equals(findView)) { // IPC_设备详情页_查看云付费套餐
            vedioPlayReport("IPC_设备详情页_查看云付费套餐");
        }
        if ("MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // IPC_监控存档页_返回
            videoRepalyReport("IPC_监控存档页_返回");
        }
        if ("MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].TagLabelView[1].ConstraintLayout[0].AppCompatTextView[0]"
                .equals(findView)) { // IPC_监控存档页_点击VideoTab
            videoRepalyReport("IPC_监控存档页_点击VideoTab");
        }
        if ("MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].TagLabelView[2].ConstraintLayout[0].AppCompatTextView[0]"
                .equals(findView)) { // IPC_监控存档页_点击ImageTab
            videoRepalyReport("IPC_监控存档页_点击ImageTab");
        }
        if ("MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].AppCompatImageView[5]"
                .equals(findView)) { // IPC_监控存档页_进入选择
            videoRepalyReport("IPC_监控存档页_进入选择");
        }
        if ("MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].AppCompatImageView[5]"
                .equals(findView)) { // IPC_监控存档页_全选或取消
            videoRepalyReport("PC_监控存档页_全选或取消");
        }
        if ("MediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ConstraintLayout[0].AppCompatImageView[3]"
                .equals(findView)) { // IPC_监控存档页_退出选择
            videoRepalyReport("IPC_监控存档页_退出选择");
        }
        if ("VideoMediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatTextView[7]"
                .equals(findView)) { // IPC_全屏浏览存档页_删除
            videoRepalyReport("IPC_全屏浏览存档页_删除");
        }
        if ("VideoMediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].DirectionalViewPager[1].ConstraintLayout[0].CustomVideoView[0].RelativeLayout[0].VideoControllerView[2].RelativeLayout[0].AppCompatImageView[1]"
                .equals(findView)) { // IPC_全屏浏览存档页_点击视频
            videoRepalyReport("IPC_全屏浏览存档页_点击视频");
        }
        if ("VideoMediaActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // IPC_全屏浏览存档页_返回
            videoRepalyReport("IPC_全屏浏览存档页_返回");
        }
        if ("DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].ConstraintLayout[0].SwitchButton[1]"
                .equals(findView)) { // IPC_设备设置_音视频设置页_声音录制开或关
            videoWithNameModelReport("IPC_设备设置_音视频设置页_声音录制开或关");
        }
        if ("DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].ConstraintLayout[1].SwitchButton[1]"
                .equals(findView)) { // IPC_设备设置_音视频设置页_旋转视频开或关
            videoWithNameModelReport("IPC_设备设置_音视频设置页_旋转视频开或关");
        }
        if ("DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].ConstraintLayout[4].AppCompatTextView[1]"
                .equals(findView) || "DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].ConstraintLayout[4].AppCompatTextView[2]"
                .equals(findView)) { // IPC_设备设置_音视频设置页_夜视模式
            videoWithNameModelReport("IPC_设备设置_音视频设置页_夜视模式");
        }
        if ("DeviceAudioAndVideoActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // IPC_设备设置_音视频设置页_返回
            videoWithNameModelReport("IPC_设备设置_音视频设置页_返回");
        }
        if ("HomeAwayActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // IPC_设备设置_摄像头开关页_返回
            videoWithNameModelReport("IPC_设备设置_摄像头开关页_返回");
        }
        if ("DorbevoShareDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // IPC_设备设置_分享设备页_返回
            videoWithNameModelReport("IPC_设备设置_分享设备页_返回");
        }
        if ("DorbevoShareDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].AppCompatTextView[0]"
                .equals(findView)) { // IPC_设备设置_分享设备页_LearnMore
            videoWithNameModelReport("IPC_设备设置_分享设备页_LearnMore");
        }
        if ("DorbevoShareDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].FButton[2]"
                .equals(findView)) { // IPC_设备设置_分享设备页_发送邀请
            videoWithNameModelReport("IPC_设备设置_分享设备页_发送邀请");
        }
        if ("DorbevoShareDeviceActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].ConstraintLayout[0].RecyclerView[6].RelativeLayout[1].TextView[1]"
                .equals(findView)) { // IPC_设备设置_分享设备页_移除分享
            videoWithNameModelReport("IPC_设备设置_分享设备页_移除分享");
        }
        if ("ScanFailedActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].RelativeLayout[0].AppCompatImageView[0]"
                .equals(findView)) { // IPC_连接失败页_返回
            ipcConnFailReport("IPC_连接失败页_返回");
        }
        if ("ScanFailedActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].LinearLayout[0].AppCompatTextView[2]"
                .equals(findView)) { // IPC_连接失败页_FAQ
            ipcConnFailReport("IPC_连接失败页_FAQ");
        }
        if ("ScanFailedActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].LinearLayout[0].FButton[3]"
                .equals(findView)) { // IPC_连接失败页_重试
            ipcConnFailReport("IPC_连接失败页_重试");
        }
        if ("ScanFailedActivity.FitWindowsLinearLayout[0].ContentFrameLayout[1].SlideFrameLayout[0].ConstraintLayout[1].ScrollView[1].LinearLayout[0].FButton[6]"
                .equals(findView)) { // IPC_连接失败页_以AP模式连接
            ipcConnFailReport("IPC_连接失败页_以AP模式连接");
        }
    }

    /**
     * Sends the event with the device name stored for the non-IPC add flow, adding the connection
     * mode only when withMode is true. Missing preferences are sent as empty strings.
     */
    private void typeAndModelReport(String eventName, boolean withMode) {
        Bundle paras = new Bundle();
        String deviceName = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("non_ipc_add_device_name", "");
        String deviceMode = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("non_ipc_add_device_conn_mode", "");
        paras.putString("设备型号", deviceName);
        if (withMode) {
            paras.putString("模式", deviceMode);
        }
        FirebaseAnalyticsUtils.getInstance().reportWithParas(eventName, paras);
    }

    /**
     * Sends the event with the camera product type chosen earlier in the add-camera flow, or an
     * empty string if none was saved.
     */
    private void productTypeReport(String eventName) {
        Bundle paras = new Bundle();
        String produceType = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("camera_select_product_type", "");
        paras.putString("产品系列", produceType);
        FirebaseAnalyticsUtils.getInstance().reportWithParas(eventName, paras);
    }

    /**
     * Sends the device name, model and cloud-storage status that the player screen saved in
     * preferences, each defaulting to an empty string.
     */
    private void vedioPlayReport(String eventName) {
        Bundle paras = new Bundle();
        String deviceName = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("dorbevo_play_act_device_name", "");
        String deviceModel = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("dorbevo_play_act_device_model", "");
        String cloudStatus = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("dorbevo_play_act_cloud_status", "");
        paras.putString("设备名字", deviceName);
        paras.putString("设备型号", deviceModel);
        paras.putString("云存储状态", cloudStatus);
        FirebaseAnalyticsUtils.getInstance().reportWithParas(eventName, paras);
    }

    /**
     * Like vedioPlayReport but without the cloud-storage status; used for the device settings
     * pages.
     */
    private void videoWithNameModelReport(String eventName) {
        Bundle paras = new Bundle();
        String deviceName = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("dorbevo_play_act_device_name", "");
        String deviceModel = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("dorbevo_play_act_device_model", "");
        paras.putString("设备名字", deviceName);
        paras.putString("设备型号", deviceModel);
        FirebaseAnalyticsUtils.getInstance().reportWithParas(eventName, paras);
    }

    /**
     * Sends only the saved device name; used for the media archive and full-screen viewer events.
     */
    private void videoRepalyReport(String eventName) {
        Bundle paras = new Bundle();
        String deviceName = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("dorbevo_play_act_device_name", "");
        paras.putString("设备名字", deviceName);
        FirebaseAnalyticsUtils.getInstance().reportWithParas(eventName, paras);
    }

    /**
     * Sends the event with a single parameter naming the previous step, passed in by the caller.
     */
    private void sourceReport(String eventName, String source) {
        Bundle paras = new Bundle();
        paras.putString("来路", source);
        FirebaseAnalyticsUtils.getInstance().reportWithParas(eventName, paras);
    }

    /**
     * Reports with no parameters, and only when the Wi-Fi page was opened from AddCameraActivity;
     * for other origins the event is dropped.
     */
    private void ipcConnFailReport(String eventName) {
        String from = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("jump_input_wifi_psd_act_method", "");
        if ("AddCameraActivity".equals(from)) {
            FirebaseAnalyticsUtils.getInstance().report(eventName);
        }
    }

}
