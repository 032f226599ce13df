/*
 * Adapts a slider change handler to an untyped one-argument callback: it casts the input to
 * SliderFilter, hands it to onSliderFilterChanged, then fires long-press haptic feedback. Both the
 * kind 0 branch and the else branch run these same steps and return Unit.
 */
package com.alretra.android.explore.screens.advancedfilter

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.alretra.kmp.presentation.model.SliderFilter

/**
 * Forwards a changed slider filter and gives long-press haptic feedback.
 */
class SliderFilterCallback(
    @JvmField val onSliderFilterChanged: Function1<SliderFilter, *>,
    @JvmField val haptic: HapticFeedback,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Input that is not a SliderFilter throws ClassCastException before the handler or the haptic
     * runs.
     */
    override fun invoke(input: Any?): Any? {
        val filter = input as SliderFilter
        when (kind) {
            0 -> {
                onSliderFilterChanged.invoke(filter)
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                return Unit
            }
            else -> {
                onSliderFilterChanged.invoke(filter)
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                return Unit
            }
        }
    }
}
