/*
 * Holds one immutable snapshot of the upgrade pass screen: login and progress flags, the snack
 * message, the cart, the customer upgrade, and the user's tickets with the product upgrades paired
 * to them, all for one park code.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.visit.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel

@Immutable
data class UpgradePassState(
  val isUserLoggedIn: Boolean,
  val inProgress: Boolean,
  val snackState: SnackState,
  val shoppingCart: ShoppingCart?,
  val customerUpgrade: CustomerUpgradeUIModel?,
  val tickets: List<Ticket>,
  val productUpgrades: List<UpgradePassViewModel.ProductUpgradeWithTicket>,
  val parkCode: String
) : ViewState {
  /**
   * The empty companion lets extension functions be declared on UpgradePassState.Companion.
   */
  companion object
}
