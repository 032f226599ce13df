/*
 * Wraps a one-argument callback so each call gives a long-press haptic before sending an action to
 * the view model, with the selector choosing the action.
 */
package com.alretra.android.explore.screens

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.SliderFilter

internal class HapticActionHandler(
    private val hapticFeedback: HapticFeedback,
    private val viewModel: ExploreViewModel,
    // Picks which action this handler dispatches.
    private val selector: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Selector 0 expects an Int category index and any other selector expects a SliderFilter.
        // A value of the wrong type fails at the cast before any haptic plays.
        when (selector) {
            0 -> {
                val index = value as Int
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                viewModel.onAction(ExploreAction.OnCategorySelection(index))
            }
            else -> {
                val filter = value as SliderFilter
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                viewModel.onAction(ExploreAction.OnUpdateSlider(filter))
            }
        }
    }
}
