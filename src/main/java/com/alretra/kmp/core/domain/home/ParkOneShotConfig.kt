/*
 * Wraps a list of OneShotConfig entries and, unlike the classes above, carries no serialization
 * annotation.
 */
package com.alretra.kmp.core.domain.home

data class ParkOneShotConfig(
    val parksConfiguration: List<OneShotConfig>,
)
