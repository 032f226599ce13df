/*
 * Orders Triples by their second component, a LocalDate, earliest first, ignoring the first and
 * third components entirely.
 */
package com.alretra.kmp.home.presentation.parkhome

import java.util.Comparator
import kotlinx.datetime.LocalDate

class FeaturedEventSecondDateComparator<T : Any> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val (_, aDate) = a as Triple<Any, LocalDate, Any?>
        val (_, bDate) = b as Triple<Any, LocalDate, Any?>
        return compareValues(aDate, bDate)
    }
}
