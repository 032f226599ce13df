/*
 * Has the same destroy-time logic as ViewModelLifecycleObserver. Only onDestroy acts: it logs,
 * clears the entry unless the activity is changing configuration, then unregisters itself. Every
 * other callback only calls the default implementation.
 */
package com.alretra.android.wallet.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

/** Clears the view model from the store when the owner is destroyed, unless only the configuration is changing. */
internal class WalletLifecycleObserver(
    private val name: String,
    private val activity: FragmentActivity,
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {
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
        // The name is only used to tag this log line.
        Logger.d { "$name - Owner.Lifecycle.onDestroy()" }
        if (activity.isChangingConfigurations.not()) {
            vmStore.clear(clazz)
        }
        // Unregistering lets the lifecycle drop this observer and its references once it has
        // fired.
        lifecycle.removeObserver(this)
    }
}
