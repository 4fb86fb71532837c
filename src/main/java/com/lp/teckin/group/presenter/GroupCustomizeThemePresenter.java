/*
 * Sends theme and colour commands for one group and reports theme outcomes to a customize-themes
 * view. Each instance builds its own GroupModel for the group id given to the constructor, and
 * every command goes through it. release() passes cleanup on to that model. Theme calls report
 * failure with the SDK code and message, and success with the literal pair SUCCESS, SUCCESS.
 * Colour changes only write to the log.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.group.model.GroupModel;
import com.lp.teckin.group.model.IGroupModel;
import com.lp.teckin.group.view.IGroupCustomizeThemesView;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.Map;

public class GroupCustomizeThemePresenter implements IGroupCustomizeThemePresenter {
    private IGroupCustomizeThemesView mView;
    private IGroupModel mGroupModel;

    public GroupCustomizeThemePresenter(IGroupCustomizeThemesView mView, long groupId) {
        this.mView = mView;
        this.mGroupModel = new GroupModel(groupId);
    }

    @Override
    public void setTheme(String code, String themeId) {
        // The theme id is sent as a single data-point value under the given code. The view learns
        // the result only through notifyThemesSelectState.
        mGroupModel.sendCommand(code, themeId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>> code " + code + "  msg " + error);
                if (mView != null) {
                    mView.notifyThemesSelectState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>>switch Scene onSuccess ");
                if (mView != null) {
                    // Success is signalled by the literal SUCCESS in both arguments. These are the
                    // same two slots that carry the SDK error code and message on failure.
                    mView.notifyThemesSelectState("SUCCESS", "SUCCESS");
                }
            }
        });
    }

    @Override
    public void setThemes(Map<String, Object> dpsMap) {
        // Every entry in the map goes out in one command. Success or failure is reported once for
        // the whole map, not per data point.
        mGroupModel.sendCommands(dpsMap, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("------>>>Themes code " + code + "  msg " + error);
                if (mView != null) {
                    mView.notifyThemesSelectState(code, error);
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.e("------>>>switch dpsMap Scene onSuccess ");
                if (mView != null) {
                    mView.notifyThemesSelectState("SUCCESS", "SUCCESS");
                }
            }
        });
    }

    @Override
    public void changeColor(String dpCode, String value) {
        // Colour changes only log their outcome, and the view is never told whether the command
        // went through.
        mGroupModel.sendCommand(dpCode, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e(" changeColor onError ----->>. code " + code + " error " + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(" changeColor onSuccess");
            }
        });
    }

    @Override
    public void release() {
        if (mGroupModel != null) {
            mGroupModel.release();
        }
    }
}
