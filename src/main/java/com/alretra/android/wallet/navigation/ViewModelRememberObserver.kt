/*
 * Releases a stored view model when Compose forgets the remembered object. It picks the lifecycle
 * of the supported ViewModelStoreOwner from its type. If that owner is already destroyed, it
 * clears the store entry right away. Otherwise it registers a ViewModelLifecycleObserver, which
 * clears the entry on destroy. The store, class key and state are shared with the code that
 * created the instance.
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

internal class ViewModelRememberObserver<T : SalientViewModel>(
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelState: MutableState<T?>,
    private val activity: FragmentActivity
) : RememberObserver {
    /**
     * The object was never remembered, so the entry is cleared without checking any lifecycle.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }

    override fun onForgotten() {
        // With no view model in the state, nothing was created and there is nothing to release.
        viewModelState.value?.let {
            // A Fragment uses its view lifecycle; an unsupported owner type fails with
            // IllegalStateException.
            val lifecycle = when (viewModelStoreOwner) {
                is FragmentActivity -> viewModelStoreOwner.lifecycle
                is Fragment -> viewModelStoreOwner.viewLifecycleOwner.lifecycle
                is NavBackStackEntry -> viewModelStoreOwner.lifecycle
                else -> error("The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are " +
                        "[${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, " +
                        "${NavBackStackEntry::class.qualifiedName}]")
            }
            Logger.d { "${it} - onForgotten() - LifecycleState - ${lifecycle.currentState}" }
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // The owner is already gone, so the entry is cleared now unless the activity is
                // only recreating for a configuration change.
                if (!activity.isChangingConfigurations) vmStore.clear(clazz)
                return
            }
            // The view model is only released once the owner itself is destroyed.
            lifecycle.addObserver(
                ViewModelLifecycleObserver(
                    it.toString(),
                    activity,
                    vmStore,
                    clazz,
                    lifecycle
                )
            )
        }
    }

    override fun onRemembered() {
    }
}
