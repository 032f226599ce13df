/*
 * Serializable, immutable slider filter holding a category and field name, with wait time and
 * rider height defaulting to zero when omitted.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class SliderFilter(
    val category: Int,
    val fieldName: String,
    val waitTime: Int = 0,
    val riderHeight: Int = 0,
)
