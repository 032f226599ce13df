/*
 * Defines a publish-and-subscribe bus for Event values, plus a helper that narrows any flow to
 * elements of one reified type.
 */
package com.alretra.kmp.core.utils

import com.alretra.kmp.core.model.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance

interface EventBus {
    suspend fun publish(event: Event)
    val events: SharedFlow<Event>
}

/**
 * Keeps only the events of type [T].
 */
inline fun <reified T> Flow<*>.getFilteredEvents(): Flow<T> = filterIsInstance<T>()
