package com.alretra.kmp.core.utils

import com.alretra.kmp.core.model.Event
import kotlinx.coroutines.flow.SharedFlow

/**
 * Every active collector receives each published event; publish suspends, so call it from a
 * coroutine.
 */
interface EventBus {
    suspend fun publish(event: Event)
    val events: SharedFlow<Event>
}
