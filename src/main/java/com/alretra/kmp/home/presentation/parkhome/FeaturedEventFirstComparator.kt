/*
 * Orders items that must be Triples by their first components, mutually Comparable, ascending;
 * compareValues puts a null component first.
 */
package com.alretra.kmp.home.presentation.parkhome

import java.util.Comparator

class FeaturedEventFirstComparator<T : Any> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val (aFirst, _) = a as Triple<Any?, Any?, Any?>
        val (bFirst, _) = b as Triple<Any?, Any?, Any?>
        return compareValues(aFirst as Comparable<Any?>?, bFirst as Comparable<Any?>?)
    }
}
