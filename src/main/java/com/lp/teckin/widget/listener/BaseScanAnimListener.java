package com.lp.teckin.widget.listener;

/**
 * desc   : 扫描动画基类回调
 */
public interface BaseScanAnimListener {

    // 开启扫描动画成功
    void onStartScanSuccess();

    // 开启扫描动画失败
    void onStartScanFailed();

    // 扫描到匹配条件对象
    void onScanSuccess();

    // 结束扫描
    void onScanFailed();
}
