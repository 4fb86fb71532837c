/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

/** The scenes of a home: list, create, order. */
public interface ITuyaHomeSceneManager {
    /** The home's scenes and automations, in the home's order. */
    void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback);

    /** A new scene: with no conditions tap-to-run, else an automation, enabled. Needs a task. */
    void createScene(long homeId, String name, String background, List<SceneCondition> conditions,
                     List<SceneTask> tasks, int matchType, ITuyaResultCallback<SceneBean> callback);

    /** Puts the home's scenes in the order of sceneIds. */
    void sortSceneList(long homeId, List<String> sceneIds, IResultCallback callback);
}
