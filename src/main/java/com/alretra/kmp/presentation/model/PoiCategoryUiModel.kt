/*
 * Immutable UI model for a POI category, carrying its id, labels, integer value and filters.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable

@Immutable
data class PoiCategoryUiModel(
    val categoryId: Int,
    val label: String,
    val filters: List<PoiCategoryFilterUiModel>,
    val value: Int,
    val labelName: String,
)
