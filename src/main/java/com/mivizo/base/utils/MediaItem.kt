/*
 * Value record for one media entry; data class equality compares all eight fields.
 */
package com.mivizo.base.utils

import android.net.Uri

data class MediaItem(

    val id: Long,

    val path: String?,

    val uri: Uri,

    val name: String,

    val length: Long,

    val date: Long,

    val isVideo: Boolean,

    val videoDuration: Long,

    )
