/*
 * Dispatches broadcasts by action, compared case-insensitively. The gap-time action goes to a
 * presenter built with this receiver as its listener. The login and logout global-data actions
 * both go to onUpdateGlobalData.
 */
package com.lp.teckin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lp.teckin.receiver.listener.IUpdateShareDataListener;
import com.lp.teckin.receiver.presenter.IUpdateShareDataPresenter;
import com.lp.teckin.receiver.presenter.UpdateShareDataPresenter;

public class UpdateShareDataReceiver extends BroadcastReceiver implements IUpdateShareDataListener{
    /**
     * Passing this at field initialization gives each receiver instance its own presenter.
     */
    public IUpdateShareDataPresenter mUpdateShareDataPresenter = new UpdateShareDataPresenter(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if ("com.dorbevo.update_gap_time".equalsIgnoreCase(intent.getAction())) {
            if (mUpdateShareDataPresenter != null) {
                mUpdateShareDataPresenter.updateGapTime();
            }
        }else if ("com.app.update_global_data_for_login".equalsIgnoreCase(intent.getAction()) ||
                "com.app.update_global_data_for_logout".equalsIgnoreCase(intent.getAction())) {
            // Passing the action lets one handler tell login from logout.
            onUpdateGlobalData(intent.getAction());
        }
    }

    @Override
    public void onUpdateGapTimeState(int result) {

    }

    public void onUpdateGlobalData(String updateAction) {
    }
}
