package com.alretra.kmp.core.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Keeps only the events of type [T].
 */
inline fun <reified T> Flow<*>.getFilteredEvents(): Flow<T> = filterIsInstance<T>()
