/*
 * Orders pairs by their Int second element ascending, ignoring the first element.
 */
package com.alretra.kmp.home.presentation.parkhome

import kotlin.comparisons.compareValues

class PairSecondComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(o1: Pair<T, Int>, o2: Pair<T, Int>): Int {
        return compareValues(o1.second, o2.second)
    }
}
