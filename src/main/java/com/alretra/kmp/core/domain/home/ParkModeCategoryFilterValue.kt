/*
 * Serializable filter option with an integer value, a display label and an image that defaults to
 * null.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class ParkModeCategoryFilterValue(
    val value: Int,
    val label: String,
    val image: String? = null
)
