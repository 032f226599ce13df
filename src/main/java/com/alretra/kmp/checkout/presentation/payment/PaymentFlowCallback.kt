/*
 * Handles the result of loading the shopping cart and reports cart errors as an alert snack. In
 * case 0, an error is pushed through a nested instance of this class. Otherwise the cart is
 * applied to state and the FreedomPay setup starts on the default dispatcher. Every other case is
 * a pure PaymentState transform.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummaryReducer
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

internal class PaymentFlowCallback(
    private val viewModel: PaymentViewModel,
    private val message: String,
    private val caseIndex: Int,
) : (Any?) -> Any {
    // Case 0 handles a loaded cart result; any other case turns the message into an error snack state.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any =
        when (caseIndex) {
            0 -> (p1 as ShoppingCartResult).let { result ->
                if (!result.error.isNullOrEmpty()) {
                    // An empty error string goes to the success branch, the same as null; a
                    // non-empty one is captured here for the nested update.
                    val msg = result.error
                    // Index 1 reaches the else branch below. For example, error "timeout" gives an
                    // alert with the resolved error title, text "timeout" and isLoading false.
                    viewModel.updateState { PaymentFlowCallback(viewModel, msg, 1)(it) as PaymentState }
                } else {
                    viewModel.updateState { OrderSummaryReducer(result, 3).invoke(it) as PaymentState }
                    // The reducer runs later on the main dispatcher, so the total is read from the
                    // updated cart itself.
                    val state = viewModel.state
                    val shoppingCartModel = viewModel.commerceToolDataSource.getPriceAmount(result.cart?.totalGross)
                    // An empty message falls back to the selected card number read from the view
                    // model's current state.
                    val orderNumber = message.ifEmpty { state.value.selectedCardNumber }
                    viewModel.launchDefault { viewModel.initFreedomPay(orderNumber, shoppingCartModel) }
                }
                Unit
            }
            else -> {
                val base = p1 as PaymentState
                base.copy(snackState = SnackState.Alert(viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE), message), isLoading = false)
            }
        }
}
