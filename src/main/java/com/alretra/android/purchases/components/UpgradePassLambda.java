/*
 * Re-runs one of two upgrade-pass composables with a captured pass list, buy-now callback,
 * starting page and change flags. The constructor used fixes lambdaId. The (list, callback, page,
 * changed) form sets 1 and draws CompareUpgradePassesContent. The (page, list, callback, changed)
 * form sets 0 and draws UpgradePassPagerCarousel. Both return Unit.
 */
package com.alretra.android.purchases.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpgradePassLambda implements Function2 {
    public final int lambdaId;
    public final int changed;
    public final Function1 onBuyNowClick;
    public final int initialPage;
    public final List upgradePasses;

    public UpgradePassLambda(List upgradePasses, Function1 onBuyNowClick, int initialPage, int changed) {
        // The id is hard-coded here, and only 0 avoids the default branch.
        this.lambdaId = 1;
        this.upgradePasses = upgradePasses;
        this.onBuyNowClick = onBuyNowClick;
        this.initialPage = initialPage;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A null or non-Integer second argument throws on the unboxing before the switch. The int
        // is never used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.lambdaId) {
            // The argument order differs between callees: the carousel takes the page first, and
            // the content takes it third.
            case 0:
                // Sets the lowest flag bit, for example changed 0 becomes 1, before
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CompareUpgradePassesContentKt.UpgradePassPagerCarousel(this.initialPage, this.upgradePasses, this.onBuyNowClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CompareUpgradePassesContentKt.CompareUpgradePassesContent(this.upgradePasses, this.onBuyNowClick, this.initialPage, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public UpgradePassLambda(int initialPage, List upgradePasses, Function1 onBuyNowClick, int changed) {
        this.lambdaId = 0;
        this.initialPage = initialPage;
        this.upgradePasses = upgradePasses;
        this.onBuyNowClick = onBuyNowClick;
        this.changed = changed;
    }
}
