/*
 * Clears a view model class from ViewModelStore when the observed owner is destroyed, then
 * detaches itself. Only onDestroy does work; the other callbacks just forward to their defaults.
 * It must be added to the same lifecycle passed in, or removeObserver will not detach it.
 */
package com.alretra.android.purchases.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

class PurchaseDetailsSeasonPassesLifecycleObserver(
    private val name: String,
    private val activity: FragmentActivity,
    private val vmStore: ViewModelStore,
    private val clazz: Class<out SalientViewModel>,
    private val lifecycle: Lifecycle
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
        // name only labels this log line.
        Logger.d(name + " - Owner.Lifecycle.onDestroy()")
        // While the activity is recreating, for example on rotation, the entry is kept for the new
        // instance.
        if (!activity.isChangingConfigurations) {
            vmStore.clear(clazz)
        }

        // Removing itself makes the clear a one-time action.
        lifecycle.removeObserver(this)
    }
}
