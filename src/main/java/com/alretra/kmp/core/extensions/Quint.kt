package com.alretra.kmp.core.extensions

/**
 * A class for storing 5 items, can be used in lambda functions or custom functions.
 */
data class Quint<out A, out B, out C, out D, out E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E) {
    /**
     * As with Quad, Quint(1, 2, 3, 4, 5) prints "(1, 2, 3, 4, 5)" without field names.
     */
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
