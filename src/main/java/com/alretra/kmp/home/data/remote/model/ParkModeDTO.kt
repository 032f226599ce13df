/*
 * Serializable record describing one park mode received as remote data.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Category and filters become null when missing from the input.
 */
@Serializable
data class ParkModeDTO(
    val mode: Int,
    val name: String,
    val displayName: String,
    val category: ParkModeCategoryDTO? = null,
    val filters: List<ParkModeCategoryFilterDTO>? = null
)
