/*
 * Links itself into the view on construction, and on destroy unlinks both sides, so a second
 * destroy does nothing.
 */
package com.lp.teckin.base;

public class TplPresenter implements TplContract.Presenter {
    private TplContract.View mTaskView;

    public TplPresenter(TplContract.View taskView) {
        this.mTaskView = taskView;
        mTaskView.setPresenter(this);
    }

    @Override
    public void destroy() {
        if (null != mTaskView) {
            mTaskView.setPresenter(null);
            mTaskView = null;
        }
    }
}
