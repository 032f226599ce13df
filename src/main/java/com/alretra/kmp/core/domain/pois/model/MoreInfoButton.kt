/*
 * Serializable immutable value pairing a button title with its link, navigation fields and browser
 * flag.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class MoreInfoButton(
    val title: String,
    val url: String,
    val screen: String,
    val productId: String,
    val poiDetail: String,
    val openInExternalBrowser: Boolean
)
