package com.lp.teckin.smartScene.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.List;

/**
 * The smart scenes of a home through the Tuya SDK: list, run, enable, save, delete and order
 * them, and the home's devices that scenes can use.
 */
public interface ISmartScenePresenter extends IBasePresenter {
    void loadScenes(long homeId);

    void loadDevices(long homeId);

    void runScene(SceneBean scene);

    void enableScene(SceneBean scene, boolean enable);

    /** Creates the scene when it has no id yet, else saves the changes. */
    void saveScene(long homeId, SceneBean scene);

    void deleteScene(SceneBean scene);

    void sortScenes(long homeId, List<SceneBean> scenes);
}
