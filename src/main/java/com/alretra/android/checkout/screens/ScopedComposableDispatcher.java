/*
 * Runs one of eighteen composable bodies that share a single click callback but need different
 * receiver scopes. They cover order summary cards, explore and map overlays, home top bar actions,
 * bottom sheets, a purchase list header, a wallet navigation destination, point-of-interest close
 * buttons and a force update screen. The index chosen at construction fixes both the target
 * function and how the first argument is cast. The second argument is always cast to Composer and
 * the third to int.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.alretra.android.explore.screens.ExploreScreenKt;
import com.alretra.android.explore.screens.exploredetails.DiningPoiDetailsKt;
import com.alretra.android.explore.screens.exploredetails.GamePoiDetailsKt;
import com.alretra.android.explore.screens.exploredetails.GeneralPoiDetailsKt;
import com.alretra.android.explore.screens.exploredetails.MazePoiDetailsKt;
import com.alretra.android.explore.screens.exploredetails.RidePoiDetailsKt;
import com.alretra.android.explore.screens.exploredetails.ShoppingPoiDetailsKt;
import com.alretra.android.explore.screens.exploredetails.ShowPoiDetailsKt;
import com.alretra.android.explore.screens.map.ExploreMapContentKt;
import com.alretra.android.home.screens.ParkHomeScreenKt;
import com.alretra.android.landing.forceupdate.ForceUpdateScreenKt;
import com.alretra.android.login.SkipMigrationDialogeKt;
import com.alretra.android.profile.screens.ProfileEditWarningBottomSheetKt;
import com.alretra.android.purchases.components.PurchaseListingComponentKt;
import com.alretra.android.wallet.navigation.WalletDestinationKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScopedComposableDispatcher implements Function3 {
    /**
     * Values 0 to 16 name a branch. Anything else runs the force update content.
     */
    public final int index;
    /**
     * The same callback instance is passed to whichever branch runs. This class never calls it
     * itself.
     */
    public final Function0 $onClick;

    public ScopedComposableDispatcher(int i, Function0 function0) {
        this.index = i;
        this.$onClick = function0;
    }

    // The index selects which composable lambda body runs and which receiver scope it expects.
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // The third argument is unboxed from an Integer, so a null throws NullPointerException
        // once a branch is chosen.
        int n = this.index;
        return switch (n) {
            // Each branch does its own scope cast. Pairing an index with the wrong kind of scope
            // therefore fails with ClassCastException only when invoke runs, not at construction.
            case 0 -> OrderSummeryScreenKt.elevatedCardItem(this.$onClick, (LazyItemScope) first, (Composer) second, (int) third);
            case 1 -> OrderSummeryScreenKt.backButtonCard(this.$onClick, (ColumnScope) first, (Composer) second, (int) third);
            case 2 -> ExploreScreenKt.overlayButtonsContent(this.$onClick, (AnimatedVisibilityScope) first, (Composer) second, (int) third);
            case 3 -> ExploreMapContentKt.suggestionChip(this.$onClick, (AnimatedVisibilityScope) first, (Composer) second, (int) third);
            case 4 -> ExploreMapContentKt.recenterMapIcon(this.$onClick, (AnimatedVisibilityScope) first, (Composer) second, (int) third);
            case 5 -> ParkHomeScreenKt.awayFromParkTopBarActions(this.$onClick, (RowScope) first, (Composer) second, (int) third);
            case 6 -> SkipMigrationDialogeKt.bottomSheetContent(this.$onClick, (ColumnScope) first, (Composer) second, (int) third);
            case 7 -> ProfileEditWarningBottomSheetKt.profileEditBottomSheetContent(this.$onClick, (ColumnScope) first, (Composer) second, (int) third);
            case 8 -> PurchaseListingComponentKt.benefitsHeaderRow(this.$onClick, (LazyItemScope) first, (Composer) second, (int) third);
            // Here the first argument is a navigation back stack entry rather than a layout scope.
            // This index must only be used where the caller supplies one.
            case 9 -> WalletDestinationKt.showActivatePassScreen(this.$onClick, (NavBackStackEntry) first, (Composer) second, (int) third);
            // Indices 10 to 16 each belong to a different point-of-interest detail file, and all
            // of them take a LazyItemScope.
            case 10 -> DiningPoiDetailsKt.DisplayCloseButtonItem(this.$onClick, (LazyItemScope) first, (Composer) second, (int) third);
            case 11 -> GamePoiDetailsKt.backButtonItem(this.$onClick, (LazyItemScope) first, (Composer) second, (int) third);
            case 12 -> GeneralPoiDetailsKt.closeIconItem(this.$onClick, (LazyItemScope) first, (Composer) second, (int) third);
            case 13 -> MazePoiDetailsKt.CloseIconItemContent(this.$onClick, (LazyItemScope) first, (Composer) second, (int) third);
            case 14 -> RidePoiDetailsKt.closeIconItem(this.$onClick, (LazyItemScope) first, (Composer) second, (int) third);
            case 15 -> ShoppingPoiDetailsKt.closeIconItem(this.$onClick, (LazyItemScope) first, (Composer) second, (int) third);
            case 16 -> ShowPoiDetailsKt.closeIconItem(this.$onClick, (LazyItemScope) first, (Composer) second, (int) third);
            // Index 17 and every out-of-range index end here with a BoxWithConstraintsScope cast.
            // A bad index paired with any other scope therefore fails with ClassCastException.
            default -> ForceUpdateScreenKt.forceUpdateContent(this.$onClick, (BoxWithConstraintsScope) first, (Composer) second, (int) third);
        };
    }
}
