package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Represents a selected filter.
 */
@Serializable
@Immutable
data class SelectedFilter(
    val category: Int,
    val fieldName: String,
    val filterValue: String? = null,
    val level: PoiCategoryFilterValueUiModel? = null,
)
