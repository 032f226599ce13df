/*
 * Builds the listing view model through Koin, resolving PurchaseCategoryViewModel with no
 * qualifier and the stored args as its parameters.
 */
package com.alretra.android.purchases.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import org.koin.core.Koin

class PurchaseListingViewModelFactory(
  private val koin: Koin,
  private val args: Array<Any?>
) : () -> SalientViewModel {

  override
  fun invoke(): SalientViewModel {
    val parameters = PurchaseListingParamsFactory(args)
    return koin.get<PurchaseCategoryViewModel>(null, parameters)
  }
}
