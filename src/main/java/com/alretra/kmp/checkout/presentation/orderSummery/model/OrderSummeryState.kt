/*
 * Immutable state for the order summary screen, where each transition returns a modified copy
 * instead of changing fields. Carts from the domain are converted with toShoppingCartUI before
 * being stored, and error, handleEffects and cartUpdated all set inProgress back to false.
 */
package com.alretra.kmp.checkout.presentation.orderSummery.model

import androidx.compose.runtime.Immutable

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.domain.findActiveCart
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * Only flags and strings have defaults; inProgress, isCartUpgradeInProgress, snackState and
 * shoppingCart must be passed in, as initial() does.
 */
@Immutable
data class OrderSummeryState(
    val inProgress: Boolean,
    val isCartUpgradeInProgress: Boolean,
    val snackState: SnackState,
    val isVisitStarted: Boolean = false,
    val isThereUnreadMessages: Boolean = false,
    val isConditionsChecked: Boolean = false,
    val isItemsCartEmpty: Boolean = true,
    val shoppingCart: ShoppingCartUI?,
    val isGooglePayInProgress : Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val currency: String = "",
    val cartTermsUrl: String = "",
    val cartPrivacyUrl: String = "",
) : ViewState {
    /**
     * Changes only inProgress, so an alert already in snackState stays until error(null) replaces
     * it.
     */
    fun loading(inProgress: Boolean) = copy(inProgress = inProgress)

    /** A message shows as an alert; null clears it. */
    fun error(message: String?) =
        copy(inProgress = false, snackState = message?.let { SnackState.Alert(message = it) } ?: SnackState.None)

    /** A loaded list of carts: its active cart is shown. */
    fun handleEffects(result: ShoppingCartResult) =
        copy(inProgress = false, shoppingCart = result.findActiveCart()?.toShoppingCartUI())

    /** A cart update: the cart it returned is shown. */
    fun cartUpdated(result: ShoppingCartResult) =
        copy(inProgress = false, isCartUpgradeInProgress = false, shoppingCart = result.cart?.toShoppingCartUI())

    companion object {
        // Nothing loading, no alert and no cart; every other field keeps its default.
        fun initial(): OrderSummeryState = OrderSummeryState(
            inProgress = false,
            snackState = SnackState.None,
            isCartUpgradeInProgress = false,
            shoppingCart = null
        )
    }
}
