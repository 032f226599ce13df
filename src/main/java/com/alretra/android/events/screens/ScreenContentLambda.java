/*
 * Lets one Kotlin two-argument function class stand in for the header or title composables of
 * twelve screens across events, profile, purchases and wallet. The variant picks the target: 0
 * through 10 each map to one screen function, and any other value goes to the wallet home header.
 * Every branch forwards the same three values, the stored uiState, the composer and the changed
 * int, and returns whatever the target returns.
 */
package com.alretra.android.events.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.alretra.android.profile.screens.FindMyParkingScreenKt;
import com.alretra.android.profile.screens.SettingsAndHelpScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseCategoryScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsSeasonPassesScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourDailyTicketScreenKt;
import com.alretra.android.wallet.screens.ActivatePassScreenKt;
import com.alretra.android.wallet.screens.AvailablePassesAndPerkScreenKt;
import com.alretra.android.wallet.screens.PassDetailScreenKt;
import com.alretra.android.wallet.screens.WalletHomeScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds only a variant and one State, and no branch changes either field, so one instance always
 * routes to the same screen.
 */
public final class ScreenContentLambda implements Function2 {
    public final int variant;
    /**
     * The State holder itself is stored and passed on, not a value read from it at construction.
     */
    public final State uiState;

    /**
     * The variant is the second argument; giving an existing number a new target would reroute
     * every caller already built with that number.
     */
    public ScreenContentLambda(State state, int i) {
        this.variant = i;
        this.uiState = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Negative values and values above 10 fall to the default wallet header, so an
        // out-of-range variant draws that header rather than failing.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Cases 0 and 1 target the events screens, 2 and 3 profile, 4 to 7 purchases, and
                // 8 to 10 plus the default wallet.
                return EventCalendarScreenKt.titleContent(this.uiState, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return UpcomingEventListScreenKt.upcomingEventListHeader(this.uiState, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return FindMyParkingScreenKt.renderTitle(this.uiState, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                return SettingsAndHelpScreenKt.headerTitle(this.uiState, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                return PurchaseCategoryScreenKt.headerContent(this.uiState, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                return PurchaseDetailsScreenKt.headerContent(this.uiState, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                return PurchaseDetailsSeasonPassesScreenKt.invokeAppBarTitle(this.uiState, composer7, intValue7);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                return UpgradeYourDailyTicketScreenKt.titleContent(this.uiState, composer8, intValue8);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                return ActivatePassScreenKt.titleText(this.uiState, composer9, intValue9);
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = (Integer) obj2;
                return AvailablePassesAndPerkScreenKt.titleContent(this.uiState, composer10, intValue10);
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = (Integer) obj2;
                return PassDetailScreenKt.passDetailScreenTitleBar(this.uiState, composer11, intValue11);
            // Casting obj2 to Integer and unboxing throws NullPointerException on null, the same
            // in every branch.
            default:
                Composer composer12 = (Composer) obj;
                int intValue12 = (Integer) obj2;
                return WalletHomeScreenKt.walletHeader(this.uiState, composer12, intValue12);
        }
    }
}
