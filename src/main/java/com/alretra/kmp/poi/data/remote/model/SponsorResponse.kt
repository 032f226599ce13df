/*
 * Serializable sponsor record whose fields all default to null, so any keys missing from the
 * decoded input become null, including the nested logo.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class SponsorResponse(
    val backgroundLayoutPreference: String? = null,
    val brand: String? = null,
    val longDescription: String? = null,
    val sponsor: String? = null,
    val title: String? = null,
    val trademarkDetails: String? = null,
    val logo: LogoResponse? = null
)
