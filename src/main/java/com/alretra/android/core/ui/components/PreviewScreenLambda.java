/*
 * Dispatches a stored lambdaId to one of thirty preview or screen functions across the app,
 * passing the Composer and a saved changed mask. Cases follow three patterns. Most null-check the
 * incoming Integer and return whatever a helper returns when given the raw mask. Some call a
 * composable directly with the mask after setting bit 0 and applying updateChangedFlags, then
 * return Unit. Ids 15 to 18 are the only ones that pass the incoming Integer's value on.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.core.ui.components.menu.MagicWandComponentKt;
import com.alretra.android.core.ui.components.otp.OTPBottomSheetKt;
import com.alretra.android.events.screens.ShowsDetailsScreenKt;
import com.alretra.android.events.screens.UpcomingEventListScreenKt;
import com.alretra.android.explore.components.RideInfoCardKt;
import com.alretra.android.home.component.HomeGreetingHeaderComponentKt;
import com.alretra.android.home.component.HomeRidesComponentKt;
import com.alretra.android.home.component.HomeSelectParkComponentKt;
import com.alretra.android.home.screens.NotificationScreenKt;
import com.alretra.android.home.screens.ParkHomeScreenKt;
import com.alretra.android.home.screens.SelectParkScreenKt;
import com.alretra.android.landing.screens.ForceParkSelectionScreenKt;
import com.alretra.android.landing.screens.MigrationScreenKt;
import com.alretra.android.landing.screens.PlaceholderScreenKt;
import com.alretra.android.landing.screens.SplashScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewScreenLambda implements Function2 {
    public final int lambdaId;
    public final int changed;

    /**
     * Argument order is changed then lambdaId; swapping the two values selects a different screen
     * with no error.
     */
    public PreviewScreenLambda(int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int id = this.lambdaId;
        Composer composer = (Composer) p1;
        Integer num = (Integer) p2;
        // Ids 0 through 28 have explicit cases; 29 and every other value, negative ones included,
        // reach the splash preview in the default branch.
        switch (id) {
            case 0:
                // getClass() is called only for its side effect: a null second argument throws
                // NullPointerException here, while the helper itself receives only the raw stored
                // mask.
                num.getClass();
                return RoundedChipKt.invokeRoundedBoxPreview(composer, this.changed);
            case 1:
                num.getClass();
                return RoundedIconButtonKt.invokeRoundedIconButtonPreview(composer, this.changed);
            case 2:
                num.getClass();
                return RoundedIconButtonKt.invokeRoundedIconVectorButtonPreview(composer, this.changed);
            case 3:
                num.getClass();
                return SFSliderKt.invokeSliderPreview(composer, this.changed);
            case 4:
                num.getClass();
                return SFTabRowKt.renderSFPrimaryTabPreview(composer, this.changed);
            case 5:
                num.getClass();
                return ScreenKt.previewScreen(composer, this.changed);
            case 6:
                num.getClass();
                return SecondaryButtonKt.invokeSecondaryButtonPreview(composer, this.changed);
            case 7:
                num.getClass();
                return SwitchWidgetKt.invokeSwitchWidgetSwitchPreview(composer, this.changed);
            case 8:
                num.intValue();
                // Unlike the helper-based cases, this call receives updateChangedFlags of the mask
                // with bit 0 set, e.g. a stored 4 becomes 5 before adjustment, and the case itself
                // returns Unit.
                SwitchWidgetKt.SwitchWidgetCircularBox_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                num.getClass();
                return TabRowScrollerKt.invokeTabRowScrollerPreview(composer, this.changed);
            case 10:
                num.intValue();
                TopToolbarKt.TopToolbarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                MagicWandComponentKt.MagicWandComponentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                num.getClass();
                return OTPBottomSheetKt.signupOTPBottomSheetPreview(composer, this.changed);
            case 13:
                num.intValue();
                ShowsDetailsScreenKt.ShowsDetailsScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                num.getClass();
                return UpcomingEventListScreenKt.upcomingEventsPreview(composer, this.changed);
            case 15:
                // Here the incoming Integer is unboxed and passed as the third argument, after the
                // stored mask and the Composer; a null value throws NullPointerException during
                // unboxing. Cases 16 to 18 use the same argument order.
                return RideInfoCardKt.minAloneHeightInfo(this.changed, composer, num.intValue());
            case 16:
                return RideInfoCardKt.maxAloneHeightInfo(this.changed, composer, num.intValue());
            case 17:
                return RideInfoCardKt.minAccompaniedHeightInfo(this.changed, composer, num.intValue());
            case 18:
                return RideInfoCardKt.maxAccompaniedHeightInfo(this.changed, composer, num.intValue());
            case 19:
                num.getClass();
                return HomeGreetingHeaderComponentKt.invokeGreetingPreview(composer, this.changed);
            case 20:
                num.getClass();
                return HomeRidesComponentKt.previewHomeRide(composer, this.changed);
            case 21:
                num.intValue();
                HomeSelectParkComponentKt.HomeSelectParkComponentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                // This case calls NotificationScreen itself, and case 27 calls PlaceholderScreen
                // itself, both with the same bit-0 treatment as case 8; case 28 reaches the
                // placeholder file through previewPlaceholderScreen with the raw mask instead.
                NotificationScreenKt.NotificationScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                num.getClass();
                return ParkHomeScreenKt.renderParkHomePreview(composer, this.changed);
            case 24:
                num.getClass();
                return SelectParkScreenKt.selectParkPreview(composer, this.changed);
            case 25:
                num.getClass();
                return ForceParkSelectionScreenKt.invokeScreenPreview(composer, this.changed);
            case 26:
                num.getClass();
                return MigrationScreenKt.MigrationScreenPreviewRestart(composer, this.changed);
            case 27:
                num.intValue();
                PlaceholderScreenKt.PlaceholderScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                num.getClass();
                return PlaceholderScreenKt.previewPlaceholderScreen(composer, this.changed);
            default:
                num.getClass();
                return SplashScreenKt.previewSplashScreen(composer, this.changed);
        }
    }
}
