/*
 * Sorts POIs alphabetically by name after stripHtml, trimming and lowercasing, so case and
 * surrounding whitespace don't affect order.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.api.data.api.core.stripHtml
import com.alretra.kmp.presentation.model.PoiModel

class LocationNameComparator : Comparator<PoiModel> {

    override fun compare(o1: PoiModel, o2: PoiModel) =
        o1.name.stripHtml().trim().lowercase() compareTo o2.name.stripHtml().trim().lowercase()
}
