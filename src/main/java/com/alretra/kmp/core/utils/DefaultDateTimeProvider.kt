/*
 * Supplies the current instant from the system clock.
 */
package com.alretra.kmp.core.utils

import kotlin.time.Clock
import kotlin.time.Instant

class DefaultDateTimeProvider : DateTimeProvider {
    override fun now(): Instant = Clock.System.now()
}
