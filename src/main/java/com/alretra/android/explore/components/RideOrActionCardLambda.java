/*
 * Stores the full argument list of one of two card composables so it can be re-run with a new
 * composer and the saved changed flags. Both targets share the same fields: each constructor fixes
 * the variant and fills the fields in its own order. Invoke casts them back to the types that
 * variant's target takes. Since each constructor sets its own variant, the fields always match the
 * variant they were filled for.
 */
package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.home.component.HomeActionCardComponentKt;
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent;
import com.alretra.kmp.presentation.model.PoiModel;
import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RideOrActionCardLambda implements Function2 {
    // 0 restarts RideInfoCard, any other value restarts HomeActionCardComponent.
    public final int variant;
    /**
     * A PoiModel in variant 0 and a ParkHomeContent.UserActionComponent in variant 1.
     */
    public final Object model;
    public final Function0 onClick;
    /**
     * Variant 0 stores the wait time model here; variant 1 stores the first extra action callback.
     */
    public final Object detail;
    /**
     * Holds strings in variant 0 and action callbacks in variant 1, as does secondExtra; invoke
     * casts both to match.
     */
    public final Object firstExtra;
    public final Object secondExtra;
    /**
     * The boolean fields are named by position, not meaning. In variant 0 the first two fill
     * RideInfoCard's leading arguments; in variant 1, firstFlag comes before the label.
     */
    public final boolean firstFlag;
    public final String text;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The casts follow the first constructor's assignments, so the wait time model
                // comes from detail and the two strings from the extra fields.
                RideInfoCardKt.RideInfoCard(this.firstFlag, this.secondFlag, (PoiModel) this.model, (PoiWaitTimeUiModel) this.detail, this.thirdFlag, this.onClick, this.fourthFlag, this.text, (String) this.firstExtra, (String) this.secondExtra, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here detail and both extras are read back as callbacks, matching the second
                // constructor.
                HomeActionCardComponentKt.HomeActionCardComponent((ParkHomeContent.UserActionComponent) this.model, this.onClick, (Function0) this.detail, (Function0) this.firstExtra, (Function0) this.secondExtra, this.firstFlag, this.text, this.secondFlag, this.thirdFlag, this.fourthFlag, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }

    public RideOrActionCardLambda(boolean isFirst, boolean isSecond, PoiModel poiModel, PoiWaitTimeUiModel poiWaitTimeUiModel, boolean isThird, Function0 function, boolean isFourth, String label, String firstText, String secondText, int changedFlags) {
        this.variant = 0;
        this.firstFlag = isFirst;
        this.secondFlag = isSecond;
        this.model = poiModel;
        this.detail = poiWaitTimeUiModel;
        this.thirdFlag = isThird;
        this.onClick = function;
        this.fourthFlag = isFourth;
        this.text = label;
        this.firstExtra = firstText;
        this.secondExtra = secondText;
        this.changed = changedFlags;
    }

    public RideOrActionCardLambda(ParkHomeContent.UserActionComponent userActionComponent, Function0 function, Function0 firstAction, Function0 secondAction, Function0 thirdAction, boolean isFirst, String label, boolean isSecond, boolean isThird, boolean isFourth, int changedFlags) {
        this.variant = 1;
        this.model = userActionComponent;
        this.onClick = function;
        this.detail = firstAction;
        this.firstExtra = secondAction;
        this.secondExtra = thirdAction;
        this.firstFlag = isFirst;
        this.text = label;
        this.secondFlag = isSecond;
        this.thirdFlag = isThird;
        this.fourthFlag = isFourth;
        this.changed = changedFlags;
    }
}
