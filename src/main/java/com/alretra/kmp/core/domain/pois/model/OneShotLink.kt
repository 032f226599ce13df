/*
 * Serializable immutable value holding a labelled link's type and URL.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class OneShotLink(
    val label: String,
    val linkType: String,
    val url: String
)
