package com.alretra.android.wallet.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import co.touchlab.kermit.Logger

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

/**
 * A `DefaultLifecycleObserver` that removes the ViewModel from the `ViewModelStore` when the owner's
 * lifecycle is destroyed, and then unregisters itself.
 *
 * @param name The description of the ViewModel for logging purposes.
 * @param activity The `FragmentActivity` checked for a configuration change.
 * @param vmStore The `ViewModelStore` to clear.
 * @param clazz The class of the ViewModel to clear from the store.
 * @param lifecycle The `Lifecycle` this observer removes itself from.
 */
class StoreClearingLifecycleObserver(
    private val name: String,
    private val activity: FragmentActivity,
    private val vmStore: ViewModelStore,
    private val clazz: Class<out SalientViewModel>,
    private val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) { /*no-op*/ }

    override fun onStart(owner: LifecycleOwner) { /*no-op*/ }

    override fun onResume(owner: LifecycleOwner) { /*no-op*/ }

    override fun onPause(owner: LifecycleOwner) { /*no-op*/ }

    override fun onStop(owner: LifecycleOwner) { /*no-op*/ }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // This is the only callback with work; the others are overridden empty.
        Logger.d("$name - Owner.Lifecycle.onDestroy()")
        // onDestroy() can also be called during a configuration change; the ViewModel is kept then.
        if (!activity.isChangingConfigurations) {
            // Only the activity is checked, even when the observed lifecycle is a fragment view or
            // a back-stack entry.
            vmStore.clear(clazz)
        }
        // Unregistering after the first destroy releases the store and activity references and
        // keeps the clear from running twice.
        lifecycle.removeObserver(this)
    }
}
