/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.sdk.api;

import java.util.Map;

/** Named cloud API calls; the answer is a JSON string. */
public interface ITuyaSmartRequest {
    void requestWithApiName(String apiName, String version, Map<String, Object> postData, IRequestCallback callback);
}
