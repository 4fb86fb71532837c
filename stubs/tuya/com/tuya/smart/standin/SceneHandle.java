/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.api.ITuyaSmartScene;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

/** The stand-in's ITuyaSmartScene: one scene of a home of the signed-in account. */
public final class SceneHandle implements ITuyaSmartScene {
    private final Cloud cloud = Cloud.get();
    private final String sceneId;

    public SceneHandle(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public void executeScene(IResultCallback callback) {
        SceneBean scene = own(sceneId, callback);
        if (scene == null) return;
        if (callback != null) cloud.post(callback::onSuccess);
        cloud.scenes.run(scene);
    }

    @Override
    public void modifyScene(SceneBean sceneBean, ITuyaResultCallback<SceneBean> callback) {
        SceneBean scene = own(sceneId, null);
        if (scene == null || sceneBean == null) {
            cloud.post(() -> callback.onError(cloud.current == null ? Errors.NOT_SIGNED_IN : Errors.NOT_FOUND, "no scene " + sceneId));
            return;
        }
        SceneBean changed = Scenes.copy(sceneBean);
        changed.setId(sceneId);
        String problem = cloud.scenes.problem(cloud.current, changed);
        if (problem != null) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, problem));
            return;
        }
        cloud.scenes.replace(changed);
        SceneBean answer = Scenes.copy(changed);
        cloud.post(() -> callback.onSuccess(answer));
    }

    @Override
    public void deleteScene(IResultCallback callback) {
        if (own(sceneId, callback) == null) return;
        cloud.scenes.remove(sceneId);
        if (callback != null) cloud.post(callback::onSuccess);
    }

    @Override
    public void enableScene(String sceneId, IResultCallback callback) {
        setEnabled(sceneId, true, callback);
    }

    @Override
    public void disableScene(String sceneId, IResultCallback callback) {
        setEnabled(sceneId, false, callback);
    }

    private void setEnabled(String id, boolean enabled, IResultCallback callback) {
        SceneBean scene = own(id, callback);
        if (scene == null) return;
        if (scene.getConditions().isEmpty()) {
            fail(callback, Errors.BAD_ARGUMENT, "a tap-to-run scene is always enabled");
            return;
        }
        cloud.scenes.setEnabled(scene, enabled);
        if (callback != null) cloud.post(callback::onSuccess);
    }

    /** The scene when it is in a home of the signed-in account; else answers the callback. */
    private SceneBean own(String id, IResultCallback callback) {
        if (cloud.current == null) {
            fail(callback, Errors.NOT_SIGNED_IN, "no user is signed in");
            return null;
        }
        SceneBean scene = cloud.scenes.find(id);
        if (scene == null || cloud.current.home(cloud.scenes.homeOf(id)) == null) {
            fail(callback, Errors.NOT_FOUND, "no scene " + id);
            return null;
        }
        return scene;
    }

    private void fail(IResultCallback callback, String code, String message) {
        if (callback != null) cloud.post(() -> callback.onError(code, message));
    }
}
