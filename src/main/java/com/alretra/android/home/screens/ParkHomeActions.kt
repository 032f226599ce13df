/*
 * Runs one no-argument click handler chosen by an integer kind, casting target and callback to the
 * types that kind expects. Kind 0 guards with a Boolean state flag, 1 hands the callback to a
 * MultipleEventsCutter, 2 notifies the view model of a pass tab change, 3 passes the state's
 * oneShotUrl, and any other kind passes a park's id and code. A mismatched target or callback for
 * the given kind fails at runtime.
 */
package com.alretra.android.home.screens

import androidx.compose.runtime.MutableState
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeAction
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState
import com.alretra.kmp.home.presentation.selectpark.model.ParkUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Function

// Click handlers of the park home screen; [kind] selects which one runs.
class ParkHomeActions(
    private val kind: Int,
    private val target: Any,
    private val callback: Function<*>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val handling = target as MutableState<Boolean>
                val action = callback as () -> Unit
                // Runs the action only while the flag is set, then sets it again.
                if (handling.value) {
                    handling.value = false
                    action()
                }
                // The reset is posted to the main dispatcher rather than done inline, so a repeat
                // tap that arrives before that posted work runs sees false and is skipped.
                CoroutineScope(Dispatchers.Main).launch {
                    handling.value = true
                }
            }

            1 -> {
                val cutter = target as MultipleEventsCutter
                val action = callback as () -> Unit

                cutter.cut { action() }
            }

            2 -> {
                val vm = target as ParkHomeViewModel
                val action = callback as () -> Unit

                // The view model hears about the tab change before the callback runs.
                vm.onViewAction(ParkHomeAction.OnPassTabChange)
                action()
            }

            3 -> {
                val state = target as ParkHomeState
                val action = callback as (String?) -> Unit

                action(state.oneShotUrl)
            }

            else -> {
                val park = target as ParkUiModel
                val action = callback as (String, String) -> Unit

                action(park.parkId, park.parkCode)
            }
        }
    }
}
