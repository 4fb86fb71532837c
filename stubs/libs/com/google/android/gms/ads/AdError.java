/*
 * Stand-in for Google Mobile Ads (play-services-ads): the served 19.0.1 lacks the nativead API the
 * app calls, and ad services are not rebuilt. Written from the app's callers; it never serves an
 * ad: every load ends in "no fill".
 */
package com.google.android.gms.ads;

/** Why an ad request failed. */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "{Code: " + code + ", Message: " + message + ", Domain: " + domain + "}";
    }
}
