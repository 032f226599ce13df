/*
 * Converts a date string in a given klock format to UTC Unix milliseconds.
 */
package com.alretra.kmp.core.utils

import com.soywiz.klock.DateException
import com.soywiz.klock.DateFormat

@Deprecated(
    message = "Do not use from, use/create something from Kotlinx DateTime library instead for consistency.",
    replaceWith = ReplaceWith(expression = "Kotlinx DateTime helper function"),
    level = DeprecationLevel.WARNING,
)
/**
 * With doThrow = true, tryParse raises on bad input itself; the elvis covers a null result.
 */
fun String.parseTimestamp(expectedFormat: DateFormat): Double =
    expectedFormat.tryParse(this, doThrow = true)?.utc?.unixMillisDouble
        ?: throw DateException("Not a valid format: '$this' for '$expectedFormat'")
