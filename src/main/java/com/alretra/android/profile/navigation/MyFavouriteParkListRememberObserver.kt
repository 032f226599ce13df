/*
 * Ties how long the favourite park list view model stays in the ViewModelStore to a Compose
 * remember slot and the lifecycle of its ViewModelStoreOwner. If the slot is abandoned before it
 * enters composition, the store entry is cleared immediately. When the slot is forgotten and the
 * shared state holds the view model, the owner's lifecycle is checked. A destroyed owner leads to
 * clearing now, except during a configuration change. A live owner gets a lifecycle observer that
 * clears the entry later on destroy.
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
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel

class MyFavouriteParkListRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<MyFavouriteParkListViewModel>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelState: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity,
) : RememberObserver {
    override fun onAbandoned() {
        /** Observer never entered the composition. **/
        vmStore.clear(clazz)
    }

    override fun onForgotten() {
        // A null state means the lazy value was never read, so this callback clears nothing.
        val value = viewModelState.value ?: return
        // Fragments are tracked through their view lifecycle, so clearing follows the teardown of
        // the view rather than of the fragment. An unsupported owner type throws
        // IllegalStateException.
        val lifecycle = when (val owner = viewModelStoreOwner) {
            is FragmentActivity -> owner.lifecycle
            is Fragment -> owner.viewLifecycleOwner.lifecycle
            is NavBackStackEntry -> owner.lifecycle
            else -> throw IllegalStateException(
                "The ViewModelStoreOwner provided is not currently supported by " +
                        "SalientViewModel. " +
                        "Current support types are [" +
                        "${FragmentActivity::class.qualifiedName}, " +
                        "${Fragment::class.qualifiedName}, " +
                        "${NavBackStackEntry::class.qualifiedName}]"
            )
        }

        val name = value::class.simpleName.toString()
        Logger.d { "$name - onForgotten() - LifecycleState - ${lifecycle.currentState}" }
        // An owner that is already destroyed will not report onDestroy again, so clear now.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            if (!activity.isChangingConfigurations) vmStore.clear(clazz)
            return
        }
        lifecycle.addObserver(
            MyFavouriteParkListLifecycleObserver(
                name = name,
                activity = activity,
                vmStore = vmStore,
                clazz = clazz,
                lifecycle = lifecycle
            )
        )
    }

    override fun onRemembered() {
    }
}
