/*
 * Orders Triples by the first component via FeaturedEventFirstComparator, and only on a tie by the
 * second component, with compareValues placing nulls first.
 */
package com.alretra.kmp.home.presentation.parkhome

import java.util.Comparator

class FeaturedEventThenSecondComparator<T : Any>(
    private val primary: FeaturedEventFirstComparator<T>,
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val cmp = primary.compare(a, b)
        if (cmp != 0) return cmp
        val (_, aSecond, _) = a as Triple<Any?, Any?, Any?>
        val (_, bSecond, _) = b as Triple<Any?, Any?, Any?>
        return compareValues(aSecond as Comparable<Any?>?, bSecond as Comparable<Any?>?)
    }
}
