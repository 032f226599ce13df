/*
 * Cleans up the store entry for clazz when a remembered view model leaves composition. Compose
 * calls onAbandoned if the object is never remembered and onForgotten when it leaves. onForgotten
 * reads the same MutableState the lazy holder fills, so it does nothing unless the view model was
 * read. Removal waits for the owner's lifecycle to be destroyed and is skipped during
 * configuration changes.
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

class PurchaseDetailSeasonPassesRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelDelegate: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity
) : RememberObserver {

    /**
     * The object was never remembered, so no later callback clears the entry; clear it now.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }

    override fun onForgotten() {
        val value = viewModelDelegate.value
        // Null means the lazy value was never read, so the store holds nothing to clear.
        if (value != null) {
            // Only activities, fragments and nav back stack entries expose a usable lifecycle.
            val lifecycle = when (viewModelStoreOwner) {
                is FragmentActivity -> viewModelStoreOwner.lifecycle
                is Fragment -> viewModelStoreOwner.viewLifecycleOwner.lifecycle
                is NavBackStackEntry -> viewModelStoreOwner.lifecycle
                else -> throw IllegalStateException(
                    "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. " +
                        "Current support types are [${FragmentActivity::class.qualifiedName}, " +
                        "${Fragment::class.qualifiedName}, ${NavBackStackEntry::class.qualifiedName}]"
                )
            }
            val name = value.javaClass.name
            Logger.d(name + " - onForgotten() - LifecycleState - " + lifecycle.currentState)
            // An observer added to a destroyed lifecycle receives no onDestroy, so the entry has
            // to be cleared here.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                if (!activity.isChangingConfigurations) vmStore.clear(clazz)
                return
            }
            val observer = PurchaseDetailSeasonPassesLifecycleObserver(
                name, activity, vmStore, clazz, lifecycle
            )
            lifecycle.addObserver(observer)
        }
    }

    override fun onRemembered() {}
}
