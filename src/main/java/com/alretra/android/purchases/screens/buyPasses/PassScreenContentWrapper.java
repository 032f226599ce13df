/*
 * Adapts a three-argument Compose content lambda (scope, Composer, changed flags) to one of two
 * screen-content functions. Both get the same onAction callback and State held from construction.
 * Selector 0 draws the season passes bottom sheet content in a ColumnScope, and every other
 * selector draws the upgrade box content in a BoxScope. Each branch casts the scope, so the caller
 * must pass the scope type that matches the selector.
 */
package com.alretra.android.purchases.screens.buyPasses;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourDailyTicketScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PassScreenContentWrapper implements Function3 {

    public PassScreenContentWrapper(Function1 paramOnAction, State paramState, int paramSelector) {
        this.selector = paramSelector;
        this.onAction = paramOnAction;
        this.state = paramState;
    }

    // Chooses which of the shared lambda bodies this instance runs.
    public final int selector;
    public final Function1 onAction;
    public final State state;

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Object result;
        {
            switch (this.selector) {
                case 0:
                    {
                        ColumnScope scope = (androidx.compose.foundation.layout.ColumnScope) scopeArg;
                        Composer composer = (androidx.compose.runtime.Composer) composerArg;
                        // The changed flags arrive boxed as an Integer; a null value throws
                        // NullPointerException when unboxed.
                        int changed = (java.lang.Integer) changedArg;
                        result = PurchaseDetailsSeasonPassesScreenKt.invokeBottomSheetContent(onAction, state, scope, composer, changed);
                        break;
                    }
                default:
                    {
                        // Here the scope must be a BoxScope; passing the ColumnScope meant for
                        // selector 0 throws ClassCastException.
                        BoxScope scope = (androidx.compose.foundation.layout.BoxScope) scopeArg;
                        Composer composer = (androidx.compose.runtime.Composer) composerArg;
                        int changed = (java.lang.Integer) changedArg;
                        result = UpgradeYourDailyTicketScreenKt.invokeUpgradeBoxContent(onAction, state, scope, composer, changed);
                        break;
                    }
            };
        };
        return result;
    };
}
