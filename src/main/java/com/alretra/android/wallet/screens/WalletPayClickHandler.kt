/*
 * Packs several pay screen click handlers into one no-argument function whose meaning is picked by
 * caseId. The three untyped slots owner, state and callback hold different objects in each case
 * and are cast only when clicked, so the constructor arguments must match that case's casts or
 * invoke throws ClassCastException. The secondary constructors only reorder arguments; the
 * back-press one fixes caseId to 5, which falls into the else branch.
 */
package com.alretra.android.wallet.screens

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.kmp.wallet.pay.WalletPayViewModel
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayAction
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WalletPayClickHandler(
    private val owner: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val caseId: Int,
) : () -> Unit {

    // Back press handling on the pay screen.
    constructor(viewModel: WalletPayViewModel, onBack: () -> Unit, state: State<*>) :
        this(viewModel, state, onBack, 5)

    /**
     * Takes the callback first and moves it into the callback slot, leaving owner and state where
     * they are.
     */
    constructor(callback: () -> Unit, owner: Any?, state: Any?, caseId: Int) :
        this(owner, state, callback, caseId)

    override fun invoke() {
        when (caseId) {
            0 -> {
                val scope = owner as CoroutineScope
                val pullRefreshInProgress = state as MutableState<Boolean>
                val onRefresh = callback as () -> Unit
                // The refresh flag is set before the coroutine starts, so it is already true when
                // refreshTickets runs with it and onRefresh.
                pullRefreshInProgress.value = true
                scope.launch {
                    refreshTickets(onRefresh, pullRefreshInProgress)
                }
            }

            1 -> {
                val onDismissDatePicker = callback as () -> Unit
                val datePickerState = owner as DatePickerState
                val onDateSelected = state as (Long) -> Unit
                // The picker is dismissed first; onDateSelected runs only when a date is selected,
                // so a null selection just closes the picker.
                onDismissDatePicker()
                datePickerState.selectedDateMillis?.let { onDateSelected(it) }
            }

            2 -> {
                val onBioDismiss = callback as () -> Unit
                val onDateSelected = owner as (Any?) -> Unit
                val pair = state as Pair<Any?, Any?>
                onBioDismiss()
                // The whole pair is passed on, not one of its elements.
                onDateSelected(pair)
            }

            3 -> {
                val onBioConfirmClick = owner as (Any?) -> Unit
                val pair = state as Pair<Any?, Any?>
                val onBioSubmit = callback as (Boolean) -> Unit
                // Only the pair's second element goes to the confirm callback, and then
                // onBioSubmit is called with false.
                onBioConfirmClick(pair.second)
                onBioSubmit(false)
            }

            4 -> {
                val multipleEventsCutter = owner as MultipleEventsCutter
                val state = state as State<WalletPayState>
                val viewModel = callback as WalletPayViewModel
                // True sends OnConfirmPaymentClick, false sends OnAddCardButtonClick; both go
                // through multipleEventsCutter.
                if (state.value.shouldEnablePayment) {
                    multipleEventsCutter.cut { viewModel.handleAction(WalletPayAction.OnConfirmPaymentClick) }
                } else {
                    multipleEventsCutter.cut { viewModel.handleAction(WalletPayAction.OnAddCardButtonClick) }
                }
            }

            else -> {
                // Reached by caseId 5 from the back-press constructor and by any other unmatched
                // caseId.
                val viewModel = owner as WalletPayViewModel
                val onBack = callback as () -> Unit
                // While the payment view is shown the back press goes to the view model as
                // OnAddBackPress; otherwise onBack is called.
                if ((state as State<WalletPayState>).value.showPaymentView) {
                    viewModel.handleAction(WalletPayAction.OnAddBackPress)
                } else {
                    onBack()
                }
            }
        }
    }
}
