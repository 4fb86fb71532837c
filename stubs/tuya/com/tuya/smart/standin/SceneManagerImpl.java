/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/** The stand-in's ITuyaHomeSceneManager: the scenes of the signed-in account's homes. */
public final class SceneManagerImpl implements ITuyaHomeSceneManager {
    private final Cloud cloud = Cloud.get();

    @Override
    public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback) {
        if (!ownHome(homeId, callback)) return;
        List<SceneBean> scenes = new ArrayList<>();
        for (SceneBean scene : cloud.scenes.list(homeId)) scenes.add(Scenes.copy(scene));
        cloud.post(() -> callback.onSuccess(scenes));
    }

    @Override
    public void createScene(long homeId, String name, String background, List<SceneCondition> conditions,
                            List<SceneTask> tasks, int matchType, ITuyaResultCallback<SceneBean> callback) {
        if (!ownHome(homeId, callback)) return;
        SceneBean scene = new SceneBean();
        scene.setName(name);
        scene.setBackground(background);
        scene.setConditions(conditions == null ? null : new ArrayList<>(conditions));
        scene.setActions(tasks == null ? null : new ArrayList<>(tasks));
        scene.setMatchType(matchType == SceneBean.MATCH_TYPE_ALL ? SceneBean.MATCH_TYPE_ALL : SceneBean.MATCH_TYPE_ANY);
        String problem = cloud.scenes.problem(cloud.current, scene);
        if (problem != null) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, problem));
            return;
        }
        scene.setId(String.valueOf(cloud.newId()));
        SceneBean kept = Scenes.copy(scene);
        cloud.scenes.add(homeId, kept);
        SceneBean answer = Scenes.copy(kept);
        cloud.post(() -> callback.onSuccess(answer));
    }

    @Override
    public void sortSceneList(long homeId, List<String> sceneIds, IResultCallback callback) {
        if (cloud.current == null || cloud.current.home(homeId) == null) {
            cloud.post(() -> callback.onError(cloud.current == null ? Errors.NOT_SIGNED_IN : Errors.HOME_NOT_FOUND,
                    "no home " + homeId));
            return;
        }
        cloud.scenes.sort(homeId, sceneIds == null ? new ArrayList<>() : sceneIds);
        cloud.post(callback::onSuccess);
    }

    private boolean ownHome(long homeId, ITuyaResultCallback<?> callback) {
        if (cloud.current == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return false;
        }
        if (cloud.current.home(homeId) == null) {
            cloud.post(() -> callback.onError(Errors.HOME_NOT_FOUND, "no home " + homeId));
            return false;
        }
        return true;
    }
}
