/*
 * Renders one of thirty composable bodies that each take the same click callback, a Composer and
 * an int. Most are back buttons and toolbars across the checkout, events, home, profile, purchase,
 * signup and wallet screens, plus permission dialog buttons and a password row. One Function2
 * class serves them all. The index set at construction picks the body, and the callback captured
 * with it is forwarded untouched.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.runtime.Composer;

import com.alretra.android.core.ui.components.CollapsingToolbarScreenKt;
import com.alretra.android.core.ui.components.WebViewScreenKt;
import com.alretra.android.core.ui.components.permissions.PermissionRationaleDialogKt;
import com.alretra.android.events.screens.EventCalendarScreenKt;
import com.alretra.android.events.screens.UpcomingEventListScreenKt;
import com.alretra.android.home.screens.AlgoliaSearchScreenKt;
import com.alretra.android.home.screens.SelectParkScreenKt;
import com.alretra.android.profile.screens.AboutScreenKt;
import com.alretra.android.profile.screens.MyAccountUserProfileKt;
import com.alretra.android.purchases.screens.buyPasses.CompareSeasonPassesScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseCategoryScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsSeasonPassesScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.PassInformationScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.PassSummaryScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourDailyTicketScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourVisitScreenKt;
import com.alretra.android.signup.SignupScreenKt;
import com.alretra.android.wallet.screens.ActivatePassScreenKt;
import com.alretra.android.wallet.screens.AvailablePassesAndPerkScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambdaDispatcher implements Function2 {
    /**
     * Set once in the constructor. Values 0 to 28 select a named branch, and all other values fall
     * to the default.
     */
    public final int index;
    /**
     * Forwarded as the first argument of every branch. This class never invokes it, so any click
     * handling happens inside the target function.
     */
    public final Function0 $onClick;

    public ScreenLambdaDispatcher(int i, Function0 function0) {
        this.index = i;
        this.$onClick = function0;
    }

    // The index selects which composable lambda body this instance runs.
    @Override
    public final Object invoke(Object first, Object second) {
        int n = this.index;
        Composer c = (Composer) first;
        // Unboxing requires the second argument to be a non-null Integer. Otherwise the cast
        // throws before the switch is reached.
        int n2 = (int) second;
        return switch (n) {
            // Indices 0 to 3 target functions in this package. From 4 onward they target the
            // imported files, grouped by file in import order.
            case 0 -> OrderSummeryScreenKt.backButtonContent(this.$onClick, c, n2);
            case 1 -> PassInfoSummaryKt.renderBackButton(this.$onClick, c, n2);
            case 2 -> PaymentScreenKt.RoundedBackButtonContent(this.$onClick, c, n2);
            case 3 -> SeasonPassScreenKt.seasonPassBackButtonContent(this.$onClick, c, n2);
            case 4 -> CollapsingToolbarScreenKt.toolbarBackButtonWrapper(this.$onClick, c, n2);
            case 5 -> WebViewScreenKt.appToolbarContent(this.$onClick, c, n2);
            case 6 -> WebViewScreenKt.backButtonContent(this.$onClick, c, n2);
            case 7 -> PermissionRationaleDialogKt.requestButtonContent(this.$onClick, c, n2);
            case 8 -> PermissionRationaleDialogKt.redirectButtonContent(this.$onClick, c, n2);
            case 9 -> EventCalendarScreenKt.backButtonContent(this.$onClick, c, n2);
            case 10 -> UpcomingEventListScreenKt.displayCalendarIcon(this.$onClick, c, n2);
            case 11 -> UpcomingEventListScreenKt.backButton(this.$onClick, c, n2);
            case 12 -> AlgoliaSearchScreenKt.topBarBackButton(this.$onClick, c, n2);
            case 13 -> SelectParkScreenKt.backButtonContent(this.$onClick, c, n2);
            // Several files supply two indices, such as the about screen at 14 and 15 and the
            // activate pass screen at 27 and 28. Adding a case mid-list renumbers every later
            // target.
            case 14 -> AboutScreenKt.invokeBackButtonLambda(this.$onClick, c, n2);
            case 15 -> AboutScreenKt.invokeToolbarLambda(this.$onClick, c, n2);
            case 16 -> MyAccountUserProfileKt.renderPasswordRow(this.$onClick, c, n2);
            case 17 -> CompareSeasonPassesScreenKt.toolbarNavigationIcon(this.$onClick, c, n2);
            case 18 -> PurchaseCategoryScreenKt.backButtonContent(this.$onClick, c, n2);
            case 19 -> PurchaseDetailsScreenKt.backButtonContent(this.$onClick, c, n2);
            case 20 -> PurchaseDetailsSeasonPassesScreenKt.invokeBackButton(this.$onClick, c, n2);
            case 21 -> PassInformationScreenKt.ToolbarBackButton(this.$onClick, c, n2);
            case 22 -> PassInformationScreenKt.BackIconButton(this.$onClick, c, n2);
            case 23 -> PassSummaryScreenKt.PassSummaryBackButtonLambda(this.$onClick, c, n2);
            case 24 -> UpgradeYourDailyTicketScreenKt.backButtonContent(this.$onClick, c, n2);
            case 25 -> UpgradeYourVisitScreenKt.renderBackButton(this.$onClick, c, n2);
            case 26 -> SignupScreenKt.BackButton(this.$onClick, c, n2);
            case 27 -> ActivatePassScreenKt.dismissDatePickerButton(this.$onClick, c, n2);
            case 28 -> ActivatePassScreenKt.backButtonContent(this.$onClick, c, n2);
            // Index 29 and any other value outside 0 to 28 run the available passes back button. A
            // mistaken index therefore runs this target rather than throwing.
            default -> AvailablePassesAndPerkScreenKt.backButtonContent(this.$onClick, c, n2);
        };
    }
}
