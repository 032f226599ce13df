/*
 * Removes the park favorites view model from the ViewModelStore when the observed lifecycle is
 * destroyed, unless the activity is only being recreated for a configuration change. Afterwards it
 * detaches itself from that lifecycle. Only onDestroy does any work; every other callback just
 * calls the default. The instance needs the same Lifecycle it is registered with, because that
 * field is what removeObserver uses.
 */
package com.alretra.android.profile.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel

class MyParkFavoritesLifecycleObserver(
    private val name: String,
    private val activity: FragmentActivity,
    private val vmStore: ViewModelStore,
    private val clazz: Class<MyParkFavoritesViewModel>,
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
        Logger.d { "$name - Owner.Lifecycle.onDestroy()" }
        // Keep the view model alive across configuration changes
        if (!activity.isChangingConfigurations) {
            vmStore.clear(clazz)
        }
        // Once its single job is done, the observer detaches so the lifecycle no longer keeps a
        // reference to it, the activity or the store.
        lifecycle.removeObserver(this)
    }
}
