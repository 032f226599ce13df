/*
 * A reducer written as a function from one ActivatePassHolderState to the next, with kind picking
 * the update. It reads the view model's currentState, stringResolver and localCountryRepository,
 * so those must be ready before invoke runs. Kinds 0 to 3 are fixed cases; any other value
 * rebuilds dialCountryCodeList by mapping each entry of currentState.countryPhoneCodes to
 * CountryCode(key, first, second), which gives an empty list until kind 3 has filled those codes.
 */
package com.alretra.kmp.wallet.activatepass.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.CountryCode
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderState

class ActivatePassStateReducer(val viewModel: ActivatePassViewModel, val kind: Int) :
    (ActivatePassHolderState) -> ActivatePassHolderState {

    override fun invoke(state: ActivatePassHolderState) = when (kind){
        // Kind 0 copies the first element of the selectedState pair, read from
        // viewModel.currentState rather than from the state passed in, into the state field.
        0 -> state.copy(
            state = viewModel.currentState.selectedState.first
        )

        // Kind 1 sets only the photo error text; every other field stays as it is.
        1 -> state.copy(
            imageBase64StringError = viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_PHOTO_FILED_LABEL)
        )

        // Kind 2 shows the update-pass error twice: under the photo field and as a snack alert
        // with the error title.
        2 -> state.copy(
            imageBase64StringError = viewModel.stringResolver.resolve(StringAssetIdentifiers.WALLET_UPDATE_PASS_ERROR),
            snackState = SnackState.Alert(
                viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                viewModel.stringResolver.resolve(StringAssetIdentifiers.WALLET_UPDATE_PASS_ERROR)
            )
        )

        // Kind 3 sets up the screen: it marks loading, offers only the US and Canada as country
        // codes, both with dial code +1, loads phone codes from the repository and resolves every
        // label and the photo error text.
        3 -> {
            val infoText = viewModel.stringResolver.resolve(StringAssetIdentifiers.WALLET_UPDATE_PASS_INFO)
            val retakeButtonText = viewModel.stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_RETAKE)
            val uploadButtonText = viewModel.stringResolver.resolve(StringAssetIdentifiers.CHECKOUT_UPLOAD_PHOTO)
            val submitButtonText = viewModel.stringResolver.resolve(StringAssetIdentifiers.ACTION_SUBMIT)
            val selectStateText = viewModel.stringResolver.resolve(StringAssetIdentifiers.WALLET_SELECT_STATE)
            state.copy(
                isLoading = true,
                countryCodes = listOf(
                    Triple("US", "+1", "United States"),
                    Triple("CA", "+1", "Canada")
                ),
                countryPhoneCodes = viewModel.localCountryRepository.getCountries(),
                toolbarTitle = infoText,
                retakePhotoText = retakeButtonText,
                addPhotoText = uploadButtonText,
                imageBase64StringError = viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_PHOTO_FILED_LABEL),
                actionSubmitText = submitButtonText,
                walletSelectState = selectStateText
            )
        }

        else -> state.copy(
            dialCountryCodeList = viewModel.currentState.countryPhoneCodes.map { CountryCode(it.key, it.value.first, it.value.second) }
        )
    }
}
