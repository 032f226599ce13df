package com.alretra.kmp.wallet.activatepass.presentation

import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderState

/**
 * The form values of the activation screen that an input or the start-up sets.
 */
enum class Field { ParkCode, FirstName, LastName, Email, Phone, StreetAddress, City, State, ZipCode, CountryCode, Image }

/**
 * Writes a value into its field: the park code, the country (which clears the chosen state), the
 * chosen state (code, name) or the captured photo (which clears the photo error).
 */
class FieldUpdateAction(
    private val value: Any,
    private val field: Field,
) : (ActivatePassHolderState, ActivatePassHolderState) -> ActivatePassHolderState {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: ActivatePassHolderState, p2: ActivatePassHolderState): ActivatePassHolderState =
        when (field) {
            Field.ParkCode -> state.copy(parkCode = value as String)
            Field.CountryCode -> state.copy(countryCode = value as String, selectedState = Pair("", ""), state = "")
            Field.State -> (value as Pair<String, String>).let { state.copy(selectedState = it, state = it.first) }
            Field.Image -> state.copy(imageBase64String = value as String, imageCaptured = true, imageBase64StringError = null)
            else -> state
        }
}

/**
 * The retry of an error snack: kind 0 submits the holder's details again, any other kind closes
 * the snack.
 */
class EmailUpdate(
    private val viewModel: ActivatePassViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.handleAction(com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderAction.OnEditPassSubmit)
            else -> viewModel.updateState { copy(snackState = com.alretra.kmp.core.ui.presentation.core.model.SnackState.None) }
        }
    }
}
