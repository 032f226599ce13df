/*
 * Immutable display data for one ride card; rideWaitTime is nullable text paired with an
 * isRideTimeVisible flag, and favourite state is split into visibility, value and loading.
 */
package com.alretra.kmp.home.presentation.parkhome.model

import androidx.compose.runtime.Immutable

@Immutable
data class HomeRideUiModel(
    val id: String,
    val imageUrl: String,
    val rideName: String,
    val rideType: String,
    val isRideTimeVisible: Boolean,
    val rideWaitTime: String?,
    val isFavouriteVisible: Boolean,
    val isFavourite: Boolean,
    val isFavouriteLoading: Boolean,
    val isPoiClosed: Boolean,
)
