/*
 * Wraps a list of FastLaneConfig entries in a single immutable value.
 */
package com.alretra.kmp.core.domain.home

data class ParkFastLaneConfig(
    val fastLaneConfiguration: List<FastLaneConfig>,
)
