/*
 * Turns a PassInformationState into a new one for the view model, choosing the change by
 * caseIndex. It only reads the view model's args, string resolver and form check. It writes
 * nothing itself, so callers apply the result through updateState.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.passInformation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationState

// caseIndex 1 fills in the pass arguments, 2 shows a generic error alert, the others re-check the form
internal class PassInformationStateReducer(
    private val viewModel: PassInformationViewModel,
    private val caseIndex: Int
) : (PassInformationState) -> PassInformationState {
    /**
     * Indexes 0, 3, 4 and any index not listed all give the same result: canProceedToConfirm is
     * recomputed from isFormValid.
     */
    override fun invoke(state: PassInformationState) = when (caseIndex) {
        0 -> state.copy(
            canProceedToConfirm = viewModel.isFormValid()
        )

        // Both bounds come from the getYearRangeMillis pair: first becomes minimumAgeMillis and
        // second becomes defaultCalenderMillis.
        1 -> state.copy(
            barcode = viewModel.args.barcode,
            productId = viewModel.args.productId,
            productSku = viewModel.args.productSku,
            variantId = viewModel.args.variantId,
            minimumAgeMillis = DateTimeUtils.getYearRangeMillis().first,
            defaultCalenderMillis = DateTimeUtils.getYearRangeMillis().second
        )

        // inProgress is cleared with the alert so the flag does not stay set after a failed cart
        // call. CartResultHandler and ShippingAddressCartCallback both use this case.
        2 -> state.copy(
            inProgress = false,
            snackState = SnackState.Alert(
                message = viewModel.stringResolver.resolve(
                    StringAssetIdentifiers.ERROR_DEFAULT_GENERAL
                ),
                title = viewModel.stringResolver.resolve(
                    StringAssetIdentifiers.ERROR_SNACK_TITLE
                )
            )
        )

        3 -> state.copy(
            canProceedToConfirm = viewModel.isFormValid()
        )

        4 -> state.copy(
            canProceedToConfirm = viewModel.isFormValid()
        )

        else -> state.copy(
            canProceedToConfirm = viewModel.isFormValid()
        )
    }
}
