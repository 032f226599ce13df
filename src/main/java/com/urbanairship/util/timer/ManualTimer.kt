/*
 * Declares a Timer whose state is a running flag, a nullable start timestamp in milliseconds read
 * from the default clock, and a duration accumulated so far, all starting cleared.
 */
package com.urbanairship.util.timer

import androidx.annotation.RestrictTo
import com.urbanairship.util.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * A [Timer] without lifecycle awareness.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ManualTimer : Timer {

    private val clock = Clock.DEFAULT_CLOCK

    private val isRunning = MutableStateFlow(false)

    private val startTimeMillis = MutableStateFlow<Long?>(null)

    private var accumulatedDuration: Duration = 0.seconds
}
