/*
 * Owned by one activity, and shows that activity's dialog whenever a broadcast arrives. An
 * optional callback sees the intent first, then a single-button dialog replaces any earlier one.
 * Its OK button signs out and restarts the app at the sign-in screen in a new task.
 */
package com.lp.teckin.receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lp.teckin.R;
import com.lp.teckin.account.activity.SignInAndUpActivity;
import com.lp.teckin.account.helper.AccountHelper;
import com.lp.teckin.utils.DialogUtil;

/**
 * Ends the session when the backend says so: the account signed in elsewhere or moved, or the
 * token expired. It tells the user, signs out and goes back to the welcome screen.
 */
public class ForceLogoutBroadcastReceiver extends BroadcastReceiver {

    public interface ForceLogoutCallback {
        void onReceive(Intent intent);
    }

    private final Activity mActivity;
    private ForceLogoutCallback mCallback;
    private AlertDialog mDialog;

    public ForceLogoutBroadcastReceiver(Activity activity) {
        mActivity = activity;
    }

    public void setCallback(ForceLogoutCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // While the activity finishes, the broadcast is dropped, and the callback is skipped as
        // well.
        if (intent == null || mActivity.isFinishing()) {
            return;
        }
        if (mCallback != null) {
            mCallback.onReceive(intent);
        }
        // Only the token-expiry action gets its own message; every other action shows the
        // signed-in-elsewhere tip.
        int message = "com.dorbevo.token_expire".equals(intent.getAction())
                ? R.string.error_token_expired : R.string.login_elsewhere_detail_tip;
        // Closing the earlier dialog first keeps repeated broadcasts from stacking dialogs, and
        // mDialog then holds only the newest one.
        dismissAllDialog();
        mDialog = DialogUtil.showSingleBtnDialog(mActivity, mActivity.getString(R.string.dialog_tip_title),
                mActivity.getString(message), R.string.ok, false, () -> {
                    AccountHelper.getInstance().logout();
                    Intent welcome = new Intent(mActivity, SignInAndUpActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back cannot
                    // return to signed-in screens.
                    welcome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mActivity.startActivity(welcome);
                });
    }

    /**
     * Does nothing when no dialog is open, and clears the reference so a second call is harmless.
     */
    public void dismissAllDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
