/*
 * Pairs a navigation controller with a selector so that one three-argument function type can serve
 * either as the content of a navigation destination or as a three-string navigation action.
 * Selectors 0 to 6 read the arguments as a back-stack entry, a Composer and a changed mask, and
 * pass them with the controller to a destination content function. Selector 7 and any other value
 * read three Strings and trigger navigation. The controller is captured once and shared by every
 * call.
 */
package com.alretra.android.events.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.alretra.android.landing.navigation.LoginDestinationKt;
import com.alretra.android.navigation.graphs.ParkHomeGraphKt;
import com.alretra.android.profile.navigation.MoreDestinationKt;
import com.alretra.android.purchases.navigation.PurchaseDestinationKt;
import com.alretra.android.wallet.navigation.WalletDestinationKt;

import kotlin.jvm.functions.Function3;

public final class EventsComposableLambda implements Function3 {
    // Chooses which destination content or navigation call this lambda invokes
    public final int selector;

    /**
     * Passed as the first argument in every branch; the lambda holds no other state.
     */
    public final NavHostController navController;

    public EventsComposableLambda(NavHostController navHostController, int i) {
        this.selector = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The argument types depend on the selector. A caller that passes Strings to selectors 0
        // to 6, or a back-stack entry to 7 or above, gets a ClassCastException from the casts
        // below.
        switch (this.selector) {
            case 0: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Composer composer = (Composer) obj2;
                // Unboxing throws NullPointerException on a null mask. The value itself is passed
                // on as received, with no bit 0 or updateChangedFlags adjustment here.
                int changedFlags = ((Integer) obj3).intValue();
                return EventsDestinationKt.eventCalendarContent(this.navController, navBackStackEntry, composer, changedFlags);
            }
            case 1: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = ((Integer) obj3).intValue();
                return LoginDestinationKt.signUpScreenContent(this.navController, navBackStackEntry, composer, changedFlags);
            }
            case 2: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = ((Integer) obj3).intValue();
                return LoginDestinationKt.loginScreenContent(this.navController, navBackStackEntry, composer, changedFlags);
            }
            case 3: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = ((Integer) obj3).intValue();
                return MoreDestinationKt.findMyParkingContent(this.navController, navBackStackEntry, composer, changedFlags);
            }
            case 4: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = ((Integer) obj3).intValue();
                return MoreDestinationKt.myFavouriteParkListContent(this.navController, navBackStackEntry, composer, changedFlags);
            }
            case 5: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = ((Integer) obj3).intValue();
                return MoreDestinationKt.myAccountUserProfileContent(this.navController, navBackStackEntry, composer, changedFlags);
            }
            case 6: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = ((Integer) obj3).intValue();
                return PurchaseDestinationKt.invokePurchaseListingScreen(this.navController, navBackStackEntry, composer, changedFlags);
            }
            case 7: {
                // All three arguments are Strings and are passed in the order received, so
                // swapping them at the call site swaps park id, name and cache key.
                String parkId = (String) obj;
                String parkName = (String) obj2;
                String cacheKey = (String) obj3;
                return WalletDestinationKt.navigateToPassPerks(this.navController, parkId, parkName, cacheKey);
            }
            default: {
                // Any selector other than 0 to 7, for example 8 or -1, lands here and opens the
                // purchase detail with the three strings in order.
                String url = (String) obj;
                String pageTitle = (String) obj2;
                String pageId = (String) obj3;
                return ParkHomeGraphKt.openPurchaseDetail(this.navController, url, pageTitle, pageId);
            }
        }
    }
}
