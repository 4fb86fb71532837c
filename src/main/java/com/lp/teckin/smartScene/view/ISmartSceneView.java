package com.lp.teckin.smartScene.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * What the scene screens hear from SmartScenePresenter. Each screen overrides the answers to the
 * calls it makes; the others do nothing.
 */
public interface ISmartSceneView extends IBaseView {
    default void showScenes(List<SceneBean> scenes) {
    }

    default void showDevices(List<DeviceBean> devices) {
    }

    default void notifySceneRun(SceneBean scene) {
    }

    default void notifySceneSaved(SceneBean scene) {
    }

    default void notifySceneDeleted(SceneBean scene) {
    }

    default void notifyScenesSorted() {
    }

    /** A call failed: the SDK's error code and message. */
    void notifySceneFailed(String errorCode, String errorMsg);
}
