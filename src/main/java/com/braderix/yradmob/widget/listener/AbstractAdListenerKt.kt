package com.braderix.yradmob.widget.listener

/**
 * 广告请求出错
 */
val  AD_STATE_FAILED_TO_LOAD = 3;
/**
 * 广告加载成功回调
 */
val AD_STATE_LOADED = 4;
/**
 * 广告弹层展示
 */
val AD_STATE_OPENED = 5;
/**
 * 广告滑动手势点击
 */
val AD_STATE_SWIPE_GESTURE_CLICKED = 6;
/**
 * 广告对用户展示
 */
val AD_STATE_IMPRESSION = 7;
/**
 * 弹层关闭触发
 */
val AD_STATE_CLOSED = 2;
/**
 * 广告点击回调触发
 */
val AD_STATE_CLICKED = 1;
