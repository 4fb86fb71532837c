/*
 * Shared ad module constants: the device type sent to the server, the ad type names, and the keys
 * for reading cached configuration maps.
 */
package com.lp.teckin.admod.constants

/**
 * 设备类型：Android，用于后台区分
 */
const val AD_DEVICE_TYPE_ANDROID = 1

/**
 * 智能广告
 */
const val AD_TYPE_SMART_BANNER = "smart_banner"

/**
 * 原生广告
 */
const val AD_TYPE_NATIVE = "native"

/**
 * 开屏广告
 */
const val AD_TYPE_OPEN_APPLICATION = "open_application"

/**
 * Param key
 */
const val PARAM_KEY_DATA = "data"
/**
 * These keys match the AdModInfoModel property names.
 */
const val PARAM_KEY_AD_IDS = "ad_id"
const val PARAM_KEY_AD_TYPE = "ad_type"
const val PARAM_KEY_AD_COUNT = "count"
const val PARAM_KEY_AD_DATES = "open_date"
const val PARAM_KEY_AD_START_TIME = "start_time"
