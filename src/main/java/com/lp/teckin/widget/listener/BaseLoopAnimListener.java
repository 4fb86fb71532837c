package com.lp.teckin.widget.listener;

/**
 * desc   : 动画循环基类回调
 */
public interface BaseLoopAnimListener {

    // 动画成功
    void onAnimSuccess();

    // 动画失败
    void onAnimFailed();
}
