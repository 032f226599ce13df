/*
 * Sorts POIs by the same normalised name but with the operands swapped, giving reverse
 * alphabetical order.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.api.data.api.core.stripHtml
import com.alretra.kmp.presentation.model.PoiModel

class LocationNameDescendingComparator : Comparator<PoiModel> {

    override fun compare(o1: PoiModel, o2: PoiModel) =
        o2.name.stripHtml().trim().lowercase() compareTo o1.name.stripHtml().trim().lowercase()
}
