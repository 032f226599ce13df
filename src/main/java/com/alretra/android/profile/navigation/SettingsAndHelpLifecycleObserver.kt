/*
 * Watches an owner's lifecycle and, once it is destroyed, drops the store entry for clazz unless
 * the activity is only being recreated for a configuration change. Every other callback just
 * defers to the default behaviour.
 */
package com.alretra.android.profile.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

internal class SettingsAndHelpLifecycleObserver(
    private val name: String,
    private val activity: FragmentActivity,
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
    private val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {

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

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // name is used only to tag this debug log.
        Logger.d { "$name - Owner.Lifecycle.onDestroy()" }
        // Keep the view model across configuration changes
        if (!activity.isChangingConfigurations) {
            // After this, the store no longer holds the entry for clazz.
            vmStore.clear(clazz)
        }
        // Detaches itself so the lifecycle stops holding and calling this observer once its one
        // job is done.
        lifecycle.removeObserver(this)
    }
}
