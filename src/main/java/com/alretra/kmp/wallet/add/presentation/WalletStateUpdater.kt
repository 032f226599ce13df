/*
 * Reducer for two screen states, usable wherever a (Any?) -> Any? updater is expected. Each call
 * casts its argument and returns a copy with a fixed set of fields changed; the input is only
 * copied, never mutated. caseIndex 0 to 22 assume an AddPassOrTicketState and 23 and above a
 * TicketDetailsState, and passing the other state type makes the cast throw ClassCastException.
 */
package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState

// Shared state reducer; caseIndex selects which fields of the given state are replaced.
class WalletStateUpdater(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        // Several indices give identical results: 2, 10, 17 and 21; 19, 20 and 22; 25 and 27. Any
        // index above 28 or below 0 takes the else branch.
        return when (caseIndex) {
            // Unlike case 1, this also raises showAddAnotherDialog.
            0 -> (v as AddPassOrTicketState).copy(isTicketAdded = false, showAddAnotherDialog = true, isAddingTicket = false)
            1 -> (v as AddPassOrTicketState).copy(isTicketAdded = false, isAddingTicket = false)
            2 -> (v as AddPassOrTicketState).copy(submitButtonEnabled = true)
            3 -> (v as AddPassOrTicketState).copy(showAddAnotherDialog = false)
            // Starts a birthdate lookup and drops any earlier verification.
            4 -> (v as AddPassOrTicketState).copy(isLoadingBirthdate = true, isBirthdateVerified = false)
            // Resets the scan; scannedBarcode becomes an empty string, not null.
            5 -> (v as AddPassOrTicketState).copy(barcodeScanError = null, scannedBarcode = "", showValidationErrors = false, scannedTicket = null)
            6 -> (v as AddPassOrTicketState).copy(isSubmitting = true)
            7 -> (v as AddPassOrTicketState).copy(isSubmitting = false)
            8 -> (v as AddPassOrTicketState).copy(isLoadingCacData = false, isLoadingBirthdate = false)
            // Same as case 8 but also marks the birthdate unverified.
            9 -> (v as AddPassOrTicketState).copy(isLoadingCacData = false, isLoadingBirthdate = false, isBirthdateVerified = false)
            10 -> (v as AddPassOrTicketState).copy(submitButtonEnabled = true)
            11 -> (v as AddPassOrTicketState).copy(isLoadingCacData = true)
            12 -> (v as AddPassOrTicketState).copy(isLoadingEntitlements = true)
            13 -> (v as AddPassOrTicketState).copy(isLoadingEntitlements = false)
            14 -> (v as AddPassOrTicketState).copy(propertiesChanged = false)
            15 -> (v as AddPassOrTicketState).copy(isLoadingBirthdate = false)
            16 -> (v as AddPassOrTicketState).copy(showValidationErrors = true, scannedTicket = null)
            17 -> (v as AddPassOrTicketState).copy(submitButtonEnabled = true)
            // Disables the submit and burning buttons together.
            18 -> (v as AddPassOrTicketState).copy(submitButtonEnabled = false, burningButtonEnabled = false)
            19 -> (v as AddPassOrTicketState).copy(snackState = SnackState.None)
            20 -> (v as AddPassOrTicketState).copy(snackState = SnackState.None)
            21 -> (v as AddPassOrTicketState).copy(submitButtonEnabled = true)
            22 -> (v as AddPassOrTicketState).copy(snackState = SnackState.None)
            // From this case on, the argument must be a TicketDetailsState.
            23 -> (v as TicketDetailsState).copy(errorMessage = null)
            24 -> (v as TicketDetailsState).copy(savingDetails = true)
            25 -> (v as TicketDetailsState).copy(isLoadingWalletState = true)
            26 -> (v as TicketDetailsState).copy(savingDetails = false)
            27 -> (v as TicketDetailsState).copy(isLoadingWalletState = true)
            28 -> (v as TicketDetailsState).copy(showEditDialog = false)
            else -> (v as TicketDetailsState).copy(showRemoveDialog = true)
        }
    }
}
