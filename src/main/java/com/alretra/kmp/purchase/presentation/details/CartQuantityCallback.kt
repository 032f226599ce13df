/*
 * Applies a shopping-cart result to the purchase details screen and derives the cart summary from
 * a shared mutable cart holder. With kind 0 it takes a ShoppingCartResult: it reports any error,
 * stores the returned cart in the holder, then pushes a new state through the view model. With any
 * other kind it takes a PurchaseDetailsState and returns the updated copy instead. Both modes
 * count items from the same holder, so the result mode must store a cart before the other mode can
 * see it.
 */
package com.alretra.kmp.purchase.presentation.details

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import kotlin.jvm.internal.Ref

internal class CartQuantityCallback(
    private val cartRef: Ref.ObjectRef<ShoppingCart?>,
    private val viewModel: PurchaseDetailsViewModel,
    private val kind: Int
) : (Any) -> Any {

    /**
     * This constructor always selects kind 0, the result-handling mode.
     */
    constructor(viewModel: PurchaseDetailsViewModel, cartRef: Ref.ObjectRef<ShoppingCart?>) : this(cartRef, viewModel, 0)

    override fun invoke(input: Any): Any {
        return when (kind) {
            0 -> {
                // An error is only reported here; processing continues, so a cart in the same
                // result is still stored and shown.
                if (!(input as ShoppingCartResult).error.isNullOrEmpty()) {
                    viewModel.showError()
                }
                // A null cart leaves the holder's previous cart, so the count below uses the last
                // known cart.
                input.cart?.let {
                    cartRef.element = it
                }
                viewModel.updateState { state ->
                    val cartItems = cartRef.element?.lineItems?.sumOf { it.quantity }
                    // The total is the sum of line-item quantities: quantities 2 and 3 give the
                    // text "5 " followed by the resolved string. A missing cart and a total of 0
                    // both mark the cart empty and leave cartText unchanged.
                    if (cartItems != null && cartItems != 0) {
                        val addedToCartText = viewModel.stringResolver.resolve(StringAssetIdentifiers.SUFL_RIDE_ADDED)
                        state.copy(
                            isCartEmpty = false,
                            cartText = "$cartItems $addedToCartText",
                            isCartUpgradeInProgress = false
                        )
                    }
                    else {
                        state.copy(
                            isCartEmpty = true,
                            isCartUpgradeInProgress = false
                        )
                    }
                }
                // In this mode the return value is Unit; the state change has already gone through
                // updateState.
                Unit
            }

            else -> {
                (input as PurchaseDetailsState).run {
                    // This is the same count as in kind 0, but the new state is returned rather
                    // than pushed.
                    val cartItems = cartRef.element?.lineItems?.sumOf { it.quantity }
                    if (cartItems != null && cartItems != 0) {
                        val addedToCartText = viewModel.stringResolver.resolve(StringAssetIdentifiers.SUFL_RIDE_ADDED)
                        copy(
                            isCartEmpty = false, cartText = "$cartItems $addedToCartText",
                            isCartUpgradeInProgress = false
                        )
                    }
                    else {
                        copy(isCartEmpty = true, isCartUpgradeInProgress = false)
                    }
                }
            }
        }
    }
}
