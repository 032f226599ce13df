/*
 * Serializable park mode record; when decoded, missing category and filters fall back to null.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class ParkMode(
    val mode: Int,
    val name: String,
    val displayName: String,
    val category: ParkModeCategory? = null,
    val filters: List<ParkModeCategoryFilter>? = null
)
