/*
 * Serves as one callback whose job is chosen by caseIndex. With 0 it takes a ShoppingCartResult
 * and shows the generic alert when the error text is present. It saves any returned cart into the
 * holder passed as payload, then clears inProgress and raises the cart-screen redirect from that
 * holder. With any other index it takes the current state and returns a copy with an alert built
 * from the payload Throwable.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.passInformation

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationState
import java.io.Serializable
import kotlin.jvm.internal.Ref

// caseIndex 0 stores a cart result; otherwise the payload error is shown as an alert on the given state
internal class CartResultHandler(
    private val viewModel: PassInformationViewModel,
    private val payload: Serializable, private val caseIndex: Int
) :
    ((Any?) -> Any?) {
    override fun invoke(method: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The holder is shared with the caller, so a cart stored here stays visible
                // afterwards, and an earlier cart survives a result that brings none.
                val shoppingCartRef = payload as Ref.ObjectRef<ShoppingCart>
                val cartResult = method as ShoppingCartResult
                // A null or empty error string skips the alert.
                cartResult.error?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    viewModel.updateState { state -> PassInformationStateReducer(viewModel, 2)(state) }
                    viewModel.launchDefault { viewModel.dismissSnackState() }
                }
                cartResult.cart?.let {
                    shoppingCartRef.element = it
                }
                // The cart screen opens once a cart has come back.
                viewModel.updateState { copy(inProgress = false, redirectToGoToCartScreen = shoppingCartRef.element != null) }
                Unit
            }

            else -> {
                method as PassInformationState
                payload as Throwable
                method.copy(
                    inProgress = false,
                    snackState = SnackState.Alert(
                        message = viewModel.errorHandler.formatError(
                            payload
                        )
                    )
                )
            }
        }
    }
}
