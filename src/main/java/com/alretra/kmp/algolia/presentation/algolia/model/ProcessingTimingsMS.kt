/*
 * Serializable timings: JSON key "_request" fills request, a missing getIdx or afterFetch decodes
 * as null, and total is required.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProcessingTimingsMS(
    @SerialName("_request")
    val request: Request,
    val getIdx: GetIdx? = null,
    val afterFetch: AfterFetch? = null,
    val total: Int
)
