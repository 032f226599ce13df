/*
 * Serializable model for a list of template headers, each an id with a description; a missing
 * templateHeaders field decodes as an empty list.
 */
package com.alretra.kmp.wallet.data.remote.model.airship

import kotlinx.serialization.Serializable

@Serializable
data class NetworkHeaderTemplate(
    val templateHeaders: List<TemplateHeader> = emptyList()
) {
    @Serializable
    data class TemplateHeader(
        val description: String,
        val id: String
    )
}
