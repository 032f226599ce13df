/*
 * Packs several screen callbacks into one function object whose first and second fields are cast
 * per kind, so the constructor arguments must be in the order the matching branch reads them. The
 * secondary constructor builds kind 1, storing the view model first and the lifecycle owner
 * second. Kind 1 serves as a disposable effect body and returns its DisposableEffectResult; every
 * other kind forwards input to a view model or callback and returns Unit.
 */
package com.alretra.android.home.screens

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeAction
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.ParkFilter
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction

class ScreenLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {

    constructor(lifecycleOwner: LifecycleOwner, viewModel: ParkHomeViewModel) : this(1, viewModel, lifecycleOwner)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = first as ParkHomeViewModel
                val onParkSelected = second as () -> Any?
                val parkId = input as String
                viewModel.onViewAction(ParkHomeAction.OnParkSelected(parkId))
                // The view model gets the action first, and only then does the caller's callback
                // run.
                onParkSelected()
            }
            1 -> {
                val lifecycleOwner = second as LifecycleOwner
                val viewModel = first as ParkHomeViewModel
                val scope = input as DisposableEffectScope
                // Refreshes data on every ON_RESUME, including the catch-up event delivered when
                // the observer is added to an already resumed lifecycle.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        viewModel.onViewAction(ParkHomeAction.RefreshData)
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                // Stop observing the lifecycle when the effect leaves the composition
                return scope.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
            2 -> {
                val viewModel = first as SelectParkViewModel
                val hapticFeedback = second as HapticFeedback
                val filterIndex = input as Int
                // The filter index is sent before the long-press haptic plays.
                viewModel.onViewAction(SelectParkHomeAction.OnFilterChange(filterIndex))
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            3 -> {
                val onValueChange = first as (String) -> Any?
                val state = second as MutableState<String>
                val value = input as String
                onValueChange(value)
                // The callback sees the new value before the local state is updated.
                state.value = value
            }
            else -> {
                val onFilterSelected = first as (Any?) -> Any?
                val filter = second as ParkFilter
                // The Boolean is cast but not used, so the filter id is sent whatever its value.
                input as Boolean
                onFilterSelected(filter.id)
            }
        }
        return Unit
    }
}
