/*
 * Captures the arguments of a MazePoiDetails call so the composable can be run again with a
 * Composer. These are two flags, a POI UI model, a float, three click callbacks, two one-argument
 * callbacks and a two-argument callback. Invoking it ignores the int argument and forwards the
 * stored values in constructor order. It then adds changed flags built from the stored int.
 */
package app.explore.poi;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.explore.screens.exploredetails.MazePoiDetailsKt;
import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MazePoiDetailsComposable implements Function2 {
    public final boolean $isClosed;
    public final boolean $isVisible;
    public final Function0 $onClickA;
    public final Function0 $onClickB;
    public final Function0 $onClickC;
    /**
     * $onClickD holds a float, not a callback, and is forwarded as the fourth argument of the
     * call.
     */
    public final float $onClickD;
    public final PoiUiModel $this_MazePoiDetails;
    public final int $this_with;
    /**
     * $onAction receives the constructor's last function argument, a Function2, and is forwarded
     * after the two Function1 values.
     */
    public final Function2 $onAction;
    public final Function1 $onSelectA;
    public final Function1 $onSelectB;

    public MazePoiDetailsComposable(boolean z, boolean z2, PoiUiModel poiUiModel, float f, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function2 function13, int i) {
        this.$isVisible = z;
        this.$isClosed = z2;
        this.$this_MazePoiDetails = poiUiModel;
        this.$onClickD = f;
        this.$onClickA = function0;
        this.$onClickB = function02;
        this.$onClickC = function03;
        this.$onSelectA = function1;
        this.$onSelectB = function12;
        this.$onAction = function13;
        this.$this_with = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        PoiUiModel poiUiModel = this.$this_MazePoiDetails;
        float f = this.$onClickD;
        Function0 function0 = this.$onClickA;
        Function0 function02 = this.$onClickB;
        Function0 function03 = this.$onClickC;
        Function1 function1 = this.$onSelectA;
        Function1 function12 = this.$onSelectB;
        Function2 function2 = this.$onAction;
        // The lowest bit is set before updateChangedFlags, so a stored 0 is passed in as 1.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$this_with | 1);
        MazePoiDetailsKt.MazePoiDetails___WMjBM(this.$isVisible, this.$isClosed, poiUiModel, f, function0, function02, function03, function1, function12, function2, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
