/*
 * Holds a product model, a click callback and Compose change flags, and on invoke(composer, int)
 * calls one of two composables chosen by lambdaId. Id 0 renders AllBenefitComponent and returns
 * Unit. Any other id delegates to updatePricingContent and returns whatever that returns.
 */
package com.alretra.android.purchases.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AllBenefitComponentLambda implements Function2 {
    public final int lambdaId;
    public final int changed;
    public final ProductUiModel model;
    public final Function1 onClick;

    public AllBenefitComponentLambda(ProductUiModel productUiModel, Function1 function1, int i, int i2) {
        this.lambdaId = i2;
        this.model = productUiModel;
        this.onClick = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0: {
                // The second argument is unboxed only as a check: a null or non-Integer value
                // throws here, and its number is never used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit of the captured flags before Compose's updateChangedFlags
                // normalizes them, so changed 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AllBenefitComponentKt.AllBenefitComponent(this.model, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ProductUiModel productUiModel = this.model;
                Function1 function1 = this.onClick;
                // Unlike case 0, the captured flags go through unchanged, and the callee's return
                // value, not Unit, is the result.
                int i = this.changed;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return SeasonPassesCardComponentKt.updatePricingContent(productUiModel, function1, composer2, i);
            }
        }
    }
}
