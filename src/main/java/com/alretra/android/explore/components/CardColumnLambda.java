/*
 * Holds a point of interest and its click callback. When invoked with a column scope, a composer
 * and a flag int, it renders card content into that column by passing all of them to one of two
 * card content functions, chosen by the stored variant. It returns that function's result
 * unchanged.
 */
package com.alretra.android.explore.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CardColumnLambda implements Function3 {
    // 0 renders the general card content, any other value the shopping card content.
    public final int variant;
    public final PoiUiModel poi;
    public final Function1 onClick;

    public CardColumnLambda(int variantId, PoiUiModel poiUiModel, Function1 function) {
        this.variant = variantId;
        this.poi = poiUiModel;
        this.onClick = function;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        ColumnScope ColumnScopeInstance = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // Unboxing the third argument throws NullPointerException if it is null.
        int changed = (Integer) flagsArg;
        switch (this.variant) {
            case 0:
                return GeneralCardKt.GeneralCardContent(this.poi, this.onClick, ColumnScopeInstance, composer, changed);
            default:
                return ShoppingCardKt.shoppingCardContent(this.poi, this.onClick, ColumnScopeInstance, composer, changed);
        }
    }
}
