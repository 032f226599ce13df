/*
 * Applies a shopping cart result to checkout screen state, acting as a function over the current
 * state. Variants 0 and 1 expect an OrderSummeryState and hand the result to its handleEffects and
 * cartUpdated methods. Variant 2 and above feed a cart into a PaymentState through
 * PaymentStateKt.withShoppingCart. The value's type must match the variant, or the cast throws
 * ClassCastException.
 */
package com.alretra.kmp.checkout.presentation.orderSummery;

import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryState;
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;
import com.alretra.kmp.checkout.presentation.payment.model.PaymentStateKt;
import com.alretra.kmp.core.domain.CommerceToolExtKt;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult;

import kotlin.jvm.functions.Function1;

public final class OrderSummaryReducer implements Function1 {
    // 0 and 1 update the order summary, 2 and others the payment state.
    public final int variant;
    public final ShoppingCartResult result;

    public OrderSummaryReducer(ShoppingCartResult shoppingCartResult, int i) {
        this.variant = i;
        this.result = shoppingCartResult;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int variant = this.variant;
        ShoppingCartResult shoppingCartResult = this.result;
        switch (variant) {
            case 0: {
                OrderSummeryState orderSummeryState = (OrderSummeryState) value;
                // With no active cart, the UI cart is set to null instead of being mapped.
                return orderSummeryState.handleEffects(shoppingCartResult);
            }
            case 1: {
                OrderSummeryState orderSummeryState = (OrderSummeryState) value;
                return orderSummeryState.cartUpdated(shoppingCartResult);
            }
            case 2: {
                PaymentState paymentState = (PaymentState) value;
                // Variant 2 picks the cart with CommerceToolExtKt.findActiveCart instead of
                // reading it directly, as the default branch does.
                return PaymentStateKt.withShoppingCart(paymentState, CommerceToolExtKt.findActiveCart(shoppingCartResult));
            }
            default: {
                PaymentState paymentState = (PaymentState) value;
                // The default branch takes the result's cart as it is; every variant other than 0,
                // 1 and 2 lands here.
                return PaymentStateKt.withShoppingCart(paymentState, shoppingCartResult.getCart());
            }
        }
    }
}
