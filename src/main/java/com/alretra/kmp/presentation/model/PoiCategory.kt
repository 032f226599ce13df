/*
 * Pairs a category name with an integer venue id as an immutable value.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable

@Immutable
data class PoiCategory(
    val categoryName: String,
    val venueId: Int,
)
