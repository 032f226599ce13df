/*
 * Serializable signature event entry whose string dates are parsed into LocalDate values each time
 * they are read.
 */
package com.alretra.kmp.core.domain.home

import com.alretra.kmp.core.domain.pois.model.SignatureEvent
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ConfigSignatureEvent(
    val event: SignatureEvent?,
    val fimsId: String,
    val startDate: String,
    val endDate: String,
    val mapId: String?,
) {
    /**
     * Parses anew on every read and throws if startDate isn't an ISO yyyy-MM-dd date.
     */
    val startLocalDate: LocalDate
        get() = LocalDate.parse(startDate)

    /**
     * Uses the same parsing rule for endDate.
     */
    val endLocalDate: LocalDate
        get() = LocalDate.parse(endDate)
}
