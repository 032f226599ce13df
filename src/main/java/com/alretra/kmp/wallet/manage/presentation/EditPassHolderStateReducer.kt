/*
 * Turns one validated text input into a new EditPassHolderState. The reducer is a function object,
 * so it can be passed anywhere a (EditPassHolderState) -> EditPassHolderState update is expected.
 * invoke returns a copy in which exactly one value field and one error field are replaced, and
 * every other field is carried over by copy. The error text is looked up through the view model's
 * stringResolver only when isValid is false; otherwise the error is set to null.
 */
package com.alretra.kmp.wallet.manage.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderState

/**
 * Writes [value] into one input field of the state and sets that field's error,
 * or clears it when [isValid] is true. [kind] picks the field:
 * 0 email, 1 phone, 2 country code, 3 city, 4 street address, any other zip code.
 */
@Suppress("detekt:MaxLineLength")
internal class EditPassHolderStateReducer(
    val value: String,
    val isValid: Boolean,
    val viewModel: EditPassHolderViewModel,
    val kind: Int,
) : (EditPassHolderState) -> EditPassHolderState {
    /**
     * Shortcut for the country-code case that fixes kind to 2. It takes isValid first, then the
     * view model, then value, so positional arguments must follow this order rather than the
     * primary constructor's.
     */
    constructor(
        isValid: Boolean,
        viewModel: EditPassHolderViewModel,
        value: String,
    ) : this(value, isValid, viewModel, 2)

    override fun invoke(state: EditPassHolderState): EditPassHolderState =
        when (kind) {
            0 ->
                state.copy(
                    email = value,
                    emailError =
                        if (isValid) {
                            null
                        } else {
                            viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_EMAIL)
                        },
                )

            1 ->
                state.copy(
                    phone = value,
                    phoneError =
                        if (isValid) {
                            null
                        } else {
                            viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE)
                        },
                )

            // Country code shares phoneError and the invalid-phone message with the phone branch,
            // so whichever of the two reducers is applied last decides the phone error shown.
            // countryCode itself is written even when it is invalid.
            2 ->
                state.copy(
                    countryCode = value,
                    phoneError =
                        if (isValid) {
                            null
                        } else {
                            viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE)
                        },
                )

            // City, street address and zip code all report the shared empty-input message rather
            // than a field-specific one.
            3 ->
                state.copy(
                    city = value,
                    cityError =
                        if (isValid) {
                            null
                        } else {
                            viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT)
                        },
                )

            4 ->
                state.copy(
                    streetAddress = value,
                    streetAddressError =
                        if (isValid) {
                            null
                        } else {
                            viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT)
                        },
                )

            else ->
                state.copy(
                    zipCode = value,
                    zipCodeError =
                        if (isValid) {
                            null
                        } else {
                            viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT)
                        },
                )
        }
}
