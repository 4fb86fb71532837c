package com.lp.teckin.group.model;

import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Commands to one group through its SDK handle: every device of the group takes the dps.
 */
public class GroupModel implements IGroupModel {

    private ITuyaGroup mGroup;

    public GroupModel(long groupId) {
        mGroup = TuyaHomeSdk.newGroupInstance(groupId);
    }

    /** Sets one dp of the group, keyed by dp id. */
    @Override
    public void sendCommand(String dpCode, Object dpValue, IResultCallback callback) {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put(dpCode, dpValue);
        sendCommands(dps, callback);
    }

    @Override
    public void sendCommands(Map<String, Object> map, IResultCallback callback) {
        mGroup.publishDps(new Gson().toJson(map), callback);
    }

    @Override
    public void registerListener(IGroupListener iGroupListener) {
        mGroup.registerGroupListener(iGroupListener);
    }

    @Override
    public void unRegisterListener() {
        mGroup.unRegisterGroupListener();
    }

    @Override
    public void release() {
        mGroup.onDestroy();
    }
}
