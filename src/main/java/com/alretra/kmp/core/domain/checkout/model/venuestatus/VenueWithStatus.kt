/*
 * Pairs a venue's two integer ids with an optional string id and status, either of which may be
 * null.
 */
package com.alretra.kmp.core.domain.checkout.model.venuestatus

data class VenueWithStatus(
    val venueId: Int,
    val poiId: Int,
    val fimsId: String?,
    val status: VenueStatus?
)
