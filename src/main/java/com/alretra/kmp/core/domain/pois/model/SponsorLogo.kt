/*
 * Serializable logo data for Sponsor; all three strings default to null.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class SponsorLogo(
    val imageSource: String? = null,
    val alt: String? = null,
    val url: String? = null
)
