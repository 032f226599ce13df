/*
 * Immutable pair of geographic coordinates with value-based equality and copy.
 */
package com.alretra.kmp.core.model

data class Location(
    val latitude: Double,
    val longitude: Double,
)
