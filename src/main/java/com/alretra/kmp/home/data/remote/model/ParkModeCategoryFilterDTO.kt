/*
 * Holds one category filter as decoded from serialized data, with an optional list of values and
 * height bounds, step and extra height kept as strings.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Only fieldName and label lack defaults, so decoding fails if either key is absent; any other
 * missing key becomes null.
 */
@Serializable
data class ParkModeCategoryFilterDTO(
    val fieldName: String,
    val label: String,
    val type: String?=null,
    val defaultValue: String?=null,
    val value: Int? = null,
    val values: List<ParkModelCategoryFilterValueDTO>? = null,
    val minHeight: String? = null,
    val maxHeight: String? = null,
    val stepIn: String? = null,
    val extraHeight: String? = null
)
