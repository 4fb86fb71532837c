/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.WeatherBean;

/** Outcome of a weather query for a home. */
public interface IIGetHomeWetherSketchCallBack {
    void onSuccess(WeatherBean bean);
    void onFailure(String code, String error);
}
