package com.lp.network.base.bean.entity.aws;

/**
 * A presigned link for an upload or a download.
 */
public class AwsFilePreSign {
    private String url;

    public String getUrl() {
        return url;
    }
}
