/*
 * Holds one NavHostController and dispatches on classId to the navigation graph's destination
 * bodies. For classId 0 to 9, invoke receives an AnimatedContentScope, the NavBackStackEntry of
 * the visited route, a Composer and an Integer of flags, and passes them with the controller to a
 * destination function in MoreDestinationKt or PurchaseDestinationKt. Any other classId reuses the
 * same four-argument shape for a different purpose: the arguments are read as a product id, a
 * product name, a list of passes and an entry point, and navigation to the purchase detail route
 * is started with them. The controller is the only captured value every branch uses.
 */
package com.alretra.android.profile.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.alretra.android.purchases.navigation.PurchaseDestinationKt;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class ProfileNavGraphContent implements Function4 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    /**
     * Passed first in every branch, so all destinations and the purchase-detail navigation go
     * through the same controller.
     */
    public final NavHostController navHostController;

    /**
     * The caller picks the body by i: 0 to 6 reach MoreDestinationKt screens, 7 to 9 reach
     * purchase screens, and other values reach navigateToPurchaseDetail.
     */
    public ProfileNavGraphContent(NavHostController navHostController, int i) {
        this.classId = i;
        this.navHostController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.classId;
        switch (i) {
            // Cases 0 to 9 share this cast pattern; a non-Integer fourth argument throws
            // ClassCastException and a null one throws NullPointerException on unboxing.
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                return MoreDestinationKt.notificationPreferencesContent(this.navHostController, composable, backStackEntry, composer, intValue);
            }
            case 1: {
                AnimatedContentScope composable2 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                return MoreDestinationKt.parkNotificationContent(this.navHostController, composable2, backStackEntry2, composer, intValue);
            }
            case 2: {
                AnimatedContentScope composable3 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry3 = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                return MoreDestinationKt.editFavoriteParksContent(this.navHostController, composable3, backStackEntry3, composer, intValue);
            }
            case 3: {
                AnimatedContentScope composable4 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry4 = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                return MoreDestinationKt.aboutContent(this.navHostController, composable4, backStackEntry4, composer, intValue);
            }
            case 4: {
                AnimatedContentScope composable5 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry5 = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                return MoreDestinationKt.webViewContent(this.navHostController, composable5, backStackEntry5, composer, intValue);
            }
            case 5: {
                AnimatedContentScope composable6 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry6 = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                return MoreDestinationKt.myParkFavoritesContent(this.navHostController, composable6, backStackEntry6, composer, intValue);
            }
            case 6: {
                AnimatedContentScope composable7 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry7 = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                return MoreDestinationKt.removeFavoriteParkListContent(this.navHostController, composable7, backStackEntry7, composer, intValue);
            }
            case 7: {
                AnimatedContentScope composable8 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry8 = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                // Cases 7 to 9 forward the same controller, scope and entry to
                // PurchaseDestinationKt instead of MoreDestinationKt.
                return PurchaseDestinationKt.invokeUpgradePassScreen(this.navHostController, composable8, backStackEntry8, composer, intValue);
            }
            case 8: {
                AnimatedContentScope composable9 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry9 = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                return PurchaseDestinationKt.invokePassInformationScreen(this.navHostController, composable9, backStackEntry9, composer, intValue);
            }
            case 9: {
                AnimatedContentScope composable10 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry10 = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = (Integer) obj4;
                return PurchaseDestinationKt.invokeDailyTicketListingScreen(this.navHostController, composable10, backStackEntry10, composer, intValue);
            }
            // Unlike the other branches, nothing is composed here: no Composer or flags arrive,
            // and the four objects are cast to String, String, List and String, so a caller using
            // this classId must pass an id, a name, a list of passes and an entry point in that
            // order.
            default: {
                String productId = (String) obj;
                String productName = (String) obj2;
                List passes = (List) obj3;
                String entryPoint = (String) obj4;
                return PurchaseDestinationKt.navigateToPurchaseDetail(this.navHostController, productId, productName, passes, entryPoint);
            }
        }
    }
}
