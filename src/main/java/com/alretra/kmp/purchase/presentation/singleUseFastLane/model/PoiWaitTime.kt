/*
 * Serializable record pairing a point of interest with its regular and fastlane wait times.
 */
package com.alretra.kmp.purchase.presentation.singleUseFastLane.model

import kotlinx.serialization.Serializable

@Serializable
data class PoiWaitTime(
    val poiId: Int,
    val fimsId: String,
    val regular: Int,
    val fastlane: Int,
)
