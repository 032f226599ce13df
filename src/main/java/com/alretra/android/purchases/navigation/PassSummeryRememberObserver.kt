/*
 * Links the PassSummeryViewModel entry in vmStore to a composable's remember slot and to its
 * owner's lifecycle. Abandonment clears the entry at once. On forgetting, the entry is cleared now
 * if the owner is already destroyed, or else when PassSummeryLifecycleObserver sees the owner's
 * onDestroy.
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

class PassSummeryRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelDelegate: MutableState<Any?>,
    private val activity: FragmentActivity,
) : RememberObserver {

    override fun onRemembered() {
    }

    /**
     * Reached when the remember never committed; onForgotten is not called in that case, so the
     * entry is cleared here.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }

    override fun onForgotten() {
        // If value was never read, nothing was created and there is nothing to clean up.
        val viewModel = viewModelDelegate.value as SalientViewModel? ?: return
        // A Fragment owner is tracked by its view lifecycle, so the entry follows the view;
        // unsupported owner types throw.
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
        // A destroyed lifecycle would not deliver onDestroy to a newly added observer, so clearing
        // happens here, except during configuration changes.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            if (!activity.isChangingConfigurations) vmStore.clear(clazz)
            return
        }
        lifecycle.addObserver(
            PassSummeryLifecycleObserver(
                name,
                activity,
                vmStore,
                clazz,
                lifecycle
            )
        )
    }
}
