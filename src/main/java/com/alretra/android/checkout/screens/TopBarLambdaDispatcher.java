/*
 * Draws a top app bar for one of nine checkout, purchase and signup screen functions, chosen by an
 * index set at construction. The captured scroll behavior and navigation callback go to the
 * selected function, together with the Composer and int received on each call.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;

import com.alretra.android.purchases.screens.buyPasses.CompareSeasonPassesScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.PassInformationScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.PassSummaryScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourVisitScreenKt;
import com.alretra.android.signup.SignupScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopBarLambdaDispatcher implements Function2 {
    public final int index;
    public final TopAppBarScrollBehavior $scrollBehavior;
    public final Function0 $onNavigate;

    /**
     * The index comes last here, whereas ScopedComposableDispatcher and ScreenLambdaDispatcher
     * take it first. Passing it in the wrong position does not compile, because the parameter
     * types differ.
     */
    public TopBarLambdaDispatcher(TopAppBarScrollBehavior scrollBehavior, Function0 onNavigate, int i) {
        this.index = i;
        this.$scrollBehavior = scrollBehavior;
        this.$onNavigate = onNavigate;
    }

    // The index selects which top bar lambda body this instance runs.
    @Override
    public final Object invoke(Object first, Object second) {
        int n = this.index;
        Composer c = (Composer) first;
        // The int is unboxed from Object, so it must be a non-null Integer.
        int n2 = (int) second;
        return switch (n) {
            case 0 -> OrderSummeryScreenKt.appToolbarContent(this.$scrollBehavior, this.$onNavigate, c, n2);
            case 1 -> PassInfoSummaryKt.renderToolbar(this.$scrollBehavior, this.$onNavigate, c, n2);
            case 2 -> PaymentScreenKt.AppToolbarContent(this.$scrollBehavior, this.$onNavigate, c, n2);
            case 3 -> SeasonPassScreenKt.seasonPassTopBarContent(this.$scrollBehavior, this.$onNavigate, c, n2);
            case 4 -> CompareSeasonPassesScreenKt.toolbarContent(this.$scrollBehavior, this.$onNavigate, c, n2);
            case 5 -> PassInformationScreenKt.AppToolbarContent(this.$scrollBehavior, this.$onNavigate, c, n2);
            case 6 -> PassSummaryScreenKt.PassSummaryAppBarLambda(this.$scrollBehavior, this.$onNavigate, c, n2);
            case 7 -> UpgradeYourVisitScreenKt.appBarContent(this.$scrollBehavior, this.$onNavigate, c, n2);
            // Index 8 and any value outside 0 to 7 render the signup top bar.
            default -> SignupScreenKt.SignupTopBar(this.$scrollBehavior, this.$onNavigate, c, n2);
        };
    }
}
