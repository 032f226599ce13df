package io.attractions.positioning.google

import com.google.android.gms.location.Priority

/**
 * How hard the fused location provider works for a fix, from GPS to only piggy-backed fixes.
 */
enum class GeographicPriority(val googlePriority: Int) {
    HighAccuracy(Priority.PRIORITY_HIGH_ACCURACY),
    Balanced(Priority.PRIORITY_BALANCED_POWER_ACCURACY),
    Passive(Priority.PRIORITY_PASSIVE),
}
