/*
 * Clears the vmStore entry for clazz when the observed owner is destroyed, logging with
 * description. The lifecycle it is constructed with must be the same lifecycle it is added to,
 * because it removes itself from that field.
 */
package com.alretra.android.wallet.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

internal class QrScannerLifecycleObserver(
    private val description: String,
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
        Logger.d("$description - Owner.Lifecycle.onDestroy()")
        // No clear happens while the activity is being recreated for a configuration change, but
        // the observer is removed in either case.
        if (!activity.isChangingConfigurations) {
            vmStore.clear(clazz)
        }

        lifecycle.removeObserver(this)
    }
}
