/*
 * Removes a view model from a shared ViewModelStore when its owner's lifecycle reaches onDestroy,
 * unless the activity is only being recreated for a configuration change. It then unregisters
 * itself from the lifecycle it was given. The other lifecycle callbacks only call the defaults.
 */
package com.alretra.android.wallet.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

class ActivatePassLifecycleObserver(
    private val name: String?,
    private val activity: FragmentActivity,
    private val vmStore: ViewModelStore,
    private val clazz: Class<*>,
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
        Logger.d { "$name - Owner.Lifecycle.onDestroy()" }
        // Keep the view model across configuration changes
        if (!activity.isChangingConfigurations) {
            vmStore.clear(clazz)
        }
        // Detaching after the one destroy callback means the lifecycle no longer holds this
        // observer, or the activity and store it references.
        lifecycle.removeObserver(this)
    }
}
