/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

/** One scene: run, change, delete, enable or disable it. */
public interface ITuyaSmartScene {
    /** Starts the scene's tasks; success means they have started. */
    void executeScene(IResultCallback callback);

    void modifyScene(SceneBean sceneBean, ITuyaResultCallback<SceneBean> callback);

    void deleteScene(IResultCallback callback);

    void enableScene(String sceneId, IResultCallback callback);

    void disableScene(String sceneId, IResultCallback callback);
}
