/*
 * Links a Compose-remembered view model to the lifecycle of its ViewModelStoreOwner, so its
 * ViewModelStore entry is cleared once that owner is gone. When the value is forgotten,
 * onForgotten resolves the owner's lifecycle. It then either clears at once or hands clearing to
 * an AvailablePassesLifecycleObserver. Abandonment clears the entry right away.
 */
package com.alretra.android.wallet.navigation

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

class AvailablePassesRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelState: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity
) : RememberObserver {
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }

    override fun onForgotten() {
        val vm = viewModelState.value
        if (vm != null) {
            val lifecycle = when (viewModelStoreOwner) {
                is FragmentActivity -> {
                    viewModelStoreOwner.lifecycle
                }
                is Fragment -> {
                    // Fragments contribute their view lifecycle, so the entry is released with the
                    // fragment's view.
                    viewModelStoreOwner.viewLifecycleOwner.lifecycle
                }
                is NavBackStackEntry -> {
                    viewModelStoreOwner.lifecycle
                }
                else -> {
                    // Unsupported owner types make onForgotten throw IllegalStateException.
                    error(
                        "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, ${NavBackStackEntry::class.qualifiedName}]"
                    )
                }
            }
            val name = vm::class.qualifiedName
            Logger.d { "$name - onForgotten() - LifecycleState - ${lifecycle.currentState}" }
            val observer = AvailablePassesLifecycleObserver(
                name = name,
                activity = activity,
                vmStore = vmStore,
                clazz = clazz,
                lifecycle = lifecycle
            )
            // A destroyed lifecycle delivers no further events to a newly added observer. So the
            // entry is cleared here, skipping configuration changes, and the observer built above
            // is never registered.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                if (!activity.isChangingConfigurations) vmStore.clear(clazz)
                return
            }
            lifecycle.addObserver(observer)
        }
    }

    override fun onRemembered() {
    }
}
