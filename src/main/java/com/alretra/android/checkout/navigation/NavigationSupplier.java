/*
 * Packages navigation actions on one NavHostController as a Kotlin Function0, with classId
 * choosing the action. Most ids delegate to navigate helpers in the checkout, events, explore,
 * login, more, purchase, wallet and explore-graph destination files, passing the controller; ids
 * 12 to 14 act on the controller directly.
 */
package com.alretra.android.checkout.navigation;

import androidx.navigation.NavHostController;

import com.alretra.android.events.navigation.EventsDestinationKt;
import com.alretra.android.explore.navigation.ExploreDestinationKt;
import com.alretra.android.landing.navigation.LoginDestinationKt;
import com.alretra.android.navigation.graphs.ExploreGraphKt;
import com.alretra.android.profile.navigation.MoreDestinationKt;
import com.alretra.android.purchases.navigation.PurchaseDestinationKt;
import com.alretra.android.wallet.navigation.WalletDestinationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationSupplier implements Function0 {
    public final int classId;
    public final NavHostController navController;

    public NavigationSupplier(NavHostController navController, int i) {
        this.classId = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Ids map as follows: 0 to 2 go to checkout, 3 to 6 to events, 7 to explore, 8 to 10 to
        // login and 11 to more. Ids 15 to 24 go to purchase helpers 1 to 10, so for example id 18
        // calls navigateFromPurchase4. Ids 25 to 27 go to wallet, 28 to explore graph 1, and any
        // other value, such as 29 or a negative number, to explore graph 2.
        switch (this.classId) {
            case 0:
                return CheckoutDestinationKt.navigateFromCheckout1(this.navController);
            case 1:
                return CheckoutDestinationKt.navigateFromCheckout2(this.navController);
            case 2:
                return CheckoutDestinationKt.navigateFromCheckout3(this.navController);
            case 3:
                return EventsDestinationKt.navigateFromEvents1(this.navController);
            case 4:
                return EventsDestinationKt.navigateFromEvents2(this.navController);
            case 5:
                return EventsDestinationKt.navigateFromEvents3(this.navController);
            case 6:
                return EventsDestinationKt.navigateFromEvents4(this.navController);
            case 7:
                return ExploreDestinationKt.navigateFromExplore(this.navController);
            case 8:
                return LoginDestinationKt.navigateFromLogin1(this.navController);
            case 9:
                return LoginDestinationKt.navigateFromLogin2(this.navController);
            case 10:
                return LoginDestinationKt.navigateFromLogin3(this.navController);
            case 11:
                return MoreDestinationKt.navigateFromMore(this.navController);
            case 12:
                // The boolean returned by navigateUp is dropped and Unit is returned in its place;
                // the same holds for popBackStack below.
                this.navController.navigateUp();
                return Unit.INSTANCE;
            // Ids 13 and 14 behave identically: each pops the current destination off the back
            // stack.
            case 13:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            // Delegating cases return whatever their helper returns, which is not necessarily
            // Unit.
            case 15:
                return PurchaseDestinationKt.navigateFromPurchase1(this.navController);
            case 16:
                return PurchaseDestinationKt.navigateFromPurchase2(this.navController);
            case 17:
                return PurchaseDestinationKt.navigateFromPurchase3(this.navController);
            case 18:
                return PurchaseDestinationKt.navigateFromPurchase4(this.navController);
            case 19:
                return PurchaseDestinationKt.navigateFromPurchase5(this.navController);
            case 20:
                return PurchaseDestinationKt.navigateFromPurchase6(this.navController);
            case 21:
                return PurchaseDestinationKt.navigateFromPurchase7(this.navController);
            case 22:
                return PurchaseDestinationKt.navigateFromPurchase8(this.navController);
            case 23:
                return PurchaseDestinationKt.navigateFromPurchase9(this.navController);
            case 24:
                return PurchaseDestinationKt.navigateFromPurchase10(this.navController);
            case 25:
                return WalletDestinationKt.navigateFromWallet1(this.navController);
            case 26:
                return WalletDestinationKt.navigateFromWallet2(this.navController);
            case 27:
                return WalletDestinationKt.navigateFromWallet3(this.navController);
            case 28:
                return ExploreGraphKt.navigateFromExploreGraph1(this.navController);
            default:
                return ExploreGraphKt.navigateFromExploreGraph2(this.navController);
        }
    }
}
