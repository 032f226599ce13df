/*
 * Ties a stored view model's lifetime first to a Compose remember slot and then to its owner's
 * lifecycle. When the slot is abandoned, the store entry is dropped at once. When it is forgotten,
 * an owner that is already destroyed clears the entry directly, and otherwise a
 * SettingsAndHelpLifecycleObserver is attached to clear it at destruction. Being remembered does
 * nothing.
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

/**
 * Clears the stored view model once its owner's lifecycle is destroyed.
 */
internal class SettingsAndHelpRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelDelegate: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity,
) : RememberObserver {

    /**
     * Abandoned means the remembered value was never committed to composition, so the entry is
     * cleared without checking for configuration changes.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }

    /**
     * Does nothing if no view model was ever resolved into the delegate.
     */
    override fun onForgotten() {
        viewModelDelegate.value?.let { viewModel ->
            val lifecycle = when (viewModelStoreOwner) {
                is FragmentActivity -> viewModelStoreOwner.lifecycle
                is Fragment -> viewModelStoreOwner.viewLifecycleOwner.lifecycle
                is NavBackStackEntry -> viewModelStoreOwner.lifecycle
                else -> error(
                    "The ViewModelStoreOwner provided is not currently supported by " +
                            "SalientViewModel. Current support types are " +
                            "[${FragmentActivity::class.qualifiedName}, " +
                            "${Fragment::class.qualifiedName}, " +
                            "${NavBackStackEntry::class.qualifiedName}]"
                )
            }

            val name = viewModel.javaClass.simpleName
            Logger.d { "$name - onForgotten() - LifecycleState - ${lifecycle.currentState}" }
            // A destroyed lifecycle sends no further events, so an added observer would never
            // reach onDestroy and clearing has to happen here.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                if (!activity.isChangingConfigurations) vmStore.clear(clazz)
                return
            }
            // For a live owner, clearing waits until onDestroy, which repeats the
            // configuration-change check and then removes the observer.
            lifecycle.addObserver(
                SettingsAndHelpLifecycleObserver(
                    name = name,
                    activity = activity,
                    vmStore = vmStore,
                    clazz = clazz,
                    lifecycle = lifecycle,
                )
            )
        }
    }

    override fun onRemembered() {
    }
}
