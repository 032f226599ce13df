/*
 * Returns a copy of an AddPassOrTicketState with one error field set to the given message and a
 * paired error either cleared or filled with text from the view model's stringResolver.
 */
package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

// Stores an input value and, when it is not valid, the resolved error text for it.
class ResolvedMessageStateUpdater(msg: String?, resolvedRequired: Boolean, vm: AddPassOrTicketViewModel, val caseIndex: Int) : (Any?) -> Any? {
    val message: String? = msg
    val resolveNeeded: Boolean = resolvedRequired
    val viewModel: AddPassOrTicketViewModel = vm

    override fun invoke(v: Any?): Any? {
        // Case 0 targets the phone and access-code errors and case 1 the email errors; any other
        // value, negative ones included, targets the barcode errors.
        return when (caseIndex) {
            // When resolvedRequired is true the paired error becomes null; when false it gets the
            // resolved invalid-field text.
            0 -> (v as AddPassOrTicketState).copy(phoneNumberError = message, accessCodeError = if (resolveNeeded) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.invalidFieldError))
            1 -> (v as AddPassOrTicketState).copy(emailError = message, alreadyUsedEmailError = if (resolveNeeded) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.invalidEmailError))
            else -> (v as AddPassOrTicketState).copy(barcodeError = message, barcodeValidationError = if (resolveNeeded) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.invalidFieldError))
        }
    }
}
