/*
 * Serializable Show entry where times stays a single string, not structured values.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
public data class ShowItem(
    val assignmentLocation: String,
    val assignmentDescription: String,
    val times: String
)
