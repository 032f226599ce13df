/*
 * Immutable display data for one restaurant card: service and dietary flags, plus separate
 * favourite visibility, value and loading states so the icon can show progress while a change is
 * pending.
 */
package com.alretra.kmp.home.presentation.parkhome.model

import androidx.compose.runtime.Immutable

@Immutable
data class HomeRestaurantUiModel(
    val id: String,
    val imageUrl: String,
    val restaurantName: String,
    val restaurantType: String,
    val isDiningPass: Boolean,
    val isMobileFoodOrdering: Boolean,
    val doesVegan: Boolean,
    val doesGlutenFree: Boolean,
    val doesServeAlcohol: Boolean,
    val isFavouriteVisible: Boolean,
    val isFavourite: Boolean,
    val isFavouriteLoading: Boolean,
)
