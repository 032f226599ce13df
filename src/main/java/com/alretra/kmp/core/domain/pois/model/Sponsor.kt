/*
 * Serializable sponsor record nesting an optional SponsorLogo; every property defaults to null, so
 * decoding tolerates absent keys.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class Sponsor(
    val backgroundLayoutPreference: String? = null,
    val brand: String? = null,
    val longDescription: String? = null,
    val sponsor: String? = null,
    val title: String? = null,
    val trademarkDetails: String? = null,
    val logo: SponsorLogo? = null
)
