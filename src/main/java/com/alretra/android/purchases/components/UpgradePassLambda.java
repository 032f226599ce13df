package com.alretra.android.purchases.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two pass-comparison composables share one class. The constructor overload fixes lambdaId, so it
 * cannot be chosen freely.
 */
public final class UpgradePassLambda implements Function2 {
    public final int lambdaId;
    public final int changed;
    public final Function1 onAction;
    public final int pageIndex;
    public final List upgradePasses;

    /**
     * List-first order selects id 1, the full comparison content.
     */
    public UpgradePassLambda(List list, Function1 function1, int i, int i2) {
        this.lambdaId = 1;
        this.upgradePasses = list;
        this.onAction = function1;
        this.pageIndex = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.lambdaId) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The carousel takes the page index first, while the comparison content takes it
                // third. Keep these argument orders when editing either call.
                CompareUpgradePassesContentKt.UpgradePassPagerCarousel(this.pageIndex, this.upgradePasses, this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CompareUpgradePassesContentKt.CompareUpgradePassesContent(this.upgradePasses, this.onAction, this.pageIndex, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Index-first order selects id 0, the pager carousel.
     */
    public UpgradePassLambda(int i, List list, Function1 function1, int i2) {
        this.lambdaId = 0;
        this.pageIndex = i;
        this.upgradePasses = list;
        this.onAction = function1;
        this.changed = i2;
    }
}
