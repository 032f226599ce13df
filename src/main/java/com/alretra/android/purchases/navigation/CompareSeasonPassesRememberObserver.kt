/*
 * Ties the CompareSeasonPassesViewModel entry in vmStore to a composable's remember slot and to
 * its owner's lifecycle. An abandoned remember clears the entry at once. A forgotten one clears it
 * immediately if the owner is already destroyed, and otherwise on the owner's later onDestroy
 * through CompareSeasonPassesLifecycleObserver.
 */
package com.alretra.android.purchases.navigation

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

class CompareSeasonPassesRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelDelegate: MutableState<Any?>,
    private val activity: FragmentActivity,
) : RememberObserver {

    override fun onRemembered() {
    }

    /**
     * Compose calls this when the remember was never committed, and onForgotten will not follow,
     * so cleanup must happen here.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }

    override fun onForgotten() {
        // A null state means the lazy value was never read, so there is nothing to clear.
        val viewModel = viewModelDelegate.value as SalientViewModel? ?: return
        // A Fragment is watched through its view lifecycle, so the entry goes with the view rather
        // than the fragment; any other owner type throws.
        val lifecycle = when (viewModelStoreOwner) {
            is FragmentActivity -> viewModelStoreOwner.lifecycle
            is Fragment -> viewModelStoreOwner.viewLifecycleOwner.lifecycle
            is NavBackStackEntry -> viewModelStoreOwner.lifecycle
            else -> throw IllegalStateException(
                "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. " +
                        "Current support types are [" +
                        "${FragmentActivity::class.qualifiedName}, " +
                        "${Fragment::class.qualifiedName}, " +
                        "${NavBackStackEntry::class.qualifiedName}" +
                        "]"
            )
        }
        val name = viewModel::class.qualifiedName.orEmpty()
        Logger.d { "$name - onForgotten() - LifecycleState - ${lifecycle.currentState}" }
        // An observer added to a lifecycle that is already destroyed would never see onDestroy, so
        // the entry is cleared here, still sparing configuration changes.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            if (!activity.isChangingConfigurations) vmStore.clear(clazz)
            return
        }
        lifecycle.addObserver(
            CompareSeasonPassesLifecycleObserver(
                name,
                activity,
                vmStore,
                clazz,
                lifecycle
            )
        )
    }
}
