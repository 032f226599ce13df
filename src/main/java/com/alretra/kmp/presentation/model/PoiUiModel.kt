/*
 * Bundles a point of interest with its wait time, venue status, opening hours and feature flags
 * into one serializable value for display.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Only poi is nullable; the six parameters without defaults, poi included, must be supplied, and
 * every Boolean flag starts false.
 */
@Immutable
@Serializable
data class PoiUiModel(
    val poi: PoiModel?,
    val waitTime: PoiWaitTimeUiModel,
    var poiDistance:Double = 0.0,
    val venueStatus: VenueStatusUiModel,
    val operatingHoursShow: OperatingHourShowUiModel,
    val isUserInsideParkAuthenticated: Boolean = false,
    val isPoiClosed:Boolean = false,
    var scale: Float = 1.0f,
    var isSelected: Boolean = false,
    var poiStatus: String,
    var eligibleFastPass: IdNameUiModel,
    var showFastPassBuy: Boolean = false,
    var isEligibleForMFO: Boolean = false,
    var isHauntSUFLAvailable: Boolean = false,
    var isWinterfestAvailable: Boolean = false,
    var isPeanutAvailable: Boolean = false,
    var isDiningPlanMeals: Boolean = false,
    var isDiningPlanSacks: Boolean = false,
    var diningPlan: String = ""
)
