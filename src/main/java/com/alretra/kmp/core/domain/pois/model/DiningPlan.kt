/*
 * Serializable record pairing an integer ID with a name.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class DiningPlan(
    val id: Int,
    val name: String
)
