/*
 * Binds the stored ParkingSearchViewModel to both Compose and the Android lifecycle. When the
 * remembered value leaves composition, onForgotten clears the store entry immediately if the
 * owner's lifecycle is already destroyed. Otherwise it registers a ParkingSearchLifecycleObserver
 * to clear it on that lifecycle's later destruction. onAbandoned clears at once. viewModelState is
 * shared with ParkingSearchViewModelLazy, so nothing happens when no view model was ever read.
 */
package com.alretra.android.profile.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel

class ParkingSearchViewModelRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<ParkingSearchViewModel>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelState: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity
) : RememberObserver {

    override fun onRemembered() {
        /* NOOP */
    }

    override fun onForgotten() {
        viewModelState.value?.let {
            val lifecycle = lifecycleFromOwner(viewModelStoreOwner)
            val name = "${it::class.simpleName}"

            Logger.d { "$name - onForgotten() - LifecycleState - ${lifecycle.currentState}" }

            // A lifecycle already in DESTROYED dispatches no onDestroy to new observers, so the
            // entry must be cleared here, though still kept across a configuration change.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                if (!activity.isChangingConfigurations) vmStore.clear(clazz)
                return
            }
            lifecycle.addObserver(
                ParkingSearchLifecycleObserver(
                    name = name,
                    activity = activity,
                    vmStore = vmStore,
                    clazz = clazz,
                    lifecycle = lifecycle,
                )
            )
        }
    }

    /**
     * Compose calls this when the remember never completed; the entry is cleared with no
     * configuration-change check.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz = clazz)
    }

    private fun lifecycleFromOwner(vmOwner: ViewModelStoreOwner) : Lifecycle {
        // A Fragment gives its view lifecycle, and viewLifecycleOwner throws if no view exists at
        // this point; any other owner type throws IllegalStateException.
        return when(vmOwner) {
            is FragmentActivity -> vmOwner.lifecycle
            is Fragment -> vmOwner.viewLifecycleOwner.lifecycle
            is NavBackStackEntry -> vmOwner.lifecycle
            else -> throw IllegalStateException("The ViewModelStoreOwner provided is not currently supported by SalientViewModel. " +
                    "Current support types are [${FragmentActivity::class.qualifiedName}, " +
                    "${Fragment::class.qualifiedName}, " +
                    "${NavBackStackEntry::class.qualifiedName}]")
        }
    }
}
