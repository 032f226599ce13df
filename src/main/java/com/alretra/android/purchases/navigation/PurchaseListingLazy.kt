/*
 * Resolves the listing SalientViewModel lazily: the first read of value gets it from vmStore keyed
 * by PurchaseCategoryViewModel's class, passing factory, then stores it in the shared
 * MutableState, so later reads and isInitialized use that cached instance.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import kotlin.Lazy

class PurchaseListingLazy(
  private val vmStore: ViewModelStore,
  private val factory: () -> SalientViewModel,
  private val viewModelDelegate: MutableState<SalientViewModel?>,
) : Lazy<SalientViewModel> {

  override fun isInitialized(): Boolean {
    return viewModelDelegate.value != null
  }

  override val value: SalientViewModel
    get() {
      var instance = viewModelDelegate.value
      if (instance == null) {
        instance =
          vmStore.getOrCreate(
            PurchaseCategoryViewModel::class.java,
            factory,
          )
        viewModelDelegate.value = instance
      }
      return instance
    }
}
