/*
 * Groups map elements under one coordinate; equals stays identity-based, inherited from Any, and
 * hashCode matches it.
 */
package com.alretra.android.explore.screens.map.model

import io.attractions.positioning.model.coordinate.GeographicCoordinate

class Cluster<Element>(
    val elements: List<Element>,
    val geographicCoordinate: GeographicCoordinate
) {
    // Identity-based hash code, computed once.
    private val lazyHashCode by lazy { super.hashCode() }

    /**
     * Returns the cached identity hash, so two clusters with equal contents still hash
     * differently.
     */
    override fun hashCode(): Int = lazyHashCode

    override fun toString(): String =
        "Cluster(elements=$elements, geographicCoordinate=$geographicCoordinate)"
}
