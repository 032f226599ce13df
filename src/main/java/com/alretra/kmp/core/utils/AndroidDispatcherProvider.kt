/*
 * Implements DispatcherProvider by mapping each property to the matching kotlinx.coroutines
 * Dispatchers member. Each getter reads Dispatchers again on every access.
 */
package com.alretra.kmp.core.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class AndroidDispatcherProvider : DispatcherProvider {
    override val default: CoroutineDispatcher
        get() = Dispatchers.Default

    override val io: CoroutineDispatcher
        get() = Dispatchers.IO

    override val main: MainCoroutineDispatcher
        get() = Dispatchers.Main

    /**
     * Main.immediate runs the work in place when the caller is already on the main thread, while
     * main always dispatches.
     */
    override val mainImmediate: MainCoroutineDispatcher
        get() = Dispatchers.Main.immediate
}
