/*
 * Holds start and end dates as unparsed strings, each null when absent.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class EventDateResponse(
    val startDate: String? = null,
    val endDate: String? = null
)
