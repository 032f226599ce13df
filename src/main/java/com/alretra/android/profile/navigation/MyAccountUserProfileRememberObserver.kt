/*
 * Ties how long the edit-profile view model stays in the ViewModelStore to a Compose remember slot
 * and the lifecycle of its ViewModelStoreOwner. An abandoned slot clears the entry at once. When
 * the slot is forgotten and the view model was read, the owner's lifecycle decides what happens.
 * If that lifecycle is already destroyed, the entry is cleared now unless the configuration is
 * changing. Otherwise a lifecycle observer is attached to clear it later on destroy.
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
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel

class MyAccountUserProfileRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<EditProfileViewModel>,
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
        // A Fragment is tracked through its view lifecycle, so clearing follows the teardown of
        // the view rather than of the fragment. Any other kind of owner throws.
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
        // A lifecycle already in DESTROYED would never send onDestroy to a newly added observer,
        // so the store has to be cleared here instead.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            if (!activity.isChangingConfigurations) vmStore.clear(clazz)
            return
        }
        lifecycle.addObserver(
            MyAccountUserProfileLifecycleObserver(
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
