/*
 * Drives theme and work-mode changes for one lamp group and loads its group data for a themes
 * view. Commands go through a GroupModel created for the constructor's group id. Each outcome is
 * reduced to one status string: the SDK error code on failure, or SUCCESS on success. release()
 * forwards to the model without a null check, relying on the constructor having set it.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.group.model.GroupModel;
import com.lp.teckin.group.model.IGroupModel;
import com.lp.teckin.group.view.IGroupThemesView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.Map;

public class GroupThemePresenter implements IGroupThemesPresenter {
    private IGroupThemesView mView;
    private IGroupModel mGroupModel;

    public GroupThemePresenter(IGroupThemesView mView, long groupId) {
        this.mView = mView;
        this.mGroupModel = new GroupModel(groupId);
    }

    @Override
    public void loadGroupInfo(long groupId) {
        // The group is read from the SDK data instance without a callback, so the view is notified
        // before this method returns.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (mView != null) {
            mView.notifyLoadGroupInfo(groupBean);
        }
    }

    @Override
    public void setTheme(String code, String themeId) {
        mGroupModel.sendCommand(code, themeId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>> code " + code + "  msg " + error);
                if (mView != null) {
                    // Only the error code reaches the view; the error message is kept in the log
                    // alone.
                    mView.notifyThemesSelectState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>>switch Scene onSuccess ");
                if (mView != null) {
                    mView.notifyThemesSelectState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void setThemes(Map<String, Object> dpsMap) {
        mGroupModel.sendCommands(dpsMap, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>>Themes code " + code + "  msg " + error);
                if (mView != null) {
                    mView.notifyThemesSelectState(code);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>>switch dpsMap Scene onSuccess ");
                if (mView != null) {
                    mView.notifyThemesSelectState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void changeWorkMode(String code, String changeTo) {
        // The code parameter is not used. The data-point id is taken from PowerStripHelper's
        // work-mode id, and inside the callbacks the name code refers to the SDK error code
        // instead.
        mGroupModel.sendCommand(PowerStripHelper.getInstance().getWork_mode_id(), changeTo, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.notifyLoadChangeWorkModeState(code);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    // Success reports the literal SUCCESS through the same method that receives
                    // error codes on failure.
                    mView.notifyLoadChangeWorkModeState("SUCCESS");
                }
            }
        });
    }

    @Override
    public void release() {
        mGroupModel.release();
    }
}
