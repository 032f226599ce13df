package com.urbanairship.util.timer

import androidx.annotation.RestrictTo
import com.urbanairship.app.ApplicationListener
import com.urbanairship.app.GlobalActivityMonitor
import com.urbanairship.util.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * A timer that accrues time only while the application is in the foreground and the timer is active.
 *
 * This timer is lifecycle-aware, automatically stopping when the application is backgrounded and
 * resuming when foregrounded.
 *
 * @param appStateTracker The [GlobalActivityMonitor] used to listen to foreground/background events.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ActiveTimer(appStateTracker: GlobalActivityMonitor) : Timer {

    private val clock = Clock.DEFAULT_CLOCK

    private val isActive = MutableStateFlow(false)
    /**
     * Seeded at construction so that a timer created while the app is foregrounded can start
     * counting at once.
     */
    private val isInForeground = MutableStateFlow(appStateTracker.isAppForegrounded())

    private val startTimeMillis = MutableStateFlow<Long?>(null)
    private var accumulatedDuration: Duration = 0.seconds

    init {
        appStateTracker.addApplicationListener(object : ApplicationListener {
            override fun onBackground(time: Long) {
                isInForeground.update {
                    false
                }
                // The open segment is closed but isActive is kept, so onForeground below reopens a
                // segment after this.
                accumulatedDuration += currentSegmentDuration()
                startTimeMillis.update {
                    null
                }
            }

            override fun onForeground(time: Long) {
                isInForeground.update {
                    true
                }
                // A timer started while backgrounded has isActive set but no start time. This
                // opens its first segment on foreground.
                if (isActive.value && startTimeMillis.value == null) {
                    startTimeMillis.update {
                        clock.currentTimeMillis()
                    }
                }
            }
        })
    }

    /**
     * Adds the closed segments to the open one, if any, without stopping the timer.
     */
    public fun elapsedTime(): Duration {
        return accumulatedDuration + currentSegmentDuration()
    }

    public fun start() {
        if (!isActive.value) {
            // In the background only isActive is set. Counting then starts when onForeground finds
            // no start time.
            if (isInForeground.value) {
                startTimeMillis.update {
                    clock.currentTimeMillis()
                }
            }
            isActive.update {
                true
            }
        }
    }

    public fun stop() {
        if (isActive.value) {
            // The open segment must be folded in before its start time is cleared, or that time is
            // lost. For example, a start at 1000 ms and a stop at 4500 ms adds 3.5 s.
            accumulatedDuration += currentSegmentDuration()
            startTimeMillis.update {
                null
            }
            isActive.update {
                false
            }
        }
    }

    /**
     * Calculates the duration of the currently active time segment.
     */
    private fun currentSegmentDuration(): Duration = startTimeMillis.value?.let { startTime ->
        (clock.currentTimeMillis() - startTime).milliseconds
    } ?: 0.seconds
}
