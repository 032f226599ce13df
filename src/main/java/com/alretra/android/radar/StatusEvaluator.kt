/*
 * Turns one trackOnce request into a suspending call: the coroutine waits until EvaluateCallback
 * resumes it with the evaluated result.
 */
package com.alretra.android.radar

import kotlin.coroutines.suspendCoroutine

internal class StatusEvaluator(
    private val radarClient: RadarClient,
    internal val geofenceAnalyzer: GeofenceAnalyzer
) {

    suspend fun evaluate(parkCode: String): TrackEvaluationResult = suspendCoroutine { continuation ->
        radarClient.trackOnce(EvaluateCallback(
            continuation,
            this,
            parkCode
        ))
    }
}
