/*
 * Routes a slider-related composable call by variant, sharing the stored values list. Variant 0
 * treats the first argument as a SliderState and draws the rider height slider thumb. Any other
 * variant treats it as a ColumnScope and draws the redeemed perks sheet content.
 */
package com.alretra.android.explore.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;

import com.alretra.android.wallet.screens.dialogs.RedeemedExpiredPassPerksBottomSheetDialogKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class SliderContentLambda implements Function3 {
    public final int variant;
    public final List values;

    public SliderContentLambda(List list, int i) {
        this.variant = i;
        this.values = list;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument's type must fit the variant, or the cast throws ClassCastException;
        // the callee's result is returned unchanged.
        switch (this.variant) {
            case 0:
                SliderState SleekSlider = (SliderState) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return DisplayRiderHeightKt.sliderThumb(this.values, SleekSlider, composer, intValue);
            default:
                ColumnScope SleekSlider2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                return RedeemedExpiredPassPerksBottomSheetDialogKt.redeemedPerksSheetContent(this.values, SleekSlider2, composer2, intValue2);
        }
    }
}
