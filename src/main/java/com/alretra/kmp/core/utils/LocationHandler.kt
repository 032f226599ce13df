/*
 * Declares location operations: enabled and permission checks, a suspending single-location
 * request, and the distance between two points.
 */
package com.alretra.kmp.core.utils

import com.alretra.kmp.core.model.Location

interface LocationHandler {
    suspend fun isEnabled(): Boolean

    suspend fun requestLocation(): Location

    suspend fun checkPermission(): Boolean

    fun calculateDistance(
        start: Location,
        end: Location,
    ): Triple<Double, String, Double>

    companion object
}
