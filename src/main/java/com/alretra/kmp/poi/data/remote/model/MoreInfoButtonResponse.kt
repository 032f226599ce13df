/*
 * Serializable button payload where title and url are required, while the four other fields
 * default to null when absent from the input.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class MoreInfoButtonResponse(
    val title: String,
    val url: String,
    val screen: String? = null,
    val productId: String? = null,
    val poiDetail: String? = null,
    val openInExternalBrowser: Boolean? = null,
)
