/*
 * Serializable sub-property record whose optional label, hours type and fims fields decode as null
 * when absent.
 */
package com.alretra.kmp.core.domain.config.model

import kotlinx.serialization.Serializable

@Serializable
data class OtherParks(
    val subProperty: String,
    val label: String? = null,
    val operatingHoursTypeID: String? = null,
    val fimsId: String? = null,
    val fimsSiteCode: String? = null
)
