/*
 * Backs the bus with one MutableSharedFlow that replays the latest event, so a new collector first
 * receives the most recent publish. The flow is exposed only as a read-only view.
 */
package com.alretra.kmp.core.utils

import com.alretra.kmp.core.model.Event
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** In-memory event bus that replays the latest event to new collectors. */
class EventBusImpl : EventBus {

    private val _events = MutableSharedFlow<Event>(
        replay = 1,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    override val events: SharedFlow<Event>
        get() = _events.asSharedFlow()

    override suspend fun publish(event: Event) {
        _events.emit(event)
    }
}
