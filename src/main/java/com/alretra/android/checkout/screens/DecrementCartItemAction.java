/*
 * Runs a cart item's decrease action. When decreasing is allowed and nothing is loading, it
 * reports the item and a quantity one lower to a shared quantity callback.
 */
package com.alretra.android.checkout.screens;

import com.alretra.kmp.checkout.presentation.orderSummery.model.CartItemUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DecrementCartItemAction implements Function0 {
    public final boolean $canDecrement;
    public final boolean $isLoading;
    public final Function3 $onQuantityChange;
    public final CartItemUI $item;

    public DecrementCartItemAction(boolean canDecrement, boolean isLoading, Function3 function3, CartItemUI cartItemUI) {
        this.$canDecrement = canDecrement;
        this.$isLoading = isLoading;
        this.$onQuantityChange = function3;
        this.$item = cartItemUI;
    }

    @Override
    public final Object invoke() {
        // Both guards must hold. Otherwise the press is ignored and Unit is still returned.
        if (this.$canDecrement && !this.$isLoading) {
            Boolean isIncrease = Boolean.FALSE;
            // For quantity 3 the callback receives false, the item and 2. The lower bound comes
            // only from $canDecrement.
            this.$onQuantityChange.invoke(isIncrease, this.$item, Integer.valueOf(this.$item.quantity - 1));
        }
        return Unit.INSTANCE;
    }
}
