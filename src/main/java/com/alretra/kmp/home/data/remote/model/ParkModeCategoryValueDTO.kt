/*
 * Serializable data holder for one category value, its optional label, title and filter list.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

/**
 * When decoding, value and showOn must be present; the other fields default to null if absent.
 */
@Serializable
data class ParkModeCategoryValueDTO(
    val value: Int,
    val label: String? = null,
    val title: String? = null,
    val showOn: String,
    val filters: List<ParkModeCategoryFilterDTO>? = null
)
