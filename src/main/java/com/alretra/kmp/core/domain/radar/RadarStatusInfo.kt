/*
 * Snapshot of radar status; force-update and error flags default to false.
 */
package com.alretra.kmp.core.domain.radar

data class RadarStatusInfo(
    val isInsidePark: Boolean,
    val isInsideGamingArea: Boolean,
    val updatedParkId: Int?,
    val isForceUpdate: Boolean = false,
    val isRadarError: Boolean = false
)
