/*
 * Decoded park operating data: missing park identifiers become null, while a missing dates list
 * makes decoding fail.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OperatingResponse(
    val parkId: String? = null,
    val parkAbbreviation: String? = null,
    val parkName: String? = null,
    val dates: List<OperatingHoursResponse>
)
