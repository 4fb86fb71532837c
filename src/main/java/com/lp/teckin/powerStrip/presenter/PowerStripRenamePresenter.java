package com.lp.teckin.powerStrip.presenter;

import com.lp.teckin.common.bean.eventBus.PlugRenameEvent;
import com.lp.teckin.device.view.IRenameDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Renames a strip, or one of its outlets (a dp of the strip). A rename that succeeds is posted as
 * a PlugRenameEvent, so the strip's screens reload the names; the view gets "SUCCESS" or the
 * error code.
 */
public class PowerStripRenamePresenter implements IPowerStripRenamePresenter {

    private IRenameDeviceView mView;

    public PowerStripRenamePresenter(IRenameDeviceView view) {
        mView = view;
    }

    @Override
    public void renamePowerStrip(String name, String devId) {
        TuyaHomeSdk.newDeviceInstance(devId).renameDevice(name, new RenameCallback());
    }

    /** Names the outlet whose dp id is nodeId. */
    @Override
    public void renameDevice(String name, String devId, String nodeId) {
        TuyaHomeSdk.newDeviceInstance(devId).updateDpName(nodeId, name, new RenameCallback());
    }

    private class RenameCallback implements IResultCallback {
        @Override
        public void onError(String code, String error) {
            if (mView != null) {
                mView.notifyRenameDeviceState(code);
            }
        }

        @Override
        public void onSuccess() {
            EventBus.getDefault().post(new PlugRenameEvent());
            if (mView != null) {
                mView.notifyRenameDeviceState("SUCCESS");
            }
        }
    }
}
