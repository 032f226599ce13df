/*
 * The status the listeners send. Only isInsidePark has no default.
 */
package com.alretra.android.radar

data class RadarStatusUpdate(
    val isInsidePark: Boolean,
    val updatedParkId: Int? = null,
    val isForceUpdate: Boolean = false,
    val isRadarError: Boolean = false,
    val isInsideGamingArea: Boolean = false
)
