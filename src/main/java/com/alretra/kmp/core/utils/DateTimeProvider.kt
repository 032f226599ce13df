/*
 * Single-method clock abstraction; a lambda can supply the current Instant.
 */
package com.alretra.kmp.core.utils

import kotlin.time.Instant

fun interface DateTimeProvider {
    fun now(): Instant
}
