/*
 * Releases a ViewModel's entry in a ViewModelStore when the composition that remembered it lets it
 * go. The delegate state is the kind WalletPayViewModelLazy fills on first access, and onForgotten
 * does nothing while it is null. If the owner's lifecycle is already destroyed, the entry is
 * cleared at once. Otherwise StoreClearingLifecycleObserver clears it on onDestroy and then
 * unregisters itself.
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

/**
 * A `RememberObserver` that removes the ViewModel from the `ViewModelStore` when abandoned, or once the
 * owner's lifecycle is destroyed after it has been forgotten.
 */
class WalletPayViewModelRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<out SalientViewModel>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelDelegate: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity
) : RememberObserver {
    override fun onRemembered() { /*no-op*/ }

    override fun onForgotten() {
        // Null means the ViewModel was never read through this delegate, so there is nothing to
        // release.
        val viewModel = viewModelDelegate.value ?: return

        // A Fragment contributes its view lifecycle rather than its own, and any other owner type
        // throws.
        val lifecycle = when (viewModelStoreOwner) {
            is FragmentActivity -> viewModelStoreOwner.lifecycle
            is Fragment -> viewModelStoreOwner.viewLifecycleOwner.lifecycle
            is NavBackStackEntry -> viewModelStoreOwner.lifecycle
            else -> {
                throw IllegalStateException(
                    "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. " +
                        "Current support types are [${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, ${NavBackStackEntry::class.qualifiedName}]"
                )
            }
        }
        val observerName = viewModel.javaClass.simpleName
        Logger.d("$observerName - onForgotten() - LifecycleState - ${lifecycle.currentState}")
        // An already DESTROYED lifecycle dispatches no further onDestroy, so clearing happens
        // here, with the same configuration-change check that StoreClearingLifecycleObserver
        // applies.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            if (!activity.isChangingConfigurations) vmStore.clear(clazz)
            return
        }
        // The observer is handed this lifecycle so that it can remove itself once it has run.
        lifecycle.addObserver(
            StoreClearingLifecycleObserver(
                name = observerName,
                activity = activity,
                vmStore = vmStore,
                clazz = clazz,
                lifecycle = lifecycle
            )
        )
    }

    /**
     * An abandoned value never reaches onForgotten, so the entry is cleared here directly.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }
}
