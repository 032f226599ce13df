/*
 * Renders the subtotal, tax and total price values in one of two layouts, chosen by the index
 * given at construction. The layout is either a lazy list item or a column inside a card.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue;

import kotlin.jvm.functions.Function3;

public final class PriceRowLambda implements Function3 {
    public final int index;
    public final ProductPriceValue $subtotal;
    public final ProductPriceValue $tax;
    public final ProductPriceValue $total;

    public PriceRowLambda(ProductPriceValue subtotal, ProductPriceValue tax, ProductPriceValue total, int i) {
        this.index = i;
        this.$subtotal = subtotal;
        this.$tax = tax;
        this.$total = total;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        int i = this.index;
        return switch (i) {
            // The first argument is cast to the scope this branch expects, LazyItemScope here and
            // ColumnScope in the default. A mismatched scope throws ClassCastException.
            case 0 -> OrderSummeryScreenKt.priceSummaryItem(this.$subtotal, this.$tax, this.$total, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            // Every index except 0 takes this branch.
            default -> OrderSummeryScreenKt.priceCardContent(this.$subtotal, this.$tax, this.$total, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
        };
    }
}
