/*
 * Serializable, immutable UI model for one filter of a POI category: its field, label, type,
 * selected value and options.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PoiCategoryFilterUiModel(
    val fieldName: String,
    val label: String,
    val type: String,
    val value: Int,
    val values: List<PoiCategoryFilterValueUiModel>,
    val categoryId: Int,
)
