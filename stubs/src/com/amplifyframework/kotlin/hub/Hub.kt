// Stand-in for Amplify's Kotlin facade (com.amplifyframework.kotlin.hub.Hub, not served here): the event hub.
package com.amplifyframework.kotlin.hub

import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** Carries the events the categories publish to their subscribers. */
class Hub {

    private val events = MutableSharedFlow<Pair<HubChannel, HubEvent<*>>>(extraBufferCapacity = 64)

    /** Publishes [event] on [channel] to the current subscribers. */
    fun publish(channel: HubChannel, event: HubEvent<*>) {
        events.tryEmit(channel to event)
    }

    /** The events published on [channel] from now on. */
    fun subscribe(channel: HubChannel): Flow<HubEvent<*>> =
        events.filter { it.first == channel }.map { it.second }
}
