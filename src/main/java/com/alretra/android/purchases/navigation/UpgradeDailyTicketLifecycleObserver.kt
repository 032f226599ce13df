/*
 * Clears the store entry for clazz when the observed lifecycle is destroyed, unless the activity
 * is only being recreated.
 */
package com.alretra.android.purchases.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

class UpgradeDailyTicketLifecycleObserver(
  private val name: String,
  private val activity: FragmentActivity,
  private val vmStore: ViewModelStore,
  private val clazz: Class<*>,
  private val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

  override
  fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    Logger.d("$name - Owner.Lifecycle.onDestroy()")
    // Keep the view model across configuration changes.
    if (activity.isChangingConfigurations.not()) {
      vmStore.clear(clazz)
    }
    // Unregisters itself so the lifecycle keeps no reference to this observer, the store or the
    // activity after destruction.
    lifecycle.removeObserver(this)
  }
}
