/*
 * Dispatches lifecycle start, stop, pause and resume events to callbacks held in Compose State,
 * reading each State when the event arrives so the newest lambda runs without re-registering the
 * observer.
 */
package com.alretra.android.core.ui.extensions

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCallbackObserver(
    private val onStartState: State<() -> Unit>,
    private val onStopState: State<() -> Unit>,
    private val onPauseState: State<() -> Unit>,
    private val onResumeState: State<() -> Unit>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events, such as create and destroy, reach the else branch and are ignored.
        when (event) {
            Lifecycle.Event.ON_START -> {
                onStartState.value.invoke()
            }
            Lifecycle.Event.ON_STOP -> {
                onStopState.value.invoke()
            }
            Lifecycle.Event.ON_PAUSE -> {
                onPauseState.value.invoke()
            }
            Lifecycle.Event.ON_RESUME -> {
                onResumeState.value.invoke()
            }
            else -> Unit
        }
    }
}
