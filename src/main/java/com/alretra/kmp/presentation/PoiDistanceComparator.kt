/*
 * Sorts PoiUiModel entries into three buckets by their POI's distanceOrArea. Non-empty text
 * without "miles" or "kilometers" comes first, text with either unit comes next, and a null POI or
 * empty text comes last. Only the bucket is compared, so a stable sort keeps the input order
 * within each bucket.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.presentation.model.PoiUiModel

class PoiDistanceComparator : Comparator<PoiUiModel> {

    override fun compare(o1: PoiUiModel, o2: PoiUiModel): Int {
        val o1Value = if (o1.poi?.distanceOrArea.isNullOrEmpty()) {
            2
        } else if (
            o1.poi?.distanceOrArea?.contains("miles", ignoreCase = true) == true ||
            o1.poi?.distanceOrArea?.contains("kilometers", ignoreCase = true) == true
        ) {
            1
        } else {
            0
        }

        val o2Value = if (o2.poi?.distanceOrArea.isNullOrEmpty()) {
            2
        } else if (
            o2.poi?.distanceOrArea?.contains("miles", ignoreCase = true) == true ||
            o2.poi?.distanceOrArea?.contains("kilometers", ignoreCase = true) == true
        ) {
            1
        } else {
            0
        }

        return o1Value compareTo o2Value
    }
}
