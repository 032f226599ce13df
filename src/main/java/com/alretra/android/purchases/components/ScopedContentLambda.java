/*
 * A composable slot that receives a layout scope, a Composer and an int, bound to a product model
 * and a click callback. lambdaId 0 supplies benefitCardContent inside a ColumnScope. Any other id
 * supplies cardComponentButtonRow inside a BoxScope. The callee's result is returned.
 */
package com.alretra.android.purchases.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ScopedContentLambda implements Function3 {
    public final int lambdaId;
    public final ProductUiModel model;
    public final Function1 onClick;

    public ScopedContentLambda(ProductUiModel productUiModel, Function1 function1, int i) {
        this.lambdaId = i;
        this.model = productUiModel;
        this.onClick = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.lambdaId) {
            case 0:
                // The first argument must match the scope for the chosen id, or the cast throws
                // ClassCastException. The int is unboxed and passed through unchanged.
                return AllBenefitComponentKt.benefitCardContent(this.model, this.onClick, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return PurchaseListingComponentKt.cardComponentButtonRow(this.model, this.onClick, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
