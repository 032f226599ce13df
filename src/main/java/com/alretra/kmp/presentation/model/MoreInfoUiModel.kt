/*
 * Describes a more-info target: title, URL, screen, productId, poiDetail, and a flag for opening
 * in an external browser; plain serializable data.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class MoreInfoUiModel(
    val title: String,
    val url: String,
    val screen: String,
    val productId: String,
    val poiDetail: String,
    val openInExternalBrowser: Boolean,
)
