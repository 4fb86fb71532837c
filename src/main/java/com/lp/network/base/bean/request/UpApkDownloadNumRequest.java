/*
 * Wraps one key string in a public Body set by the constructor.
 */
package com.lp.network.base.bean.request;

public class UpApkDownloadNumRequest {

    public UpApkDownloadNumRequest(String key) {
        body = new Body();
        body.key = key;

    }

    public Body body;

    public class Body {
        public String key;
    }
}
