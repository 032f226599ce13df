/*
 * Captures the arguments of a GeneralPoiDetails call so the composable can be run again later with
 * a Composer. When invoked with a Composer and an int, it ignores the int. It then replays the
 * stored arguments in constructor order, adding changed flags derived from the stored int.
 */
package app.explore.poi;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.explore.screens.exploredetails.GeneralPoiDetailsKt;
import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GeneralPoiDetailsComposable implements Function2 {
    public final boolean $isEligibleForMfo;
    public final Function0 $onClickA;
    public final Function0 $onClickB;
    public final PoiUiModel $this_GeneralPoiDetails;
    public final int $this_with;
    public final Function1 $onAction;
    public final float $width;


    public GeneralPoiDetailsComposable(PoiUiModel poiUiModel, float f, Function0 function0, Function0 function02, boolean z, Function1 function1, int i) {
        this.$this_GeneralPoiDetails = poiUiModel;
        this.$width = f;
        this.$onClickA = function0;
        this.$onClickB = function02;
        this.$isEligibleForMfo = z;
        this.$onAction = function1;
        // $this_with holds the changed bitmask from the original call and is the only input to the
        // flags computed in invoke.
        this.$this_with = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
		PoiUiModel poiUiModel = this.$this_GeneralPoiDetails;
		float f = this.$width;
		Function0 function0 = this.$onClickA;
		Function0 function02 = this.$onClickB;
		boolean z = this.$isEligibleForMfo;
		Function1 function1 = this.$onAction;
		// The lowest bit is set before updateChangedFlags, so a stored 6 is passed in as 7.
		int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$this_with | 1);
		GeneralPoiDetailsKt.GeneralPoiDetails_EUb7tLY(poiUiModel, f, function0, function02, z, function1, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
