/*
 * Serializable park-mode category whose filters default to null, so serialized input may leave
 * them out.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class ParkModeCategoryValue(
    val value: Int,
    val label: String,
    val title: String,
    val showOn: String,
    val filters: List<ParkModeCategoryFilter>? = null
)
