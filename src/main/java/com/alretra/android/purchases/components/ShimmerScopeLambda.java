/*
 * A scoped composable slot that carries only a shimmer flag. lambdaId 0 draws previewBoxContent in
 * a BoxScope. Any other id draws the home toolbar row lambda in a RowScope.
 */
package com.alretra.android.purchases.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.core.ui.shimmer.ShimmerHomeKt;

import kotlin.jvm.functions.Function3;

public final class ShimmerScopeLambda implements Function3 {
    public final int lambdaId;
    public final boolean isShimmering;

    public ShimmerScopeLambda(boolean z, int i) {
        this.lambdaId = i;
        this.isShimmering = z;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.lambdaId) {
            case 0:
                // The scope cast depends on the id, so a RowScope passed with id 0 throws. The
                // flags and the callee's result pass straight through.
                return PurchaseDetailsCardComponentKt.previewBoxContent(this.isShimmering, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ShimmerHomeKt.invokeShimmerParkHomeToolbarRowLambda(this.isShimmering, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
