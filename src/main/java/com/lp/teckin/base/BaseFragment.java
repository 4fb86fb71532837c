/*
 * Base fragment that caches the signed-in uid, token and account from GlobalPrefs and keeps them
 * current through a local broadcast receiver registered in onCreate and removed in onDestroy.
 * Pause and destroy flags track the lifecycle, and neither loading dialog is shown while the
 * fragment is paused. Subclasses react to login or logout broadcasts by overriding
 * updateGlobalData, which runs after the cached fields are refreshed or cleared. The remaining
 * helpers act on the host activity's window and input method.
 */
package com.lp.teckin.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.lp.teckin.receiver.UpdateShareDataReceiver;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.NotificationUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;

public class BaseFragment extends Fragment {
    /**
     * Set in onPause and cleared in onResume; volatile so reads from other threads see the latest
     * value.
     */
    private volatile boolean isPause = false;
    private volatile boolean isDestroy = false;
    private AlertDialog mLoadingDialog;
    private AlertDialog mTransparentLoadingDialog;

    protected String mToken;
    protected String mUserAccount;
    protected String mUid;

    private UpdateShareDataReceiver mUpdateShareDataReceiver;

    /**
     * Reads from preferences only when the application context exists; otherwise the fields keep
     * their previous values, which are null before the first successful load.
     */
    public void initGlobalData() {
        if (TeckinApplication.mCtx != null) {
            GlobalPrefs prefs = GlobalPrefs.getPreferences(TeckinApplication.mCtx);
            mUid = prefs.getUid();
            mToken = prefs.getToken();
            mUserAccount = prefs.account();
        }
    }

    /**
     * Clears the fields to empty strings rather than null, so after logout they differ from their
     * never-loaded state.
     */
    public void unInitGlobalData() {
        mUid = "";
        mToken = "";
        mUserAccount = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initGlobalData();
        registerUpdateShareDataReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        isPause = false;
        // Resuming also resets isDestroy, so that flag reads true only between onDestroy and a
        // later resume.
        isDestroy = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Counterpart of onCreate: the dialogs are dismissed and the receiver unregistered.
        isDestroy = true;
        hideLoadingDialog();
        hideTransparentLoadingDialog();
        unRegisterUpdateShareDataReceiver();
    }

    /**
     * Skipped while paused; any current loading dialog is dismissed first so its reference is not
     * overwritten while it is still showing.
     */
    public void showLoadingDialog() {
        if (isPause) {
            return;
        }

        hideLoadingDialog();
        mLoadingDialog = DialogUtil.showLoadingDialog(getActivity());
    }

    public void showTransparentLoadingDialog() {
        if (isPause) {
            return;
        }

        hideTransparentLoadingDialog();
        mTransparentLoadingDialog = DialogUtil.showTransparentLoadingDialog(getActivity());
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void hideTransparentLoadingDialog() {
        if (mTransparentLoadingDialog != null && mTransparentLoadingDialog.isShowing()) {
            mTransparentLoadingDialog.dismiss();
        }
    }

    /**
     * Same as showLoadingDialog() but also sets whether touching outside the dialog dismisses it;
     * the returned dialog is dereferenced without a null check.
     */
    public void showLoadingDialog(boolean cancelAble) {
        if (isPause) {
            return;
        }

        hideLoadingDialog();
        mLoadingDialog = DialogUtil.showLoadingDialog(getActivity());
        mLoadingDialog.setCanceledOnTouchOutside(cancelAble);
    }

    public void showTransparentLoadingDialog(boolean cancelAble) {
        if (isPause) {
            return;
        }

        hideTransparentLoadingDialog();
        mTransparentLoadingDialog = DialogUtil.showTransparentLoadingDialog(getActivity());
        mTransparentLoadingDialog.setCanceledOnTouchOutside(cancelAble);
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    /**
     * Needs the fragment to be attached, since getActivity() is dereferenced without a check; the
     * same holds for the window and input-method helpers below.
     */
    public void keepScreenLongLight() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void clearKeepScreenLongLight() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(getActivity().getWindow().getDecorView(), 0);
        }
    }

    protected void hideStatusBar() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns true as soon as any argument is null; with no arguments it returns false.
     */
    public boolean checkNull(Object... objects) {
        for (Object object : objects) {
            if (object == null) {
                return true;
            }
        }
        return false;
    }

    private void registerUpdateShareDataReceiver() {
        // The null check keeps a second call from registering another receiver.
        if (mUpdateShareDataReceiver == null) {
            mUpdateShareDataReceiver = new UpdateShareDataReceiver() {
                @Override
                public void onUpdateGlobalData(String action) {
                    // Actions are matched ignoring case; any other action reaches only the
                    // updateGlobalData hook.
                    if ("com.app.update_global_data_for_login".equalsIgnoreCase(action)) {
                        initGlobalData();
                    } else if ("com.app.update_global_data_for_logout".equalsIgnoreCase(action)) {
                        unInitGlobalData();
                    }
                    updateGlobalData(action);
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.app.update_global_data_for_login");
            intentFilter.addAction("com.app.update_global_data_for_logout");
            NotificationUtil.registerLocalReceiver(TeckinApplication.mCtx, mUpdateShareDataReceiver, intentFilter);
        }
    }

    /**
     * Nulling the field lets registerUpdateShareDataReceiver register a new receiver if onCreate
     * runs again.
     */
    private void unRegisterUpdateShareDataReceiver() {
        if (mUpdateShareDataReceiver != null) {
            NotificationUtil.unregisterLocalReceiver(TeckinApplication.mCtx, mUpdateShareDataReceiver);
            mUpdateShareDataReceiver = null;
        }
    }

    /**
     * Empty hook, called after each login or logout broadcast has updated the cached fields.
     */
    public void updateGlobalData(String action) {}
}
