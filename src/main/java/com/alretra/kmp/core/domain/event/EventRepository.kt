package com.alretra.kmp.core.domain.event

import kotlinx.coroutines.flow.Flow

interface EventRepository {
    suspend fun refresh()
    /**
     * The returned flow is nullable and untyped, so callers must null-check it and cast emitted
     * values.
     */
    fun observeEvents(id: String): Flow<*>?
    suspend fun updateEvent(id: String)
}
