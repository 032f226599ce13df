/*
 * Holds everything the pass holder edit screen renders as one immutable ViewState: the loading and
 * submit flags, the snack message, the form fields, lookup tables for countries and phone codes,
 * and the loaded customer. The dial code shown next to the phone field is not stored; it is
 * derived from the selected country.
 */
package com.alretra.kmp.wallet.manage.presentation.model

import com.alretra.kmp.core.domain.wallet.model.EditPassHolderInfo
import com.alretra.kmp.core.ui.presentation.CountryCode
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * Most form fields pair a String with a nullable error string. firstName, lastName, state,
 * countryCode and ticketBarCode have no error field.
 */
data class EditPassHolderState(
    val isLoading: Boolean,
    val isSubmitLoading: Boolean,
    val snackState: SnackState,
    val isVisible: Boolean,
    val firstName: String,
    val lastName: String,
    val email: String,
    val emailError: String?,
    val phone: String,
    val phoneError: String?,
    val birthDate: String,
    val birthDateError: String?,
    val streetAddress: String,
    val streetAddressError: String?,
    val city: String,
    val cityError: String?,
    val state: String,
    val zipCode: String,
    val zipCodeError: String?,
    val countryCode: String,
    val ticketBarCode: String,
    val errorOnInputFields: Boolean,
    val isSubmitEnabled: Boolean,
    val countryCodes: List<Triple<String, String, String>>,
    val countryPhoneCodes: Map<String, Pair<String, String>>,
    val editPassHolderInfo: EditPassHolderInfo.EditPassHolderCustomer?,
    val selectedState: Pair<String, String>,
    val dialCountryCodeList: List<CountryCode>,
    val parkCode: String
) : ViewState {

    /**
     * Looks up countryCode in countryPhoneCodes and returns the first value of the matching pair.
     * If the code is not a key in the map, the result is an empty string.
     */
    val dialCode: String
        get() = countryPhoneCodes[countryCode]?.first ?: ""

    /**
     * The companion object is empty, so any extension declared on EditPassHolderState.Companion
     * can be called as EditPassHolderState.name().
     */
    companion object
}
