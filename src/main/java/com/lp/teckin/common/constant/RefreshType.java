package com.lp.teckin.common.constant;

/**
 * Tells a list load how its result is applied to the shown data.
 */
public enum RefreshType {
    SET_DATA,//设置数据
    PULL_TO_REFRESH,//下拉刷新
    LOAD_MORE //加载更多
}
