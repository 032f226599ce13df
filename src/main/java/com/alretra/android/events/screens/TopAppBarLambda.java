/*
 * Routes a top app bar composable call to one of six screens, chosen by variant. 0 and 1 target
 * the event calendar and upcoming event list, 2 to 4 the purchase category, purchase details and
 * season pass details, and any other value the daily ticket upgrade. Each target gets the same
 * scroll behavior, title State and click callback captured at construction, plus the caller's
 * composer and changed int, and its result is returned as is.
 */
package com.alretra.android.events.screens;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.alretra.android.purchases.screens.buyPasses.PurchaseCategoryScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsSeasonPassesScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourDailyTicketScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopAppBarLambda implements Function2 {
    public final int variant;
    /**
     * Handed to the target untouched; invoke never calls it itself.
     */
    public final Function0 onClick;
    public final TopAppBarScrollBehavior scrollBehavior;
    public final State titleState;

    /**
     * Parameters arrive in the same order they are later passed on, with the variant last.
     */
    public TopAppBarLambda(TopAppBarScrollBehavior topAppBarScrollBehavior, State state, Function0 function0, int i) {
        this.variant = i;
        this.scrollBehavior = topAppBarScrollBehavior;
        this.titleState = state;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Negative variants and any above 4 reach the default branch and draw the upgrade screen's
        // toolbar.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The changed int is forwarded as received, with no bit set, unlike the default
                // branch of ViewDetailsTextLambda.
                return EventCalendarScreenKt.toolbarContent(this.scrollBehavior, this.titleState, this.onClick, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return UpcomingEventListScreenKt.upcomingEventListAppBar(this.scrollBehavior, this.titleState, this.onClick, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return PurchaseCategoryScreenKt.appBarContent(this.scrollBehavior, this.titleState, this.onClick, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                return PurchaseDetailsScreenKt.toolbarContent(this.scrollBehavior, this.titleState, this.onClick, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                return PurchaseDetailsSeasonPassesScreenKt.invokeAppBarContent(this.scrollBehavior, this.titleState, this.onClick, composer5, intValue5);
            default:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                return UpgradeYourDailyTicketScreenKt.toolbarContent(this.scrollBehavior, this.titleState, this.onClick, composer6, intValue6);
        }
    }
}
