/*
 * The value EvaluateCallback resumes StatusEvaluator.evaluate with.
 */
package com.alretra.android.radar

data class TrackEvaluationResult(
    val isInsidePark: Boolean,
    val updatedParkId: Int?,
    val isInsideGamingArea: Boolean
)
