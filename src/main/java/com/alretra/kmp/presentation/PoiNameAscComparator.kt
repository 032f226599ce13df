/*
 * Sorts POI items A to Z by name, with HTML removed, spaces trimmed and case ignored.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.api.data.api.core.stripHtml
import com.alretra.kmp.presentation.model.PoiUiModel
import java.util.Comparator

class PoiNameAscComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val aName = (a as PoiUiModel).poi?.name?.stripHtml()?.trim()?.lowercase()
        val bName = (b as PoiUiModel).poi?.name?.stripHtml()?.trim()?.lowercase()
        // compareValues counts a missing name as smaller, so nameless items come first.
        return compareValues(aName, bName)
    }
}
