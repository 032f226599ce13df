/*
 * Serializable id and name pair; both are required when decoding.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DiningPlans(
    val id: Int,
    val name: String
)
