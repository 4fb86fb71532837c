package com.lp.teckin.group.view;

/**
 * Does not extend IBaseView, so implementers get no loading-dialog methods through it.
 */
public interface IGroupCustomizeThemesView {
    /**
     * 修改群组样式 回调
     *
     * @param code
     * @param error
     */
    void notifyThemesSelectState(String code, String error);
}
