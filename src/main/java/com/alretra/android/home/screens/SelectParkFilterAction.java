/*
 * Turns a select-park filter gesture into a no-argument callback that sends one
 * SelectParkHomeAction to the view model and triggers a long-press haptic. Selector 0 sends
 * OnFilterClick, 1 sends OnFilterApply, 2 sends OnClearFilter, and any other value sends
 * OnParkFilterSheetClose. Every branch returns Unit.INSTANCE.
 */
package com.alretra.android.home.screens;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel;
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectParkFilterAction implements Function0 {
    // Chooses which of the merged lambda bodies invoke runs.
    public final int selector;
    public final HapticFeedback callback;
    public final SelectParkViewModel type;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                {
                    // Only the filter-click branch plays the haptic before dispatching; the other
                    // branches dispatch first, so if onAction throws there, no haptic is
                    // performed.
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    this.callback.performHapticFeedback_CdsT49E(longPress);
                    this.type.onAction(SelectParkHomeAction.OnFilterClick.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.type.onAction(SelectParkHomeAction.OnFilterApply.INSTANCE);
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    this.callback.performHapticFeedback_CdsT49E(longPress);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.type.onAction(SelectParkHomeAction.OnClearFilter.INSTANCE);
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    this.callback.performHapticFeedback_CdsT49E(longPress);
                    return Unit.INSTANCE;
                }
            // Reached for selector 3 and for any other value not matched above.
            default:
                {
                    this.type.onAction(SelectParkHomeAction.OnParkFilterSheetClose.INSTANCE);
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    this.callback.performHapticFeedback_CdsT49E(longPress);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Always sets selector 0, the filter-click case; the other constructor takes the selector and
     * lists its parameters in the opposite order.
     */
    public SelectParkFilterAction(HapticFeedback hapticFeedback, SelectParkViewModel selectParkViewModel) {
        this.selector = 0;
        this.callback = hapticFeedback;
        this.type = selectParkViewModel;
    }

    public SelectParkFilterAction(SelectParkViewModel selectParkViewModel, HapticFeedback hapticFeedback, int i) {
        this.selector = i;
        this.type = selectParkViewModel;
        this.callback = hapticFeedback;
    }
}
