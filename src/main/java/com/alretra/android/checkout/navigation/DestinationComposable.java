/*
 * Adapts Compose navigation destination content from the checkout, events and purchase screens to
 * a Kotlin Function3 that receives a back stack entry, a Composer and a boxed Int. The classId
 * chooses which screen function is called, and each call passes the captured NavHostController and
 * callback ahead of those three arguments, returning whatever the screen function returns.
 */
package com.alretra.android.checkout.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.alretra.android.events.navigation.EventsDestinationKt;
import com.alretra.android.purchases.navigation.PurchaseDestinationKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DestinationComposable implements Function3 {
    public final int classId;
    public final NavHostController navController;
    public final Function1 callback;

    /**
     * Two constructors take the same values in opposite order, and either one leaves the instance
     * in the same state.
     */
    public DestinationComposable(NavHostController navController, Function1 callback, int i) {
        this.classId = i;
        this.navController = navController;
        this.callback = callback;
    }

    public DestinationComposable(Function1 callback, NavHostController navController, int i) {
        this.classId = i;
        this.callback = callback;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case casts the first two arguments and unboxes the third with intValue, so a null
        // third argument throws NullPointerException. Id 0 maps to checkoutScreenContent, 1 to 3
        // map to eventsScreenContent1 to 3, and 4 and 5 map to purchaseScreenContent1 and 2.
        switch (this.classId) {
            case 0:
                NavBackStackEntry it = (NavBackStackEntry) obj;
                Composer composer = (Composer) obj2;
                return CheckoutDestinationKt.checkoutScreenContent(this.navController, this.callback, it, composer, ((Integer) obj3).intValue());
            case 1:
                NavBackStackEntry it2 = (NavBackStackEntry) obj;
                Composer composer2 = (Composer) obj2;
                return EventsDestinationKt.eventsScreenContent1(this.navController, this.callback, it2, composer2, ((Integer) obj3).intValue());
            case 2:
                NavBackStackEntry it3 = (NavBackStackEntry) obj;
                Composer composer3 = (Composer) obj2;
                return EventsDestinationKt.eventsScreenContent2(this.navController, this.callback, it3, composer3, ((Integer) obj3).intValue());
            case 3:
                NavBackStackEntry it4 = (NavBackStackEntry) obj;
                Composer composer4 = (Composer) obj2;
                return EventsDestinationKt.eventsScreenContent3(this.navController, this.callback, it4, composer4, ((Integer) obj3).intValue());
            case 4:
                NavBackStackEntry it5 = (NavBackStackEntry) obj;
                Composer composer5 = (Composer) obj2;
                return PurchaseDestinationKt.purchaseScreenContent1(this.navController, this.callback, it5, composer5, ((Integer) obj3).intValue());
            case 5:
                NavBackStackEntry it6 = (NavBackStackEntry) obj;
                Composer composer6 = (Composer) obj2;
                return PurchaseDestinationKt.purchaseScreenContent2(this.navController, this.callback, it6, composer6, ((Integer) obj3).intValue());
            // An unknown classId, including a negative one, is not rejected; it renders
            // purchaseScreenContent3.
            default:
                NavBackStackEntry it7 = (NavBackStackEntry) obj;
                Composer composer7 = (Composer) obj2;
                return PurchaseDestinationKt.purchaseScreenContent3(this.navController, this.callback, it7, composer7, ((Integer) obj3).intValue());
        }
    }
}
