/*
 * Callbacks a presenter uses to report the cache size lookup and the outcome of clearing the
 * cache.
 */
package com.lp.teckin.setting.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IAppSettingsView extends IBaseView {
    void notifyGetCacheSuccess(String cacheSize);
    void notifyGetCacheFailed(String errorMsg);
    void notifyClearCacheResult(String result);
}
