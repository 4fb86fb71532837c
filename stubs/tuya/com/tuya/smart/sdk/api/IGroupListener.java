/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

import java.util.Map;

/** Events of one group: dp reports, info changes and removal. */
public interface IGroupListener {
    void onDpUpdate(long groupId, String dps);
    void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap);
    void onGroupInfoUpdate(long groupId);
    void onGroupRemoved(long groupId);
}
