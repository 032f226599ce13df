package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for two composables that take a text and an icon. It is re-invoked with a
 * composer when its scope has to recompose.
 */
public final class ComponentRecomposeLambda implements Function2 {
    // 0 restarts DisplaySeatingArea, any other value restarts FeatureChipButton.
    public final int variant;
    public final String text;
    public final int iconRes;
    public final int changed;

    public ComponentRecomposeLambda(String text, int iconRes, int changedFlags, int variantId) {
        this.variant = variantId;
        this.text = text;
        this.iconRes = iconRes;
        this.changed = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                // The incoming flags are ignored and the flags saved at construction are reused.
                // Setting the low bit (1) forces the restarted call to run its body instead of
                // skipping.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DisplaySeatingAreaKt.DisplaySeatingArea(this.text, this.iconRes, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureChipButtonKt.FeatureChipButton(this.text, this.iconRes, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
