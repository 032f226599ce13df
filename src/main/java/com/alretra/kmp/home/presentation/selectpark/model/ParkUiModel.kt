package com.alretra.kmp.home.presentation.selectpark.model

import com.alretra.kmp.core.model.Location

/**
 * UI model for a single park in the Select Park screen.
 * Uses pre-formatted display string for distance.
 */
data class ParkUiModel(
    val parkId: String,
    val parkCode: String,
    val parkName: String,
    val parkDistance: String,
    val parkImageUrl: String,
    val parkLocation: Location,
    val parkLocationName: String,
    val mapId: String,
)
