/*
 * Packs two unrelated click actions into one no-argument callback. The branch picks the action,
 * and the meaning of the four untyped slots and the State depends on the branch. Branch 0 toggles
 * a Poi filter value, and any other branch navigates to the park list and resets sheet flags. The
 * casts happen only inside invoke, so a slot value of the wrong type is not caught at construction
 * but fails when the click runs.
 */
package com.alretra.android.explore.screens.advancedfilter;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.alretra.android.home.navigation.HomeDestination;
import com.alretra.android.navigation.NavigationLambda;
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel;
import com.alretra.kmp.presentation.model.PoiCategoryFilterValueUiModel;
import com.alretra.kmp.presentation.model.SelectedFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdvancedFilterActionLambda implements Function0 {
    public final State stateArg;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final int branch;

    public AdvancedFilterActionLambda(Object firstArg, Object secondArg, Object thirdArg, State stateArg, Object fourthArg, int branch) {
        this.branch = branch;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.stateArg = stateArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                // Toggles a filter value and gives haptic feedback
                Function2 onSelect = (Function2) this.firstArg;
                PoiCategoryFilterUiModel category = (PoiCategoryFilterUiModel) this.secondArg;
                PoiCategoryFilterValueUiModel valueModel = (PoiCategoryFilterValueUiModel) this.thirdArg;
                HapticFeedback haptics = (HapticFeedback) this.fourthArg;
                // The new checked value is the negation of the State's current Boolean, so a true
                // state sends false. A null value would throw on unboxing.
                onSelect.invoke(new SelectedFilter(category.getCategoryId(), category.getFieldName(), null, valueModel, 4, null), !(Boolean) this.stateArg.getValue());
                // The haptic pulse comes after the callback, so it fires when onSelect returns
                // normally and is skipped if onSelect throws.
                haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                return Unit.INSTANCE;
            default:
                // Opens the park list and resets the sheet flags
                NavController navController = (NavHostController) this.firstArg;
                MutableState firstFlag = (MutableState) this.secondArg;
                MutableState secondFlag = (MutableState) this.thirdArg;
                MutableState thirdFlag = (MutableState) this.stateArg;
                MutableState fourthFlag = (MutableState) this.fourthArg;
                // Navigation is issued before any flag changes, so all four flags still hold their
                // old values while navigate runs.
                navController.navigate(new HomeDestination.SelectParkList(false, null, 2, null), new NavigationLambda(9));
                Boolean falseValue = false;
                firstFlag.setValue(falseValue);
                secondFlag.setValue(falseValue);
                thirdFlag.setValue(falseValue);
                // The first three flags are forced to false, but the fourth is flipped, so two
                // clicks bring it back to its starting value.
                fourthFlag.setValue(!(Boolean) fourthFlag.getValue());
                return Unit.INSTANCE;
        }
    }
}
