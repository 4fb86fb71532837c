/*
 * Presenter contract for renaming an existing group or creating one from a name, an icon and
 * device ids.
 */
package com.lp.teckin.group.presenter;

import com.lp.teckin.base.mvp.IBasePresenter;

import java.util.List;

public interface INameGroupPresenter extends IBasePresenter {
    void renameGroup(long groupId, String groupName);

    void createGroup(String groupName, String groupIcon, List<String> devIds);
}
