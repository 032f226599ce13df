/*
 * Stores every argument of an order summary content call so the whole call can be replayed with a
 * new Composer. The stored values are the scroll behavior, cart, three price values, loading and
 * promo flags, and five callbacks. Each invoke forwards all twelve values unchanged, in
 * constructor order, together with two flag words. Nothing here reads or changes the cart or
 * prices.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.checkout.presentation.orderSummery.model.ShoppingCartUI;
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OrderSummeryContentLambda implements Function2 {
    public final TopAppBarScrollBehavior $scrollBehavior;
    public final ShoppingCartUI $cart;
    public final Function3 $onItemAction;
    public final Function1 $onPromoApply;
    public final Function0 $onCheckout;
    public final Function0 $onBack;
    public final boolean $isLoading;
    public final ProductPriceValue $subtotal;
    public final ProductPriceValue $tax;
    public final ProductPriceValue $total;
    public final boolean $showPromo;
    public final Function1 $onRemoveItem;
    /**
     * Two separate flag words are kept and passed on side by side. Only this first one gets its
     * lowest bit set on replay.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * Arguments are stored in the same order OrderSummeryContent takes them, and invoke relies on
     * that order. Reordering parameters in one place without the other would pass values to the
     * wrong slots, wherever their types happen to match.
     */
    public OrderSummeryContentLambda(TopAppBarScrollBehavior scrollBehavior, ShoppingCartUI cart, Function3 onItemAction, Function1 onPromoApply, Function0 onCheckout, Function0 onBack, boolean isLoading, ProductPriceValue subtotal, ProductPriceValue tax, ProductPriceValue total, boolean showPromo, Function1 onRemoveItem, int changed, int changed1) {
        this.$scrollBehavior = scrollBehavior;
        this.$cart = cart;
        this.$onItemAction = onItemAction;
        this.$onPromoApply = onPromoApply;
        this.$onCheckout = onCheckout;
        this.$onBack = onBack;
        this.$isLoading = isLoading;
        this.$subtotal = subtotal;
        this.$tax = tax;
        this.$total = total;
        this.$showPromo = showPromo;
        this.$onRemoveItem = onRemoveItem;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Only $$changed has 1 ORed in before updateChangedFlags, while $$changed1 is converted as
        // stored. The int argument on the unnumbered line above is unboxed, so a null throws, and
        // is then discarded.
        OrderSummeryScreenKt.OrderSummeryContent(this.$scrollBehavior, this.$cart, this.$onItemAction, this.$onPromoApply, this.$onCheckout, this.$onBack, this.$isLoading, this.$subtotal, this.$tax, this.$total, this.$showPromo, this.$onRemoveItem, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
