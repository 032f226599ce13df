/*
 * Serializable link group with heading, id, screen placement and links; links falls back to an
 * empty list when the input omits it.
 */
package com.alretra.kmp.events.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DynamicLinksResponse(
    val heading: String,
    val id: String,
    val links: List<DynamicLinksData> = emptyList(),
    val screenPlacement: String
) {
    /**
     * Each link pairs a title and URL with an openInExternalBrowser flag.
     */
    @Serializable
    data class DynamicLinksData(
        val openInExternalBrowser: Boolean,
        val title: String,
        val url: String
    )
}
