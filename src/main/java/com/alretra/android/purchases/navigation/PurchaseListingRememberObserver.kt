/*
 * Ties removal of the listing view model's store entry to composition and lifecycle. onAbandoned
 * clears at once. onForgotten does nothing unless the shared MutableState holds a view model. It
 * then either clears immediately for an owner that is already destroyed, or registers a
 * PurchaseListingLifecycleObserver to clear on destroy. Configuration changes leave the entry in
 * place.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import co.touchlab.kermit.Logger
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore

class PurchaseListingRememberObserver(
  private val vmStore: ViewModelStore,
  private val clazz: Class<*>,
  private val viewModelStoreOwner: ViewModelStoreOwner,
  private val viewModelDelegate: MutableState<SalientViewModel?>,
  private val activity: FragmentActivity
) : RememberObserver {

  override
  fun onAbandoned() {
    vmStore.clear(clazz)
  }

  override
  fun onForgotten() {
    // A null state means value was never read, so nothing was put in the store.
    val name = viewModelDelegate.value?.javaClass?.name ?: return

    // Only activities, fragments and nav back stack entries expose a usable lifecycle.
    val lifecycle = when (viewModelStoreOwner) {
      is FragmentActivity -> viewModelStoreOwner.lifecycle
      is Fragment -> viewModelStoreOwner.viewLifecycleOwner.lifecycle
      is NavBackStackEntry -> viewModelStoreOwner.lifecycle
      else -> throw IllegalStateException(
        "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. " +
          "Current support types are [${FragmentActivity::class.qualifiedName}, " +
          "${Fragment::class.qualifiedName}, ${NavBackStackEntry::class.qualifiedName}]"
      )
    }

    Logger.d("$name - onForgotten() - LifecycleState - ${lifecycle.currentState}")

    val observer = PurchaseListingLifecycleObserver(
      name, activity, vmStore, clazz, lifecycle
    )
    // Adding an observer to a destroyed lifecycle triggers no onDestroy, so the entry is cleared
    // here instead.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
      if (!activity.isChangingConfigurations) vmStore.clear(clazz)
      return
    }
    // Otherwise clearing waits for the lifecycle's onDestroy.
    lifecycle.addObserver(observer)
  }

  override
  fun onRemembered() {}
}
