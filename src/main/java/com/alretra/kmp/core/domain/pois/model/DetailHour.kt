/*
 * Serializable item record carrying an external location ID and operating-time bounds as unparsed
 * strings.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class DetailHour(
    val itemID: Int,
    val itemName: String,
    val extLocationID: String,
    val operatingTimeFrom: String,
    val operatingTimeTo: String
)
