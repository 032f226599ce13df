/*
 * Links the removal of a vmStore entry, keyed by clazz, to a Compose remember slot and to the
 * lifecycle of the supplied ViewModelStoreOwner. onForgotten resolves that lifecycle from the
 * owner. If the lifecycle is already destroyed, the entry is cleared on the spot. Otherwise a
 * self-removing observer is registered to clear the entry on destroy. Either way, no clear happens
 * while the activity is changing configurations. The method returns early unless viewModelState
 * already holds a view model, which the matching lazy stores on first access.
 */
package com.alretra.android.wallet.navigation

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

internal class TicketDetailsRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelState: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity,
) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() {
        // An empty state means no view model was ever obtained, so there is nothing to attach to a
        // lifecycle.
        val vm: SalientViewModel = viewModelState.value ?: return
        val lifecycle: Lifecycle = when (val owner = viewModelStoreOwner) {
            is FragmentActivity -> {
                owner.lifecycle
            }

            is Fragment -> {
                // A fragment owner is followed through its view lifecycle rather than its own, so
                // the entry goes when the view is destroyed.
                owner.viewLifecycleOwner.lifecycle
            }

            is NavBackStackEntry -> {
                owner.lifecycle
            }

            else -> {
                // Unsupported owner kinds fail here, before the log line or any observer
                // registration.
                val fragmentActivity = FragmentActivity::class.qualifiedName
                val fragment = Fragment::class.qualifiedName
                val navBackStack = NavBackStackEntry::class.qualifiedName
                throw IllegalStateException(
                    "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. " +
                            "Current support types are [$fragmentActivity, $fragment, $navBackStack]",
                )
            }
        }

        val viewModelDesc = vm::class.simpleName

        Logger.d("$viewModelDesc - onForgotten() - LifecycleState - ${lifecycle.currentState}")

        val observer = object : DefaultLifecycleObserver {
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

            // Skips the clear during a configuration change, then detaches itself so only one
            // destroy is handled.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                Logger.d("$viewModelDesc - Owner.Lifecycle.onDestroy()")
                if (!activity.isChangingConfigurations) {
                    vmStore.clear(clazz)
                }

                lifecycle.removeObserver(this)
            }
        }

        // Adding an observer to a DESTROYED lifecycle delivers no onDestroy, so the
        // already-destroyed case is resolved immediately.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            if (!activity.isChangingConfigurations) vmStore.clear(clazz)
            return
        }
        lifecycle.addObserver(observer)
    }

    /**
     * Abandonment clears the entry unconditionally, with no configuration-change check.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }
}
