/*
 * Bundles one date's park schedule: closure and buy-out flags with lists of venues, shows, events
 * and operating entries.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates a serializer here, so renaming a property changes its encoded
 * key.
 */
@Serializable
data class OperatingHoursDomain(
    val date: String,
    val isParkClosed: Boolean,
    val venues: List<Venue>,
    val shows: List<Show>,
    val operatingHourEvents: List<OperatingHourEvent>,
    val operatings: List<Operating>,
    val isBuyOut: Boolean
)
