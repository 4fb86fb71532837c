/*
 * Contract for renaming a lamp, given its device id and the new name.
 */
package com.lp.teckin.lamp.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

public interface ILampRenamePresenter extends IBasePresenter {
    void renameLamp(String devId, String name);
}
