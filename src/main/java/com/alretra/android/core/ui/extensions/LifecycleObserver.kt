/*
 * Forwards start, stop, resume and pause events of the current lifecycle owner to caller
 * callbacks, registering an observer on entering composition and removing it on leaving or when
 * the owner changes.
 */
package com.alretra.android.core.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun ObserveLifecycleEvents(
    onStart: () -> Unit = {},
    onStop: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holding the latest lambdas lets recompositions with new callbacks take effect without
    // re-registering the observer.
    val rememberOnStart by rememberUpdatedState(onStart)
    val rememberOnStop by rememberUpdatedState(onStop)
    val rememberOnResume by rememberUpdatedState(onResume)
    val rememberOnPause by rememberUpdatedState(onPause)

    // Keyed on the owner only, so a new owner disposes the old observer before one is added to the
    // new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> rememberOnStart()
                Lifecycle.Event.ON_STOP -> rememberOnStop()
                Lifecycle.Event.ON_RESUME -> rememberOnResume()
                Lifecycle.Event.ON_PAUSE -> rememberOnPause()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
