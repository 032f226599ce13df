/*
 * Clears the vmStore entry for clazz when the watched lifecycle is destroyed.
 * CompareSeasonPassesRememberObserver attaches it when the composable leaves composition while its
 * owner is still alive. Only onDestroy does work; the other callbacks just call super.
 */
package com.alretra.android.purchases.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

class CompareSeasonPassesLifecycleObserver(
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
        // A destroy caused by a configuration change keeps the store entry for the recreated
        // activity.
        if (!activity.isChangingConfigurations) {
            vmStore.clear(clazz)
        }
        // The observer removes itself after its one destroy event, so the lifecycle no longer
        // holds it.
        lifecycle.removeObserver(this)
    }
}
