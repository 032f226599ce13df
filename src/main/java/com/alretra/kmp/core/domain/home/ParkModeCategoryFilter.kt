/*
 * Describes one filter as a serializable data value whose required fields are fieldName, label and
 * value; every other field defaults to null.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

/**
 * When decoding, properties with null defaults may be absent from the input, but fieldName, label
 * and value must be present.
 */
@Serializable
data class ParkModeCategoryFilter(
    val fieldName: String,
    val label: String,
    val type: String? = null,
    val value: Int,
    val defaultValue: String? = null,
    val values: List<ParkModeCategoryFilterValue>? = null,
    val minHeight: String? = null,
    val maxHeight: String? = null,
    val stepIn: String? = null,
    val extraHeight: String? = null,
)
