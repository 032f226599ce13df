/*
 * Bundles eight two-argument callbacks that all act on one NavHostController. Variants 0 to 4
 * render content or top bars for the profile, notification preferences and park notification
 * screens, taking a Composer and a boxed Integer. Variants 5 and up are navigation helpers that
 * take a string plus a List or a second string instead. The argument types a caller must pass
 * therefore depend entirely on the variant.
 */
package com.alretra.android.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.alretra.android.navigation.graphs.MoreGraphKt;
import com.alretra.android.navigation.graphs.WalletGraphKt;
import com.alretra.android.purchases.navigation.PurchaseDestinationKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class NavGraphContentBuilder implements Function2 {
    public final int variant;
    /**
     * Shared by every branch, so the rendering branches and the navigation helpers act on the same
     * controller.
     */
    public final NavHostController navController;

    public NavGraphContentBuilder(NavHostController navHostController, int i) {
        this.variant = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                return MyAccountUserProfileKt.userProfileNavContent(this.navController, composer, ((Integer) obj2).intValue());
            case 1:
                Composer composer2 = (Composer) obj;
                return NotificationPreferencesScreenKt.notificationPreferencesContent(this.navController, composer2, ((Integer) obj2).intValue());
            case 2:
                Composer composer3 = (Composer) obj;
                return NotificationPreferencesScreenKt.notificationPreferencesTopBar(this.navController, composer3, ((Integer) obj2).intValue());
            case 3:
                Composer composer4 = (Composer) obj;
                return ParkNotificationScreenKt.parkNotificationContent(this.navController, composer4, ((Integer) obj2).intValue());
            case 4:
                Composer composer5 = (Composer) obj;
                return ParkNotificationScreenKt.parkNotificationTopBar(this.navController, composer5, ((Integer) obj2).intValue());
            case 5:
                // The second argument must be a List; its element type is left to
                // navigateToPurchase.
                String str = (String) obj;
                List list = (List) obj2;
                return PurchaseDestinationKt.navigateToPurchase(this.navController, str, list);
            case 6:
                String str2 = (String) obj;
                String str3 = (String) obj2;
                return MoreGraphKt.navigateFromMoreGraph(this.navController, str2, str3);
            // Any variant other than 0 to 6 navigates through the wallet graph, taking two strings
            // like variant 6.
            default:
                String str4 = (String) obj;
                String str5 = (String) obj2;
                return WalletGraphKt.navigateFromWalletGraph(this.navController, str4, str5);
        }
    }
}
