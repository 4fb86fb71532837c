/*
 * Callbacks reporting the result of setting one's own name or a member's name.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface ISetNameView extends IBaseView {
    public void notifySetSelfNameResult(String result);
    public void notifySetMemberNameResult(String result);
}
