/*
 * Immutable display data for a featured product card; link defaults to null.
 */
package com.alretra.kmp.home.presentation.parkhome.model

import androidx.compose.runtime.Immutable

@Immutable
data class HomeFeaturedProductUiModel(
    val id: String,
    val title: String,
    val imageUrl: String,
    val link: String? = null
)
