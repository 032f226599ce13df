/*
 * Serializable link model whose fields all have defaults, so decoding still succeeds when any of
 * them is missing.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OneShotLinkResponse(
    val label: String = "",
    val linkType: String = "",
    val url: String = "",
)
