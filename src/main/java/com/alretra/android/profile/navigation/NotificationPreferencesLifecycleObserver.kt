/*
 * Clears one class's entry from the shared ViewModelStore when the observed lifecycle reaches
 * onDestroy, unless the activity is being recreated for a configuration change.
 * NotificationPreferencesRememberObserver registers it only while the owner is not yet destroyed.
 * Afterwards it removes itself from that same lifecycle, so it acts at most once.
 */
package com.alretra.android.profile.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import co.touchlab.kermit.Logger

import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

class NotificationPreferencesLifecycleObserver(
    private val name: String?,
    private val activity: FragmentActivity,
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {

    /**
     * This override and the ones below it, up to onDestroy, only call the interface defaults.
     */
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
        // The view model survives configuration changes
        if (!activity.isChangingConfigurations) {
            vmStore.clear(clazz)
        }
        // The lifecycle passed in is the one it was added to, so this unregisters it from the
        // source of its events.
        lifecycle.removeObserver(this)
    }

}
