/*
 * Loads the shopping cart through CommerceToolRepository when the view model is created and turns
 * user actions into updates on OrderSummeryState. The initial load and each quantity change set
 * loading, run the repository call in a coroutine started with launchDefault, and then fold the
 * result back into state. Any error message is shown and then cleared by a separate coroutine 2.5
 * seconds later. Quantity updates read the current cart version and id from state. Both buy
 * actions throw NotImplementedError.
 */
package com.alretra.kmp.checkout.presentation.orderSummery

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryAction
import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryState
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import kotlinx.coroutines.delay

@Immutable
class OrderSummeryViewModel(
    val errorHandler: ErrorHandler,
    val stringResolver: StringResolver,
    val commerceToolRepository: CommerceToolRepository,
    analyticsHandler: AnalyticsHandler,
) : SalientViewModel<OrderSummeryState, OrderSummeryAction, ViewEvent>() {

    override fun createInitialState() = OrderSummeryState.initial()

    init {
        launchDefault {
            updateState { it.loading(true) }
            commerceToolRepository.loadFenraVik().let { result ->
                if (!result.error.isNullOrEmpty()) {
                    val error = result.error
                    updateState {
                        it.error(error)
                    }
                    // Hide the error snackbar again after a short delay
                    launchDefault {
                        delay(2500)
                        updateState { it.error(null) }
                    }
                }
                // This runs after the error branch too, so the result is applied to state whether
                // or not it carried an error.
                updateState { it.handleEffects(result) }
            }
        }
    }

    fun onAction(action: OrderSummeryAction) {
        when (action) {
            is OrderSummeryAction.OnBuyNowClick -> throw NotImplementedError()

            is OrderSummeryAction.OnConditionsCheckBoxClicked -> updateState {
                it.copy(isConditionsChecked = action.checked)
            }

            is OrderSummeryAction.OnQuantityUpdate -> {
                val increaseQuantity = action.increaseQuantity
                val productCartItem = action.cartItemUI
                val quantity = action.quantity
                updateState { it.loading(true) }
                launchDefault {
                    // Only increases are checked against maxQuantity. For example, with
                    // maxQuantity 5, a request for 6 that increases is rejected here, while the
                    // same request with increaseQuantity false goes to the repository.
                    if (quantity > productCartItem.maxQuantity && increaseQuantity) {
                        updateState { it.error("Item exceeds the maximum quantity restriction: ${productCartItem.maxQuantity}") }
                        launchDefault {
                            delay(2500)
                            updateState { it.error(null) }
                        }
                    } else {
                        // Falls back to version 0 and a blank id when state holds no cart yet.
                        val result = commerceToolRepository.updateItemQuantity(
                            state.value.shoppingCart?.version ?: 0,
                            productCartItem.id,
                            quantity,
                            state.value.shoppingCart?.id ?: ""
                        )
                        updateState { it.cartUpdated(result) }
                    }
                }

            }

            is OrderSummeryAction.OnSuflBuyNowClick -> throw NotImplementedError()
        }
    }
}
