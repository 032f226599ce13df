/*
 * Sorts POI items Z to A by HTML-stripped, trimmed, lowercased name.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.api.data.api.core.stripHtml
import com.alretra.kmp.presentation.model.PoiUiModel
import java.util.Comparator

class PoiNameDescComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        // Reading b's name first reverses the order, which also puts nameless items last.
        val aName = (b as PoiUiModel).poi?.name?.stripHtml()?.trim()?.lowercase()
        val bName = (a as PoiUiModel).poi?.name?.stripHtml()?.trim()?.lowercase()
        return compareValues(aName, bName)
    }
}
