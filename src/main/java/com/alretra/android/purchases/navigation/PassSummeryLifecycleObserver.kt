/*
 * Waits for the watched lifecycle's onDestroy and then drops the vmStore entry for clazz.
 * PassSummeryRememberObserver registers it when the composable is forgotten while the owner's
 * lifecycle is not yet destroyed. The remaining callbacks only delegate to super.
 */
package com.alretra.android.purchases.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

class PassSummeryLifecycleObserver(
    val name: String,
    val activity: FragmentActivity,
    val vmStore: ViewModelStore,
    val clazz: Class<*>,
    val lifecycle: Lifecycle,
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
        Logger.d { "$name - Owner.Lifecycle.onDestroy()" }
        // When the activity is being recreated for a configuration change, the entry is left in
        // the store.
        if (!activity.isChangingConfigurations) {
            vmStore.clear(clazz)
        }
        // Unregisters itself so the lifecycle stops holding this one-shot observer.
        lifecycle.removeObserver(this)
    }
}
