/*
 * Contract for reporting a throwable and for turning one into a string.
 */
package com.alretra.kmp.core.utils

interface ErrorHandler {
    fun report(exception: Throwable)
    fun formatError(exception: Throwable): String
}
