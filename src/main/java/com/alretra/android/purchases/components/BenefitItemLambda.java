/*
 * Captures a modifier, a features model, an icon resource and two flag words, so a benefit row can
 * be drawn again with a fresh Composer. lambdaId 0 routes to BenefitComponentKt.BenefitItem, and
 * every other value, including negatives, routes to SUFLContentKt.SUFLBenefitItem. Both return
 * Unit.
 */
package com.alretra.android.purchases.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alretra.kmp.purchase.presentation.listing.model.FeaturesUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes one of two benefit-item composables with the same arguments. The constructor order is
 * iconRes, changed, defaults, then lambdaId.
 */
public final class BenefitItemLambda implements Function2 {
    public final int lambdaId;
    public final int changed;
    public final int defaults;
    public final int iconRes;
    public final Modifier modifier;
    public final FeaturesUiModel model;

    public BenefitItemLambda(Modifier modifier, FeaturesUiModel model, int iconRes, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.model = model;
        this.iconRes = iconRes;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.lambdaId) {
            case 0: {
                // The second argument is unboxed only to check it: a null or non-Integer value
                // throws, and the int itself is discarded.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only the changed flags are adjusted, by setting their lowest bit (for example 4
                // becomes 5) and passing them through updateChangedFlags. defaults is forwarded
                // exactly as captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BenefitComponentKt.BenefitItem(this.modifier, this.model, this.iconRes, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                // Same handling as case 0, so any change to the flag logic must be made in both
                // branches to keep them alike.
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SUFLContentKt.SUFLBenefitItem(this.modifier, this.model, this.iconRes, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
