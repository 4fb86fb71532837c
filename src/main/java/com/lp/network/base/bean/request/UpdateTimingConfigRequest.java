/*
 * Pairs a device uuid with app_timing_config in a package-private Body. app_timing_config is a
 * string the constructor stores as given, without parsing.
 */
package com.lp.network.base.bean.request;

import com.lp.network.base.bean.BaseRequest;

public class UpdateTimingConfigRequest extends BaseRequest {

    public UpdateTimingConfigRequest(String uuid, String app_timing_config) {
        body = new Body();
        body.uuid = uuid;
        body.app_timing_config = app_timing_config;
    }

    public Body body;

    public class Body {
        String uuid;
        String app_timing_config;
    }
}
