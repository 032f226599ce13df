package com.alretra.kmp.core.extensions

/**
 * A class for storing 4 items, can be used in lambda functions or custom functions.
 */
data class Quad<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D) {
    /**
     * Drops the class and field names, so Quad(1, 2, 3, 4) prints "(1, 2, 3, 4)".
     */
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
