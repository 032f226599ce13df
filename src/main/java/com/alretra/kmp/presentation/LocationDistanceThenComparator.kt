/*
 * Sorts POIs by LocationDistanceComparator's bucket first and by the leading number of
 * distanceOrArea only when the buckets tie.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.presentation.model.PoiModel

class LocationDistanceThenComparator(
    private val firstComparator: LocationDistanceComparator
) : Comparator<PoiModel> {

    override fun compare(o1: PoiModel, o2: PoiModel): Int {
        val firstResult = firstComparator.compare(o1, o2)
        if (firstResult != 0) return firstResult

        // "2.5 miles" parses to 2.5. Empty or non-numeric text becomes Double.MAX_VALUE and sorts
        // last in its bucket.
        val o1Distance = o1.distanceOrArea.split(" ").getOrNull(0)?.toDoubleOrNull() ?: Double.MAX_VALUE
        val o2Distance = o2.distanceOrArea.split(" ").getOrNull(0)?.toDoubleOrNull() ?: Double.MAX_VALUE

        return o1Distance compareTo o2Distance
    }
}
