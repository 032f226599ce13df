/*
 * Lists distance units, each paired with a private display label string.
 */
package com.alretra.kmp.core.utils

enum class UnitType(private val label: String) {
    METERS("meters"),
    KILOMETERS("kilometers"),
    FEET("ft"),
    MILES("miles"),
}
