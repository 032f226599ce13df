/*
 * Routes a composer call to one of twenty-five composable entry points spread over several
 * packages, so one class can act as the restart lambda for all of them. The captured index picks
 * the target, and the captured flags are what each target receives. Targets come in two shapes:
 * helpers that take the raw flags and return a result directly, and composables that return
 * nothing, which are called with adjusted flags and then answered with Unit.
 */
package com.alretra.android.wallet.screens.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.core.ui.shimmer.ShimmerBigCardKt;
import com.alretra.android.core.ui.shimmer.ShimmerFavouriteCardKt;
import com.alretra.android.core.ui.shimmer.ShimmerHomeKt;
import com.alretra.android.core.ui.shimmer.ShimmerImageTextCardKt;
import com.alretra.android.core.ui.shimmer.ShimmerListImageCardKt;
import com.alretra.android.core.ui.shimmer.ShimmerListTextCardKt;
import com.alretra.android.core.ui.shimmer.ShimmerMediumCardKt;
import com.alretra.android.debug.DevSettingsScreenKt;
import com.alretra.android.explore.screens.exploredetails.MazePoiDetailsKt;
import com.alretra.android.landing.forceupdate.ForceUpdateScreenKt;
import com.alretra.android.profile.components.CreateNewPasswordContentKt;
import com.alretra.android.wallet.screens.scanner.BottomSheetPassIdLookupPopUpFailureKt;
import com.alretra.android.wallet.screens.scanner.BottomSheetPassIdLookupSheetKt;
import com.urbanairship.automation.compose.AirshipEmbeddedViewGroupKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several composables, selected by index, with the captured changed flags. */
public final class PreviewDispatcher implements Function2 {
    /**
     * Indices 0 to 23 select a named case; any other value, negative or above 23, falls through to
     * the create-new-password preview.
     */
    public final int previewIndex;
    /**
     * Changed flags captured at construction and reused on every invocation.
     */
    public final int flags;

    public PreviewDispatcher(int flags, int previewIndex) {
        this.previewIndex = previewIndex;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags2) {
        int next = previewIndex;
        switch (next) {
            case 0:
                // Helpers that return a value get the stored flags unchanged, and their return
                // value becomes invoke's result.
                return PassIDLookupPostFailDialogKt.showPreview((Composer) composer, flags);
            case 1:
                return VerifyAccountPopupKt.previewContent((Composer) composer, flags);
            case 2:
                // Composables that return nothing get the flags with the low bit set and passed
                // through updateChangedFlags, so a stored 0 becomes 1 before that call; invoke
                // then returns Unit itself.
                BottomSheetPassIdLookupPopUpFailureKt.BottomSheetPassIdLookupPopUpBottomSheetFailurePreview(
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 3:
                BottomSheetPassIdLookupSheetKt.BottomSheetPassIdLookupBottomSheetContentPreview(
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 4:
                return AirshipEmbeddedViewGroupKt.a((Composer) composer, flags);
            case 5:
                return ShimmerBigCardKt.restartShimmerBigCard((Composer) composer, flags);
            case 6:
                return ShimmerBigCardKt.restartShimmerBigCardPreview((Composer) composer, flags);
            case 7:
                return ShimmerFavouriteCardKt.restartShimmerFavouriteCard((Composer) composer, flags);
            case 8:
                return ShimmerFavouriteCardKt.restartShimmerFavouriteCardPreview((Composer) composer, flags);
            case 9:
                return ShimmerHomeKt.restartShimmerHomePreview((Composer) composer, flags);
            case 10:
                return ShimmerHomeKt.restartShimmerHomeContent((Composer) composer, flags);
            case 11:
                return ShimmerHomeKt.restartShimmerHomeHeader((Composer) composer, flags);
            case 12:
                // ShimmerHome itself takes the adjusted-flag path, unlike its preview, content and
                // header neighbours at indices 9 to 11.
                ShimmerHomeKt.ShimmerHome((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 13:
                return ShimmerImageTextCardKt.restartShimmerImageTextCard((Composer) composer, flags);
            case 14:
                return ShimmerImageTextCardKt.restartShimmerImageTextCardPreview((Composer) composer, flags);
            case 15:
                return ShimmerListImageCardKt.restartShimmerListImageCard((Composer) composer, flags);
            case 16:
                return ShimmerListTextCardKt.restartShimmerListTextCard((Composer) composer, flags);
            case 17:
                return ShimmerListTextCardKt.restartShimmerListTextCardPreview((Composer) composer, flags);
            case 18:
                return ShimmerMediumCardKt.restartShimmerMediumCard((Composer) composer, flags);
            case 19:
                return ShimmerMediumCardKt.restartShimmerMediumCardPreview((Composer) composer, flags);
            case 20:
                return DevSettingsScreenKt.restartDevSettingsScreen((Composer) composer, flags);
            case 21:
                // Indices 21 and 22 both target the maze POI details file but in different shapes:
                // the warning image takes adjusted flags, while the details helper takes raw ones.
                MazePoiDetailsKt.DisplayWarningImage((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 22:
                return MazePoiDetailsKt.restartMazePoiDetails((Composer) composer, flags);
            case 23:
                ForceUpdateScreenKt.ForceUpdateScreenPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                // The default case is also reached by any out-of-range index, so a new target
                // needs its own numbered case placed before this one.
                CreateNewPasswordContentKt.CreateNewPasswordContentPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
