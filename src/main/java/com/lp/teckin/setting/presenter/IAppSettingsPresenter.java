/*
 * Presenter contract for app settings: reads and clears the cache size.
 */
package com.lp.teckin.setting.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface IAppSettingsPresenter extends IBasePresenter {
    void loadCacheSize();

    void clearCache();
}
