/*
 * Packs four untyped values and a kind code into one no-argument function that a click runs. Kind
 * 0 treats them as a coroutine scope, a sort callback, a sheet state and the selected-option
 * state: it starts hiding the sheet and reports the option's ordinal. Any other kind treats them
 * as a category model, a toggle callback, a selected flag and haptic feedback: it reports the
 * flipped selection, then vibrates. Callers must pass exactly these types for the chosen kind, or
 * the casts throw ClassCastException.
 */
package com.alretra.android.explore.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.SelectedFilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared click handler for the sort option sheet (kind 0) and the
 * category filter chips (kind 1).
 */
class ClickAction(
    val receiver: Any?,
    val callback: Function<*>,
    val state: Any?,
    val extra: Any?,
    val kind: Int
) : Function0<Any?> {

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val scope = receiver as CoroutineScope
                val onSortSelected = callback as Function1<Int, Any?>
                val sheetState = state as SheetState
                val selectedOption: State<*> = extra as MutableState<*>
                // hide() suspends, so it runs in its own coroutine and the callback below fires
                // without waiting for the sheet to close.
                scope.launch { sheetState.hide() }
                // Only the ordinal is passed on, so the third SortOption constant is reported as
                // 2.
                onSortSelected((selectedOption.value as SortOption).ordinal)
            }
            else -> {
                val category = receiver as PoiCategoryFilterUiModel
                val onFilterToggled = callback as Function2<SelectedFilter, Boolean, Any?>
                val isSelected = state as State<*>
                val hapticFeedback = extra as HapticFeedback
                // The new value is the negation of the current one, so a chip now showing true
                // sends false.
                onFilterToggled(
                    SelectedFilter(category.categoryId, category.fieldName, category.label),
                    !(isSelected.value as Boolean)
                )
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }
        // The result is always Unit, whatever branch ran.
        return Unit
    }
}
