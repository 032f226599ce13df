/*
 * Removes a view model class from ViewModelStore after a composition forgets it, but waits until
 * the owner's lifecycle is destroyed before doing so. onForgotten finds the Lifecycle of
 * viewModelOwner. If that lifecycle is already DESTROYED it clears at once; otherwise it adds a
 * one-shot observer that clears in onDestroy. Each path skips clearing while the activity is
 * changing configuration, so the entry survives recreation.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

/**
 * clazz is the key passed to vmStore.clear; viewModelState only decides whether any work is done.
 */
class PassInformationRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<out SalientViewModel>,
    private val viewModelOwner: ViewModelStoreOwner,
    private val viewModelState: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity
) : RememberObserver {

    override fun onRemembered() {
        // no-op required for the interface
    }

    /**
     * Throws IllegalStateException for any owner other than a FragmentActivity, Fragment or
     * NavBackStackEntry. For a Fragment it uses the view lifecycle, so the view must exist at this
     * point.
     */
    override fun onForgotten() {
        // A null state skips both the clearing and the observer registration.
        viewModelState.value?.let { vm ->
            val lifecycle = when (viewModelOwner) {
                is FragmentActivity -> viewModelOwner.lifecycle
                is Fragment -> viewModelOwner.viewLifecycleOwner.lifecycle
                is NavBackStackEntry -> viewModelOwner.lifecycle
                else -> throw IllegalStateException(
                    "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support " +
                        "types are [${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, " +
                        "${NavBackStackEntry::class.qualifiedName}]"
                )
            }
            // This name is used only in the log lines.
            val viewModelName = vm::class.simpleName.orEmpty()
            Logger.d(viewModelName + " - onForgotten() - LifecycleState - " + lifecycle.currentState)
            // A destroyed lifecycle sends no further events, so an observer added now would never
            // run; clear here instead.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // During rotation or similar recreation, isChangingConfigurations is true and the
                // store entry is kept for the new activity.
                if (!activity.isChangingConfigurations) vmStore.clear(clazz)
                return
            }
            // The callbacks before onDestroy only forward to their defaults.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    Logger.d(viewModelName + " - Owner.Lifecycle.onDestroy()")
                    if (!activity.isChangingConfigurations) {
                        vmStore.clear(clazz)
                    }

                    // Removing itself makes the clear run once and stops the lifecycle from
                    // holding this observer.
                    lifecycle.removeObserver(this)
                }
            })
        }
    }

    /**
     * An abandoned object was never remembered, so onForgotten will not run; clear at once, with
     * no lifecycle or configuration check.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }
}
