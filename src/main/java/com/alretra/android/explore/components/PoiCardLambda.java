package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda for point-of-interest cards: 0 dining, 1 general, 2 shopping, any other
 * value show. Each call sets bit 0 of changedFlags and redraws the card with the captured
 * arguments.
 */
public final class PoiCardLambda implements Function2 {
    public final int variant;
    public final int changedFlags;
    public final Function0 onClick;
    public final Function1 onSecondaryClick;
    public final PoiUiModel poiUiModel;

    public PoiCardLambda(PoiUiModel poiUiModel, Function0 function0, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.poiUiModel = poiUiModel;
        this.onClick = function0;
        this.onSecondaryClick = function1;
        this.changedFlags = i;
    }

    /**
     * This overload takes onClick first, matching the argument order of GeneralCard and
     * ShoppingCard. Both constructors fill the same fields, so either one can back any variant.
     */
    public PoiCardLambda(Function0 function0, PoiUiModel poiUiModel, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.onClick = function0;
        this.poiUiModel = poiUiModel;
        this.onSecondaryClick = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                DiningCardKt.DiningCard(this.poiUiModel, this.onClick, this.onSecondaryClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                GeneralCardKt.GeneralCard(this.onClick, this.poiUiModel, this.onSecondaryClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ShoppingCardKt.ShoppingCard(this.onClick, this.poiUiModel, this.onSecondaryClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ShowCardKt.ShowCard(this.poiUiModel, this.onClick, this.onSecondaryClick, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
