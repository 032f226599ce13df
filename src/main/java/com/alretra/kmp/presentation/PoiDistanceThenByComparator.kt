/*
 * Orders POI list items first by an earlier comparator and, only on ties, by the number at the
 * start of each POI's distance text, nearest first.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.presentation.model.PoiUiModel
import java.util.Comparator

class PoiDistanceThenByComparator<T>(
    private val previous: Comparator<T>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = previous.compare(a, b)
        // Only ties reach the distance check; for example "1.5 km" gives 1.5, which sorts before
        // "3 km".
        if (result != 0) return result
        // Leading number of the distance text; missing or unparsable values sort last.
        val aDistance = (a as PoiUiModel).poi?.distanceOrArea?.takeIf { it.isNotEmpty() }?.let {
            it.split(" ").takeIf { strings -> strings.isNotEmpty() }?.get(0)?.toDoubleOrNull()
        } ?: Double.MAX_VALUE
        val bDistance = (b as PoiUiModel).poi?.distanceOrArea?.takeIf { it.isNotEmpty() }?.let {
            it.split(" ").takeIf { strings -> strings.isNotEmpty() }?.get(0)?.toDoubleOrNull()
        } ?: Double.MAX_VALUE
        return compareValues(aDistance, bDistance)
    }
}
