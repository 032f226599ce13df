/*
 * Releases the stored ParkingSearchViewModel when the watched lifecycle is destroyed.
 * ParkingSearchViewModelRememberObserver registers it when the composable leaves composition while
 * its owner is still alive. Every callback except onDestroy just defers to the default.
 */
package com.alretra.android.profile.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel

class ParkingSearchLifecycleObserver(
    private val name: String,
    private val activity: FragmentActivity,
    private val vmStore: ViewModelStore,
    private val clazz: Class<ParkingSearchViewModel>,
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
        // isChangingConfigurations is true when the activity is destroyed only to be recreated,
        // for example on rotation, so the entry survives that and is cleared only on a real
        // finish.
        if(!activity.isChangingConfigurations) {
            vmStore.clear(clazz = clazz)
        }
        lifecycle.removeObserver(this)
    }
}
