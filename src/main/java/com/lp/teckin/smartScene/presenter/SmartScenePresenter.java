/*
 * Each public method starts one asynchronous Tuya SDK call and returns at once. The answer arrives
 * in an anonymous callback that reports to the view held in mView, and every error path goes
 * through failed. Only saveScene shows a loading dialog, before its SDK call, so both of its
 * outcomes hide it again. enableScene tells the view nothing on success; it only updates the scene
 * bean's enabled flag.
 */
package com.lp.teckin.smartScene.presenter;

import com.lp.teckin.smartScene.view.ISmartSceneView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes each scene call to the Tuya SDK and its answer to the view; a failure reaches the view as
 * the SDK's error code and message.
 */
public class SmartScenePresenter implements ISmartScenePresenter {

    /**
     * Set only in the constructor; each callback checks it for null before use.
     */
    private ISmartSceneView mView;

    public SmartScenePresenter(ISmartSceneView view) {
        this.mView = view;
    }

    @Override
    public void loadScenes(long homeId) {
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                if (mView != null) {
                    // A null list from the SDK is swapped for an empty one, so showScenes always
                    // gets a non-null list.
                    mView.showScenes(result == null ? new ArrayList<>() : result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * The home's own devices, then the ones shared with it.
     */
    @Override
    public void loadDevices(long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // Own devices go in before shared ones; a null list is skipped, so a home with
                // neither yields an empty list rather than null.
                List<DeviceBean> devices = new ArrayList<>();
                if (bean.getDeviceList() != null) {
                    devices.addAll(bean.getDeviceList());
                }
                if (bean.getSharedDeviceList() != null) {
                    devices.addAll(bean.getSharedDeviceList());
                }
                if (mView != null) {
                    mView.showDevices(devices);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                failed(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void runScene(SceneBean scene) {
        TuyaHomeSdk.newSceneInstance(scene.getId()).executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                failed(code, error);
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    // The view gets back the same bean it passed in, not an SDK copy, so it can
                    // find it in its own list.
                    mView.notifySceneRun(scene);
                }
            }
        });
    }

    @Override
    public void enableScene(SceneBean scene, boolean enable) {
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                failed(code, error);
            }

            @Override
            public void onSuccess() {
                // The flag changes only after the SDK confirms, so after a failure the bean keeps
                // its old value.
                scene.setEnabled(enable);
            }
        };
        // The boolean picks enableScene or disableScene; both take the scene id again besides the
        // instance built from it.
        if (enable) {
            TuyaHomeSdk.newSceneInstance(scene.getId()).enableScene(scene.getId(), callback);
        } else {
            TuyaHomeSdk.newSceneInstance(scene.getId()).disableScene(scene.getId(), callback);
        }
    }

    @Override
    public void saveScene(long homeId, SceneBean scene) {
        ITuyaResultCallback<SceneBean> callback = new ITuyaResultCallback<SceneBean>() {
            @Override
            public void onSuccess(SceneBean result) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The view receives the bean returned by the SDK, not the one passed to
                    // saveScene.
                    mView.notifySceneSaved(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                failed(errorCode, errorMessage);
            }
        };
        // Shown before either SDK call; success hides it just above, failure hides it in failed.
        if (mView != null) {
            mView.showLoadingDialog();
        }
        // A null id means the scene was never created: createScene takes its fields one by one,
        // modifyScene takes the whole bean.
        if (scene.getId() == null) {
            TuyaHomeSdk.getSceneManagerInstance().createScene(homeId, scene.getName(), scene.getBackground(),
                    scene.getConditions(), scene.getActions(), scene.getMatchType(), callback);
        } else {
            TuyaHomeSdk.newSceneInstance(scene.getId()).modifyScene(scene, callback);
        }
    }

    @Override
    public void deleteScene(SceneBean scene) {
        TuyaHomeSdk.newSceneInstance(scene.getId()).deleteScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                failed(code, error);
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifySceneDeleted(scene);
                }
            }
        });
    }

    @Override
    public void sortScenes(long homeId, List<SceneBean> scenes) {
        // Ids keep the list's order, and that order is what the SDK stores; e.g. scenes [B, A]
        // send [idB, idA].
        List<String> ids = new ArrayList<>();
        for (SceneBean scene : scenes) {
            ids.add(scene.getId());
        }
        TuyaHomeSdk.getSceneManagerInstance().sortSceneList(homeId, ids, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                failed(code, error);
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.notifyScenesSorted();
                }
            }
        });
    }

    /**
     * Also hides the loading dialog, since saveScene shows one before its call and its failure
     * comes only through here.
     */
    private void failed(String code, String message) {
        if (mView != null) {
            mView.hideLoadingDialog();
            mView.notifySceneFailed(code, message);
        }
    }
}
