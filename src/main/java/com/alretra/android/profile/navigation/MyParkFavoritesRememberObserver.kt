/*
 * Ties the lifetime of a store-held view model to Compose remembering and to the owner's
 * lifecycle. When the observer is forgotten, it checks the view model cached in the shared
 * MutableState. If none was ever created, nothing happens. If the owner is already destroyed, it
 * clears the store entry at once; otherwise it registers a MyParkFavoritesLifecycleObserver on
 * that lifecycle for later. Clearing is skipped during a configuration change, so the store keeps
 * the instance.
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
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel

class MyParkFavoritesRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<MyParkFavoritesViewModel>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelState: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity
) : RememberObserver {
    /**
     * Nothing is needed on entry; cleanup only matters once the value leaves composition.
     */
    override fun onRemembered() {
    }

    override fun onForgotten() {
        // A Fragment contributes its view lifecycle rather than its own, and any other owner type
        // makes error() throw IllegalStateException.
        viewModelState.value?.let { vm ->
            val lifecycle: Lifecycle =
                when (val owner = viewModelStoreOwner) {
                    is FragmentActivity -> owner.lifecycle
                    is Fragment -> owner.viewLifecycleOwner.lifecycle
                    is NavBackStackEntry -> owner.lifecycle
                    else -> error(
                        "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, ${NavBackStackEntry::class.qualifiedName}]"
                    )
                }

            val vmName = vm::class.simpleName

            Logger.d { "$vmName - onForgotten() - LifecycleState - ${lifecycle.currentState}" }
            // An observer added to a DESTROYED lifecycle gets no further events, so clearing has
            // to happen here. For example, a rotation destroys with isChangingConfigurations true,
            // and the entry stays.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                if (!activity.isChangingConfigurations) vmStore.clear(clazz)
                return
            }
            // Clearing the view model is deferred until the owner is destroyed
            lifecycle.addObserver(
                MyParkFavoritesLifecycleObserver(
                    activity = activity,
                    vmStore = vmStore,
                    clazz = clazz,
                    name = vmName.orEmpty(),
                    lifecycle = lifecycle
                )
            )
        }
    }

    /**
     * Abandoned means the value never entered composition, so the entry is cleared with no
     * lifecycle or configuration check.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }
}
