/*
 * Orders Triples of two LocalDates and a value by the first date, earliest first; any other item
 * type fails at the cast.
 */
package com.alretra.kmp.home.presentation.parkhome

import java.util.Comparator
import kotlinx.datetime.LocalDate

class FeaturedEventFirstDateComparator<T : Any> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val (aDate, _) = a as Triple<LocalDate, LocalDate, Any>
        val (bDate, _) = b as Triple<LocalDate, LocalDate, Any>
        return compareValues(aDate, bDate)
    }
}
