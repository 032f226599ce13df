/*
 * Binds a benefits model and change flags, and on invoke(composer, int) picks one of three
 * CompareBenefitsComponentKt calls by lambdaId. Ids 0 and 2 and above return the callee's own
 * result, while id 1 draws BenefitsHeaderRow and returns Unit.
 */
package com.alretra.android.purchases.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.purchase.presentation.listing.model.BenefitsUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompareBenefitsLambda implements Function2 {
    public final int lambdaId;
    public final BenefitsUiModel benefits;
    public final int changedFlags;

    public CompareBenefitsLambda(BenefitsUiModel benefitsUiModel, int i, int i2) {
        this.lambdaId = i2;
        this.benefits = benefitsUiModel;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The captured flags are passed raw here, with no lowest-bit update, unlike case
                // 1.
                return CompareBenefitsComponentKt.updateBenefitText(this.benefits, composer, this.changedFlags);
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit before updateChangedFlags, for example 2 becomes 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CompareBenefitsComponentKt.BenefitsHeaderRow(this.benefits, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for 2, any larger id and any negative id.
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return CompareBenefitsComponentKt.updateBenefitDetailText(this.benefits, composer2, this.changedFlags);
            }
        }
    }
}
