/*
 * Routes a five-argument product-selection call to one of three targets, chosen by kind. Kind 0
 * hands it to the listing view model, and kind 1 navigates with a NavHostController. Any other
 * kind forwards it to a stored five-argument callback. The fourth argument is a String for kind 0
 * but a List for kind 1.
 */
package com.alretra.android.purchases.navigation

import androidx.navigation.NavHostController
import com.alretra.kmp.purchase.presentation.listing.model.MobileComparisonGridUiModel

class DestinationFunction5(
  val target: Any?,
  val kind: Int,
) : (Any?, Any?, Any?, Any?, Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
    return when (kind) {
      0 -> onNavigateToProductDetails(
        target as AddPurchaseListingScreenSalientViewModel3,
        p1 as String,
        p2 as String,
        p3 as List<*>,
        p4 as String,
        p5 as MobileComparisonGridUiModel?,
      )
      1 -> navigateToProductDetails(
        target as NavHostController,
        p1 as String,
        p2 as String,
        p3 as List<*>,
        p4 as List<*>,
        p5 as MobileComparisonGridUiModel?,
      )
      else -> {
        // Here target must itself be a five-argument function; the arguments are forwarded after
        // the casts, and its result is dropped.
        val onProductClick = target as (Any?, Any?, Any?, Any?, Any?) -> Any?
        val type = p1 as String
        val header = p2 as String
        val productList = p3 as List<*>
        val disclaimer = p4 as String
        val model = p5 as MobileComparisonGridUiModel?
        onProductClick(type, header, productList, disclaimer, model)
        Unit
      }
    }
  }
}
