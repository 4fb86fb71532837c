/*
 * Contract for a model that sends data-point commands to a group, one at a time or as a map, and
 * passes group events on to a registered listener.
 */
package com.lp.teckin.group.model;

import com.lp.teckin.base.mvp.IBaseModel;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.Map;

public interface IGroupModel extends IBaseModel {

    void sendCommand(String dpCode, Object dpValue, IResultCallback callback);

    void sendCommands(Map<String, Object> map, IResultCallback callback);

    void registerListener(IGroupListener iGroupListener);

    void unRegisterListener();

    void release();
}
