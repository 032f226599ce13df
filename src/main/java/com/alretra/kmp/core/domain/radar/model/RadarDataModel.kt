/*
 * Result of a park radar check; only park presence and id lack defaults.
 */
package com.alretra.kmp.core.domain.radar.model

data class RadarDataModel(
    val isInsidePark: Boolean,
    val updatedParkId: Int?,
    val isForceUpdate: Boolean = false,
    val isRadarError: Boolean = false,
    val isInsideGamingArea: Boolean = false,
)
