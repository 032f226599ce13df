/*
 * Sorts POIs into three buckets by their distanceOrArea text: other non-empty text first, text
 * containing "miles" in any case next, and empty text last. POIs in the same bucket compare as
 * equal.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.presentation.model.PoiModel

class LocationDistanceComparator : Comparator<PoiModel> {

    override fun compare(o1: PoiModel, o2: PoiModel): Int {
        val o1Value = if (o1.distanceOrArea.isEmpty()) {
            2
        } else if (o1.distanceOrArea.contains("miles", ignoreCase = true)) {
            1
        } else {
            0
        }

        val o2Value = if (o2.distanceOrArea.isEmpty()) {
            2
        } else if (o2.distanceOrArea.contains("miles", ignoreCase = true)) {
            1
        } else {
            0
        }

        return o1Value compareTo o2Value
    }
}
