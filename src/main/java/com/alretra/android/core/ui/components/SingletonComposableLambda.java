/*
 * Maps an int to one of thirty fixed lambda bodies held in ComposableSingletons classes across
 * several screens and components. The id is the only state, so each instance's target is fixed at
 * construction. Invoke casts its two arguments to the types the chosen body expects and returns
 * that body's result unchanged. Most bodies take a Composer and an Integer, but id 7 takes a
 * String and a Boolean, and id 27 and the default take two Strings, so callers must match argument
 * types to the id.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;

import com.alretra.android.core.ui.components.otp.ComposableSingletons$OTPBottomSheetKt;
import com.alretra.android.core.ui.components.permissions.ComposableSingletons$PermissionRationaleDialogKt;
import com.alretra.android.events.screens.ComposableSingletons$ShowsDetailsScreenKt;
import com.alretra.android.events.screens.ComposableSingletons$UpcomingEventListScreenKt;
import com.alretra.android.explore.components.ComposableSingletons$ExploreSearchFilterComponentKt;
import com.alretra.android.explore.screens.map.ComposableSingletons$ExploreMapContentKt;
import com.alretra.android.home.component.ComposableSingletons$CustomSearchBarKt;
import com.alretra.android.home.component.ComposableSingletons$HomeAirshipBannerComponentKt;
import com.alretra.android.home.component.ComposableSingletons$HomeAirshipFooterComponentKt;
import com.alretra.android.home.component.ComposableSingletons$HomeGreetingHeaderComponentKt;
import com.alretra.android.home.component.ComposableSingletons$HomeRestaurantComponentKt;
import com.alretra.android.home.component.ComposableSingletons$HomeRidesComponentKt;
import com.alretra.android.home.screens.ComposableSingletons$AlgoliaSearchScreenKt;
import com.alretra.android.home.screens.ComposableSingletons$ParkHomeScreenKt;
import com.alretra.android.home.screens.ComposableSingletons$SelectParkScreenKt;
import com.alretra.android.landing.screens.ComposableSingletons$ForceParkSelectionScreenKt;

import kotlin.jvm.functions.Function2;

public final class SingletonComposableLambda implements Function2 {
    public final int lambdaId;

    /**
     * Any int is accepted with no range check; values outside 0 to 28 all select the default body.
     */
    public SingletonComposableLambda(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    // Routes to the composable singleton lambda body selected by lambdaId.
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each case does its own casts, so a type mismatch throws ClassCastException only in the
        // branch taken; a Composer passed to id 27 fails there, while the same arguments work for
        // id 26.
        switch (this.lambdaId) {
            case 0:
                // ComposableSingletons$TopToolbarKt and ComposableSingletons$WebViewScreenKt need
                // no import because they sit in this package, unlike the other targets.
                return ComposableSingletons$TopToolbarKt.content((Composer) p1, (Integer) p2);
            case 1:
                return ComposableSingletons$WebViewScreenKt.content((Composer) p1, (Integer) p2);
            case 2:
                return ComposableSingletons$OTPBottomSheetKt.content((Composer) p1, (Integer) p2);
            case 3:
                return ComposableSingletons$PermissionRationaleDialogKt.rationaleContent((Composer) p1, (Integer) p2);
            case 4:
                return ComposableSingletons$PermissionRationaleDialogKt.rationaleActionContent((Composer) p1, (Integer) p2);
            case 5:
                return ComposableSingletons$ShowsDetailsScreenKt.screenContent((Composer) p1, (Integer) p2);
            case 6:
                return ComposableSingletons$UpcomingEventListScreenKt.contentComposable((Composer) p1, (Integer) p2);
            case 7:
                // This body takes a String and a Boolean rather than a Composer; the casts alone
                // let null through, since casting null never throws.
                return ComposableSingletons$UpcomingEventListScreenKt.ignoreTextFlag((String) p1, (Boolean) p2);
            case 8:
                return ComposableSingletons$ExploreSearchFilterComponentKt.filterLeadingContent((Composer) p1, (Integer) p2);
            case 9:
                return ComposableSingletons$ExploreSearchFilterComponentKt.filterTrailingContent((Composer) p1, (Integer) p2);
            case 10:
                return ComposableSingletons$ExploreMapContentKt.mapContent((Composer) p1, (Integer) p2);
            case 11:
                return ComposableSingletons$ExploreMapContentKt.mapOverlayContent((Composer) p1, (Integer) p2);
            case 12:
                return ComposableSingletons$CustomSearchBarKt.searchBarContent((Composer) p1, (Integer) p2);
            case 13:
                return ComposableSingletons$HomeAirshipBannerComponentKt.bannerContent((Composer) p1, (Integer) p2);
            case 14:
                return ComposableSingletons$HomeAirshipFooterComponentKt.footerContent((Composer) p1, (Integer) p2);
            case 15:
                return ComposableSingletons$HomeGreetingHeaderComponentKt.greetingHeaderContent((Composer) p1, (Integer) p2);
            case 16:
                return ComposableSingletons$HomeRestaurantComponentKt.renderRestaurantLabel((Composer) p1, (Integer) p2);
            case 17:
                return ComposableSingletons$HomeRestaurantComponentKt.renderPhoneIcon((Composer) p1, (Integer) p2);
            case 18:
                return ComposableSingletons$HomeRestaurantComponentKt.renderTextLabel((Composer) p1, (Integer) p2);
            case 19:
                return ComposableSingletons$HomeRestaurantComponentKt.renderDiningIcon((Composer) p1, (Integer) p2);
            case 20:
                return ComposableSingletons$HomeRidesComponentKt.renderRidesComponent((Composer) p1, (Integer) p2);
            case 21:
                return ComposableSingletons$AlgoliaSearchScreenKt.searchScreenContent((Composer) p1, (Integer) p2);
            case 22:
                return ComposableSingletons$ParkHomeScreenKt.shimmerContent((Composer) p1, (Integer) p2);
            case 23:
                return ComposableSingletons$ParkHomeScreenKt.emptyStateContent((Composer) p1, (Integer) p2);
            case 24:
                return ComposableSingletons$ParkHomeScreenKt.parkHomeContent((Composer) p1, (Integer) p2);
            case 25:
                return ComposableSingletons$SelectParkScreenKt.selectParkTitleContent((Composer) p1, (Integer) p2);
            case 26:
                return ComposableSingletons$SelectParkScreenKt.selectParkContent((Composer) p1, (Integer) p2);
            case 27:
                // Same two-string shape as the default branch, which reaches a function of the
                // same name in ComposableSingletons$ForceParkSelectionScreenKt.
                return ComposableSingletons$SelectParkScreenKt.ignoreStrings((String) p1, (String) p2);
            case 28:
                return ComposableSingletons$ForceParkSelectionScreenKt.content((Composer) p1, (Integer) p2);
            default:
                // Ids 29 and above, and negative ids, land here and must be given two Strings.
                return ComposableSingletons$ForceParkSelectionScreenKt.ignoreStrings((String) p1, (String) p2);
        }
    }
}
