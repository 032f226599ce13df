/*
 * Stores a product model, two link callbacks and change flags, so a product content screen can be
 * redrawn with a new Composer. lambdaId 0 draws CommonContent, and every other id draws
 * SessionPassContent. Both return Unit.
 */
package com.alretra.android.purchases.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes a product content composable. The first callback argument becomes onTermsClick and
 * the second onLaunchUrl, so swapping them at a call site swaps the two behaviours.
 */
public final class ContentLambda implements Function2 {
    public final int lambdaId;
    public final int changed;
    public final ProductUiModel model;
    public final Function1 onLaunchUrl;
    public final Function1 onTermsClick;

    public ContentLambda(ProductUiModel model, Function1 onTermsClick, Function1 onLaunchUrl, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.model = model;
        this.onTermsClick = onTermsClick;
        this.onLaunchUrl = onLaunchUrl;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casting and unboxing happen before the switch, so a null or non-Integer second
        // argument fails for either id. The int itself is ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.lambdaId) {
            case 0:
                // ORing 1 into the stored flags sets their lowest bit, for example 2 becomes 3,
                // before updateChangedFlags. The callbacks reach the callee in the order they were
                // stored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommonContentKt.CommonContent(this.model, this.onTermsClick, this.onLaunchUrl, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // Identical flag handling to case 0, so the two branches must be kept in step when
                // either changes.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SessionPassContentKt.SessionPassContent(this.model, this.onTermsClick, this.onLaunchUrl, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
