/*
 * Creates and renames lamp groups through the Tuya home SDK and reports each result to
 * INameGroupView as one state string: "SUCCESS" when the call succeeds, otherwise the SDK error
 * code. Both operations share that single view callback, so the state alone does not say whether a
 * create or a rename finished. The view is null-checked before every notification.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.group.view.INameGroupView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class NameGroupPresenter implements INameGroupPresenter {

    private INameGroupView mNameGroupView;

    public NameGroupPresenter(INameGroupView nameGroupView) {
        mNameGroupView = nameGroupView;
    }

    /**
     * 创建群组
     */
    @Override
    public void createGroup(String name, String productId, List<String> deviceIds) {
        // The group is created in whichever home FamilyManager reports as current at call time,
        // and the new group id passed to onSuccess is discarded.
        TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId()).createGroup(name, productId, deviceIds,
                new ITuyaResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long result) {
                        if (mNameGroupView != null) {
                            mNameGroupView.notifyNameGroupState("SUCCESS");
                        }
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        if (mNameGroupView != null) {
                            mNameGroupView.notifyNameGroupState(errorCode);
                        }
                    }
                });
    }

    /**
     * 重命名群组
     *
     * @param groupId 群组ID
     * @param name    群组名字
     */
    @Override
    public void renameGroup(long groupId, String name) {
        // A fresh group instance is built from groupId for each rename, and on error only the code
        // reaches the view.
        TuyaHomeSdk.newGroupInstance(groupId)
                .renameGroup(name, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        if (mNameGroupView != null) {
                            mNameGroupView.notifyNameGroupState(code);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (mNameGroupView != null) {
                            mNameGroupView.notifyNameGroupState("SUCCESS");
                        }
                    }
                });
    }
}
