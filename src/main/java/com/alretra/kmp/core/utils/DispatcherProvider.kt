/*
 * Groups the IO, default, main and immediate-main coroutine dispatchers, so callers can receive
 * them as one value.
 */
package com.alretra.kmp.core.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/** Coroutine dispatcher abstraction. */
interface DispatcherProvider {
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val main: MainCoroutineDispatcher
    val mainImmediate: MainCoroutineDispatcher
}
