/*
 * Supplies the column body of a point-of-interest card as a Kotlin three-argument function.
 * Variant 0 fills a dining card and any other variant a show card. Both use the stored PoiUiModel,
 * PoiModel and click callback together with the caller's ColumnScope, composer and changed int.
 */
package com.alretra.android.explore.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.alretra.kmp.presentation.model.PoiModel;
import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CardContentLambda implements Function3 {
    public final Function1 onClick;
    public final PoiUiModel poiUiModel;
    public final PoiModel poiModel;
    public final int variant;

    /**
     * Argument order is UI model, model, callback, variant, which matches the order passed to both
     * content functions.
     */
    public CardContentLambda(PoiUiModel poiUiModel, PoiModel poiModel, Function1 function1, int i) {
        this.variant = i;
        this.poiUiModel = poiUiModel;
        this.poiModel = poiModel;
        this.onClick = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The content function's result is returned unchanged; a null third argument throws
        // NullPointerException on unboxing.
        switch (this.variant) {
            case 0:
                ColumnScope DiningCard = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return DiningCardKt.diningCardContent(this.poiUiModel, this.poiModel, this.onClick, DiningCard, composer, intValue);
            default:
                ColumnScope ShowCard = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                return ShowCardKt.showCardContent(this.poiUiModel, this.poiModel, this.onClick, ShowCard, composer2, intValue2);
        }
    }
}
