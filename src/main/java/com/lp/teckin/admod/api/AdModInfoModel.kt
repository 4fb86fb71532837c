/*
 * Holds one ad configuration entry; every field is nullable and defaults to null.
 */
package com.lp.teckin.admod.api

data class AdModInfoModel(
    var ad_id: String? = null,
    var ad_type: String? = null,
    var open_date: List<Int>? = null,
    var count: Int? = null,
    var start_time: Long? = null
)
