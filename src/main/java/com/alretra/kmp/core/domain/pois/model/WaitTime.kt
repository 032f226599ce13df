/*
 * Serializable pair of a creation timestamp string and an integer wait time.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class WaitTime(
    val createdDateTime: String,
    val waitTime: Int
)
