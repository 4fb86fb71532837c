/*
 * Stand-in for Google Mobile Ads (play-services-ads): the served 19.0.1 lacks the nativead API the
 * app calls, and ad services are not rebuilt. Written from the app's callers; it never serves an
 * ad: every load ends in "no fill".
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Each adapter's state, by adapter class name. */
public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
