package com.alretra.android.purchases.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes a product content composable. The first callback argument becomes onSelect and the
 * second onAction, so swapping them at a call site swaps the two behaviours.
 */
public final class ContentLambda implements Function2 {
    public final int lambdaId;
    public final int changed;
    public final ProductUiModel model;
    public final Function1 onAction;
    public final Function1 onSelect;

    public ContentLambda(ProductUiModel productUiModel, Function1 function1, Function1 function12, int i, int i2) {
        this.lambdaId = i2;
        this.model = productUiModel;
        this.onSelect = function1;
        this.onAction = function12;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting and unboxing happen before the switch, so a bad argument fails whichever id is
        // chosen.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.lambdaId) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommonContentKt.CommonContent(this.model, this.onSelect, this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SessionPassContentKt.SessionPassContent(this.model, this.onSelect, this.onAction, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
