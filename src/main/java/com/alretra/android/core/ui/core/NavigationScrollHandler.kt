/*
 * Broadcasts scroll requests as Unit events through a shared flow, emitting inside the given
 * lifecycle scope so callers never suspend.
 */
package com.alretra.android.core.ui.core

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Emits scroll events to collectors of [scrollEvents].
 */
class NavigationScrollHandler(private val scope: LifecycleCoroutineScope) {
    /**
     * No replay or buffer, so an event emitted while nobody collects is dropped, and emit waits
     * for current collectors.
     */
    private val mutableScrollEvents = MutableSharedFlow<Unit>()
    val scrollEvents: SharedFlow<Unit> = mutableScrollEvents.asSharedFlow()

    fun emitScrollEvent() {
        scope.launch {
            mutableScrollEvents.emit(Unit)
        }
    }
}
