package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummaryReducer
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

class PaymentFlowCallback(
    private val viewModel: PaymentViewModel,
    private val message: String,
    private val caseIndex: Int,
) : (Any?) -> Any {
    // Case 0 handles a loaded cart result; any other case turns the message into an error snack state.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any =
        when (caseIndex) {
            0 -> (p1 as ShoppingCartResult).let {
                // Both a null and an empty error string count as success.
                if (!it.error.isNullOrEmpty()) {
                    val msg = it.error.toString()
                    // A case-1 instance returns a PaymentState, so it can serve as the state
                    // reducer.
                    viewModel.updateState(PaymentFlowCallback(viewModel, msg, 1) as (PaymentState) -> PaymentState)
                } else {
                    viewModel.updateState(callback = OrderSummaryReducer(it, 3))
                    // The state is read after the reducer has applied the cart, so totalGross is
                    // the new cart's total.
                    val state = viewModel.state
                    val shoppingCartModel = viewModel.commerceToolDataSource.getPriceAmount(state.value.shoppingCart?.totalGross)
                    // With an empty message, the selected card number becomes the order number.
                    val orderNumber = message.ifEmpty { state.value.selectedCardNumber }
                    viewModel.launchSideEffect { viewModel.initFreedomPay(orderNumber, shoppingCartModel) }
                }
                // Case 0 is used only for its effects and always returns Unit.
                Unit
            }
            else -> {
                val base = p1 as PaymentState
                // Dismissing this alert closes the payment page with isCloseApp set.
                base.copy(snack = SnackState.AlertWithAction(viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE), message, { viewModel.performClosePaymentPageInfo(isCloseApp = true) }), isLoading = false)
            }
        }
}
