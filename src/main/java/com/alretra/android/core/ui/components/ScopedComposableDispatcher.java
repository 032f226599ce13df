/*
 * Dispatches a three-argument call to one of thirty helpers spread across the app's features,
 * chosen by the index fixed at construction. Most branches cast the first argument to the scope or
 * value type their helper expects, the second to Composer and the third to Integer, then return
 * whatever the helper returns. One instance is only usable where the caller's arguments match the
 * kind its index expects.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import com.alretra.android.core.ui.components.permissions.ComposableSingletons$PermissionRationaleDialogKt;
import com.alretra.android.events.screens.ComposableSingletons$EventCalendarScreenKt;
import com.alretra.android.events.screens.ComposableSingletons$UpcomingEventListScreenKt;
import com.alretra.android.explore.components.ComposableSingletons$ExploreSearchFilterComponentKt;
import com.alretra.android.explore.screens.advancedfilter.ComposableSingletons$PoiAdvancedFilterContentKt;
import com.alretra.android.explore.screens.explorelist.ComposableSingletons$PoiListContentKt;
import com.alretra.android.home.navigation.ComposableSingletons$HomeDestinationKt;
import com.alretra.android.home.screens.ComposableSingletons$SelectParkScreenKt;
import com.alretra.android.login.ComposableSingletons$EmailNotFoundContentKt;
import com.alretra.android.login.ComposableSingletons$LoginEmailContentKt;
import com.alretra.android.login.ComposableSingletons$LoginPasswordContentKt;
import com.alretra.android.profile.screens.ComposableSingletons$EditFavouriteParkScreenKt;
import com.alretra.android.profile.screens.ComposableSingletons$MyAccountUserProfileKt;
import com.alretra.android.profile.screens.ComposableSingletons$MyParkFavoritesScreenKt;
import com.alretra.android.profile.screens.ComposableSingletons$SettingsAndHelpScreenKt;
import com.alretra.android.purchases.components.ComposableSingletons$PurchaseDetailsCardComponentKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

/** Runs one of the shared scoped composable lambdas, chosen by {@code index}. */
public final class ScopedComposableDispatcher implements Function3 {
    /**
     * Values 0 through 28 each pick their own branch; 29 and any value outside that range,
     * negative included, fall to the purchase badge branch.
     */
    public final int index;

    /**
     * The index is the only state, so two instances built with the same index behave the same.
     */
    public ScopedComposableDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (index) {
            // Cases 0, 1, 17, 23 and the default expect a BoxScope; a different scope type throws
            // ClassCastException at the cast.
            case 0:
                return ComposableSingletons$SwitchWidgetKt.checkedIconContent((BoxScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ComposableSingletons$SwitchWidgetKt.uncheckedIconContent((BoxScope) obj, (Composer) obj2, (Integer) obj3);
            // Cases 2 and 27 take a java.util.List rather than a layout scope; the raw cast does
            // not check element types.
            case 2:
                return ComposableSingletons$TabRowScrollerKt.indicatorContent((List) obj, (Composer) obj2, (Integer) obj3);
            // Cases 3, 5, 6, 18 to 20, 24 to 26 and 28 expect a RowScope.
            case 3:
                return ComposableSingletons$TopToolbarKt.actionsContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            // Case 4 differs from every other branch: it reads only the first argument, as a
            // Modifier, and ignores the Composer and flags, returning what safeImePadding makes of
            // that Modifier.
            case 4:
                return SafeImePaddingHandlerKt.safeImePadding((Modifier) obj);
            case 5:
                return ComposableSingletons$PermissionRationaleDialogKt.confirmButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return ComposableSingletons$PermissionRationaleDialogKt.dismissButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            // Cases 7 and 8 need an AnimatedVisibilityScope.
            case 7:
                return ComposableSingletons$EventCalendarScreenKt.expandedContent((AnimatedVisibilityScope) obj, (Composer) obj2,
                        (Integer) obj3);
            case 8:
                return ComposableSingletons$EventCalendarScreenKt.collapsedContent((AnimatedVisibilityScope) obj, (Composer) obj2,
                        (Integer) obj3);
            // Cases 9, 10, 12, 13, 14 and 16 expect a LazyItemScope; helpers with the same name in
            // different classes, such as headerItemContent, are separate functions.
            case 9:
                return ComposableSingletons$UpcomingEventListScreenKt.headerItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return ComposableSingletons$UpcomingEventListScreenKt.shimmerItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            // Cases 11, 21 and 22 expect a ColumnScope.
            case 11:
                return ComposableSingletons$ExploreSearchFilterComponentKt.filterContent((ColumnScope) obj, (Composer) obj2,
                        (Integer) obj3);
            case 12:
                return ComposableSingletons$PoiAdvancedFilterContentKt.headerItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return ComposableSingletons$PoiListContentKt.shimmerItem$lambda$2((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return ComposableSingletons$PoiListContentKt.spacerItem$lambda$1((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            // Case 15 takes a NavBackStackEntry as its first argument, the only branch that does.
            case 15:
                return ComposableSingletons$HomeDestinationKt.notificationContent$lambda$0((NavBackStackEntry) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return ComposableSingletons$SelectParkScreenKt.headerItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return ComposableSingletons$SelectParkScreenKt.loadingContent((BoxScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return ComposableSingletons$EmailNotFoundContentKt.buttonTextContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return ComposableSingletons$LoginEmailContentKt.buttonTextContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return ComposableSingletons$LoginPasswordContentKt.buttonTextContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return ComposableSingletons$EditFavouriteParkScreenKt.headerContent((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return ComposableSingletons$EditFavouriteParkScreenKt.twoParksContent$lambda$0((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return ComposableSingletons$EditFavouriteParkScreenKt.parkListContent$lambda$1((BoxScope) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                return ComposableSingletons$EditFavouriteParkScreenKt.screenContent$lambda$1((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                return ComposableSingletons$MyAccountUserProfileKt.textButtonContent$lambda$3((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return ComposableSingletons$MyAccountUserProfileKt.saveButtonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return ComposableSingletons$MyParkFavoritesScreenKt.parkListContent((List) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                return ComposableSingletons$SettingsAndHelpScreenKt.buttonTextContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            // Reached for 29 and for any index outside 0 to 28, so such an index draws the badge
            // rather than throwing.
            default:
                return ComposableSingletons$PurchaseDetailsCardComponentKt.badgeContent((BoxScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
