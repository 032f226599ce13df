/*
 * Declares an empty object; nothing is defined inside it.
 */
package com.alretra.android.radar

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object RadarConstants
