/*
 * Clears the ViewModelStore entry for clazz when a remembered value leaves composition, and delays
 * the clear until its owner is destroyed. If the remember is abandoned, the entry is cleared at
 * once. A forget with an empty viewModelState is ignored. Otherwise the owner's lifecycle is
 * looked up: if that lifecycle is already destroyed, the entry is cleared immediately; if not, an
 * observer clears it on onDestroy. Both paths keep the entry while the activity is changing
 * configuration.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import co.touchlab.kermit.Logger
import com.google.firebase.sessions.a_2
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

public class UpgradePassRememberObserver(
  private val vmStore: ViewModelStore,
  private val clazz: Class<*>,
  private val viewModelStoreOwner: ViewModelStoreOwner,
  private val viewModelState: MutableState<SalientViewModel?>,
  private val activity: FragmentActivity,
) : RememberObserver {
  override fun onRemembered() {
  }

  override fun onAbandoned() {
    // Abandonment means the value was never remembered, so no lifecycle owner needs to be
    // consulted.
    vmStore.clear(clazz)
  }

  override fun onForgotten() {
    // The early return means a forgotten remember whose lazy value was never read does not touch
    // the store.
    val viewModel = viewModelState.value ?: return

    // Only these three owner kinds are supported; a Fragment contributes its view lifecycle, and
    // anything else throws IllegalStateException.
    val lifecycle: Lifecycle = when (val ownerValue = viewModelStoreOwner) {
      is FragmentActivity -> ownerValue.lifecycle
      is Fragment -> ownerValue.viewLifecycleOwner.lifecycle
      is NavBackStackEntry -> ownerValue.lifecycle
      else -> throw IllegalStateException(
        "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. " +
          "Current support " +
          "types are [${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, ${NavBackStackEntry::class.qualifiedName}]",
      )
    }

    val name = a_2.g(viewModel)
    Logger.d(a_2.i(name, " - onForgotten() - LifecycleState - ", lifecycle.currentState, Logger))

    // An observer added to a lifecycle that is already DESTROYED would never get onDestroy, so the
    // clear happens here instead.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
      // Check lifecycle of holding Activity to prevent clearing during rotations
      if (!activity.isChangingConfigurations) {
        vmStore.clear(clazz)
      }
      return
    }

    /**
     * Clean up anything on the ViewModel where this remember is "forgotten"
     */
    lifecycle.addObserver(object : DefaultLifecycleObserver {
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
        Logger.d(a_2.j(name, " - Owner.Lifecycle.onDestroy()", Logger))
        // Check lifecycle of holding Activity to prevent clearing during rotations
        if (!activity.isChangingConfigurations) {
          vmStore.clear(clazz)
        }
        // After one onDestroy the observer unregisters itself, so the store is cleared at most
        // once through this path.
        lifecycle.removeObserver(this)
      }
    })
  }
}
