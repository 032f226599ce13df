/*
 * Reads a SalientViewModel lazily: the first read of value fetches it from vmStore under the
 * PurchaseDetailsSeasonPassesViewModel class key, passing factory, and keeps it in the shared
 * MutableState, which the remember observer also reads to decide cleanup.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel
import kotlin.Lazy

class PurchaseDetailSeasonPassesLazy(
  private val vmStore: ViewModelStore,
  private val factory: () -> SalientViewModel,
  private val viewModelDelegate: MutableState<SalientViewModel?>,
) : Lazy<SalientViewModel> {

  /**
   * True once value has been read, or the shared state was filled elsewhere.
   */
  override fun isInitialized(): Boolean {
    return viewModelDelegate.value != null
  }

  override val value: SalientViewModel
    get() {
      var instance = viewModelDelegate.value
      if (instance == null) {
        instance =
            vmStore.getOrCreate(
                PurchaseDetailsSeasonPassesViewModel::class.java,
                factory,
            )
        viewModelDelegate.value = instance
      }
      return instance
    }
}
