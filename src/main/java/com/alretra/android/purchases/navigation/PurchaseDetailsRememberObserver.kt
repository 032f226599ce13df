/*
 * Clears a view model class from ViewModelStore once a composition forgets it, deferring the clear
 * until the owner's lifecycle ends. onForgotten resolves viewModelOwner to a Lifecycle. If that
 * lifecycle is already DESTROYED it clears immediately; otherwise it registers a one-shot observer
 * that clears in onDestroy. Both paths keep the entry while the activity is changing
 * configuration, so it survives recreation.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

/**
 * clazz names the store entry to clear; viewModelState is read only to see whether a view model
 * was obtained.
 */
class PurchaseDetailsRememberObserver(
    private val vmStore: ViewModelStore,
    private val clazz: Class<out SalientViewModel>,
    private val viewModelOwner: ViewModelStoreOwner,
    private val viewModelState: MutableState<SalientViewModel?>,
    private val activity: FragmentActivity
) : RememberObserver {

    override fun onRemembered() {
        // no-op required for the interface
    }

    /**
     * Any owner type other than FragmentActivity, Fragment or NavBackStackEntry throws
     * IllegalStateException. A Fragment contributes its view lifecycle, which needs a live view.
     */
    override fun onForgotten() {
        // When the state is null, no clear happens and no observer is added.
        viewModelState.value?.let { vm ->
            val lifecycle = when (viewModelOwner) {
                is FragmentActivity -> viewModelOwner.lifecycle
                is Fragment -> viewModelOwner.viewLifecycleOwner.lifecycle
                is NavBackStackEntry -> viewModelOwner.lifecycle
                else -> throw IllegalStateException(
                    "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support " +
                        "types are [${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, " +
                        "${NavBackStackEntry::class.qualifiedName}]"
                )
            }
            // Used only for logging.
            val viewModelName = vm::class.simpleName.orEmpty()
            Logger.d(viewModelName + " - onForgotten() - LifecycleState - " + lifecycle.currentState)
            // No events reach observers after DESTROYED, so a deferred clear would never happen;
            // do it now.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                // isChangingConfigurations is true while the activity is recreated, for example on
                // rotation, so the entry is kept.
                if (!activity.isChangingConfigurations) vmStore.clear(clazz)
                return
            }
            // Only onDestroy does work; the other overrides just call their defaults.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    Logger.d(viewModelName + " - Owner.Lifecycle.onDestroy()")
                    if (!activity.isChangingConfigurations) {
                        vmStore.clear(clazz)
                    }

                    // Detaching makes the clear run once and releases this observer from the
                    // lifecycle.
                    lifecycle.removeObserver(this)
                }
            })
        }
    }

    /**
     * An abandoned object never got onRemembered, so onForgotten will not follow; clear
     * unconditionally.
     */
    override fun onAbandoned() {
        vmStore.clear(clazz)
    }
}
