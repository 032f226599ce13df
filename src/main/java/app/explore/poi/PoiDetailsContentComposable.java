/*
 * Captures the arguments of a PoiDetailsContent call so the composable can be run again with a
 * Composer. The stored values go back out in constructor order, followed by the Composer and two
 * flag words. One word is built from the first stored int, the other from the second.
 */
package app.explore.poi;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alretra.android.explore.screens.exploredetails.PoiDetailsContentKt;
import com.alretra.kmp.presentation.model.ExploreState;
import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PoiDetailsContentComposable implements Function2 {
    public final boolean $isLoading;
    public final int $this_with;
    public final float $viewmodel;
    public final Modifier $modifier;
    /**
     * Field names do not match their types: $onAction holds the ExploreState, $onShare the
     * PoiUiModel and $viewmodel the float.
     */
    public final ExploreState $onAction;
    public final PoiUiModel $onShare;
    public final Function0 $onBack;
    public final Function3 $onTabSelect;
    public final Function1 $onAddToCalendar;
    public final Function2 $onPostPhoto;
    public final Function1 $onRetry;
    public final Function1 $onClickA;
    public final Function0 $onClickB;
    public final Function1 $onClickC;
    public final Function1 $onClickD;
    /**
     * $this_with and $elevation hold the two changed bitmasks from the original call, in that
     * order.
     */
    public final int $elevation;

    public PoiDetailsContentComposable(Modifier modifier, ExploreState exploreState, PoiUiModel poiUiModel, float f, Function0 function0, Function3 function3, Function1 function1, Function2 function2, Function1 function12, Function1 function13, Function0 function02, boolean z, Function1 function14, Function1 function15, int i, int i2) {
        this.$modifier = modifier;
        this.$onAction = exploreState;
        this.$onShare = poiUiModel;
        this.$viewmodel = f;
        this.$onBack = function0;
        this.$onTabSelect = function3;
        this.$onAddToCalendar = function1;
        this.$onPostPhoto = function2;
        this.$onRetry = function12;
        this.$onClickA = function13;
        this.$onClickB = function02;
        this.$isLoading = z;
        this.$onClickC = function14;
        this.$onClickD = function15;
        this.$this_with = i;
        this.$elevation = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Only the first word gets its lowest bit set: a stored 4 goes into updateChangedFlags as
        // 5, while $elevation goes in as stored.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$this_with | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$elevation);
        // Several forwarded callbacks share a type (two Function0 and five Function1), so swapping
        // two of them here still compiles but changes which action fires.
        PoiDetailsContentKt.PoiDetailsContent_qmNWa6M(this.$modifier, this.$onAction, this.$onShare, this.$viewmodel, this.$onBack, this.$onTabSelect, this.$onAddToCalendar, this.$onPostPhoto, this.$onRetry, this.$onClickA, this.$onClickB, this.$isLoading, this.$onClickC, this.$onClickD, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
