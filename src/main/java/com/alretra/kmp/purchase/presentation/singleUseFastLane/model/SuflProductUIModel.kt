/*
 * Serializable UI model that bundles a product with capacity, quantity limit, optional venue
 * status and wait time, and an in-park flag.
 */
package com.alretra.kmp.purchase.presentation.singleUseFastLane.model

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.venuestatus.VenueStatus

import kotlinx.serialization.Serializable

@Serializable
data class SuflProductUIModel(
    val product: Product,
    val hasCapacity: Boolean,
    val maxQty: Int,
    val venueStatus: VenueStatus?,
    val waitTime: PoiWaitTime?,
    val inPark: Boolean,
) {
    /**
     * True only if all four conditions hold; a null venueStatus fails the Open check, so the
     * product reads as unavailable.
     */
    val isAvailable
        get() = venueStatus == VenueStatus.Open &&
                hasCapacity &&
                product.areSaleDatesValid &&
                inPark
}
