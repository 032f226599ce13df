/*
 * Holds an owner and observer pair so a DisposableEffect can return it and detach that observer
 * from the owner's lifecycle on disposal; the owner should be the one the observer was added to.
 */
package com.alretra.android.core.ui.extensions

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    /**
     * Stops the callbacks once the effect leaves composition.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
