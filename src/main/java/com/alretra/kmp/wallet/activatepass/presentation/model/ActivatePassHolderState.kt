/*
 * Holds one immutable snapshot of a pass-holder activation form: the text typed into each field, a
 * nullable error message per field, loading, dialog and submit flags, country and phone-code
 * lookup data, and a captured photo kept as a Base64 string. The class implements ViewState and
 * spells out equals, hashCode and toString by hand over its properties, so two snapshots with the
 * same values compare equal and hash alike. getDialCode is the only derived value; it reads
 * countryPhoneCodes using the current countryCode. A new state is made by building or copying an
 * instance rather than by changing one.
 */
package com.alretra.kmp.wallet.activatepass.presentation.model

import com.alretra.kmp.core.domain.wallet.model.EditPassHolderInfo
import com.alretra.kmp.core.ui.presentation.CountryCode
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * As a data class it still generates copy and componentN functions, while the explicit equals,
 * hashCode and toString below replace the generated ones. Each String?-typed error field is null
 * when its field has no message, and errorOnInputFields, isSubmitEnabled and the dialog flags are
 * plain Booleans set by whoever builds the state.
 */
data class ActivatePassHolderState(
    val isLoading: Boolean,
    val isSubmitLoading: Boolean,
    val snackState: SnackState,
    val firstName: String,
    val firstNameError: String?,
    val lastName: String,
    val lastNameError: String?,
    val email: String,
    val emailError: String?,
    val phone: String,
    val phoneError: String?,
    val birthDate: String,
    val birthDateError: String?,
    val birthDateApi: String,
    val streetAddress: String,
    val streetAddressError: String?,
    val city: String,
    val cityError: String?,
    val state: String,
    val zipCode: String,
    val zipCodeError: String?,
    val countryCode: String,
    val errorOnInputFields: Boolean,
    val countryCodes: List<Triple<String, String, String>>,
    val countryPhoneCodes: Map<String, Pair<String, String>>,
    val editPassHolderCustomer: EditPassHolderInfo.EditPassHolderCustomer?,
    val selectedState: Pair<String, String>,
    val toolbarTitle: String,
    val error: SnackState,
    val retakePhotoText: String,
    val addPhotoText: String,
    val imageCaptured: Boolean,
    val imageBase64String: String,
    val imageBase64StringError: String?,
    val showSuccessDialog: Boolean,
    val actionSubmitText: String,
    val walletSelectState: String,
    val dialCountryCodeList: List<CountryCode>,
    val showDatePickerDialog: Boolean,
    val showStatesDialog: Boolean,
    val isSubmitEnabled: Boolean,
    val parkCode: String,
) : ViewState {

    /**
     * Gives the first element of the pair stored under countryCode in countryPhoneCodes, or an
     * empty string when the map has no entry for that code.
     */
    fun getDialCode(): String {
        // Example: with countryPhoneCodes = {"A" to ("+1", "x")} and countryCode "A", the result
        // is "+1"; with countryCode "B", get returns null, the safe call stays null and orEmpty
        // turns it into "".
        return countryPhoneCodes.get(countryCode)?.first.orEmpty()
    }

    /**
     * Compares property by property in declaration order; because the && chain short-circuits, it
     * returns false at the first property that differs.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same instance is equal to itself without reading any property.
        if (this === other) return true
        // A data class is final, so this check accepts only ActivatePassHolderState instances and
        // rejects null and every other type.
        if (other !is ActivatePassHolderState) return false
        // Kotlin's == is null-safe, so two null error messages count as equal and null never
        // equals a present message. Lists, maps, Pair and Triple compare by content, so two
        // separately built but identical countryCodes lists still match.
        return isLoading == other.isLoading &&
                isSubmitLoading == other.isSubmitLoading &&
                snackState == other.snackState &&
                firstName == other.firstName &&
                firstNameError == other.firstNameError &&
                lastName == other.lastName &&
                lastNameError == other.lastNameError &&
                email == other.email &&
                emailError == other.emailError &&
                phone == other.phone &&
                phoneError == other.phoneError &&
                birthDate == other.birthDate &&
                birthDateError == other.birthDateError &&
                birthDateApi == other.birthDateApi &&
                streetAddress == other.streetAddress &&
                streetAddressError == other.streetAddressError &&
                city == other.city &&
                cityError == other.cityError &&
                state == other.state &&
                zipCode == other.zipCode &&
                zipCodeError == other.zipCodeError &&
                countryCode == other.countryCode &&
                "" == "" &&
                errorOnInputFields == other.errorOnInputFields &&
                countryCodes == other.countryCodes &&
                countryPhoneCodes == other.countryPhoneCodes &&
                editPassHolderCustomer == other.editPassHolderCustomer &&
                selectedState == other.selectedState &&
                toolbarTitle == other.toolbarTitle &&
                error == other.error &&
                retakePhotoText == other.retakePhotoText &&
                addPhotoText == other.addPhotoText &&
                imageCaptured == other.imageCaptured &&
                imageBase64String == other.imageBase64String &&
                imageBase64StringError == other.imageBase64StringError &&
                showSuccessDialog == other.showSuccessDialog &&
                actionSubmitText == other.actionSubmitText &&
                walletSelectState == other.walletSelectState &&
                dialCountryCodeList == other.dialCountryCodeList &&
                showDatePickerDialog == other.showDatePickerDialog &&
                showStatesDialog == other.showStatesDialog &&
                isSubmitEnabled == other.isSubmitEnabled &&
                parkCode == other.parkCode
    }

    /**
     * Builds the hash as a base-31 polynomial over the same properties, in the same order that
     * equals compares them. States that are equal therefore always hash alike. Int multiplication
     * wraps on overflow, so large intermediate values are harmless.
     */
    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        // Worked start on the JVM, where true hashes to 1231 and false to 1237: isLoading = true
        // and isSubmitLoading = false give 31 * 1231 + 1237 = 39398 before snackState is folded
        // in.
        result = 31 * result + isSubmitLoading.hashCode()
        result = 31 * result + snackState.hashCode()
        result = 31 * result + firstName.hashCode()
        // A null error message contributes 0, matching equals, where two nulls are equal.
        result = 31 * result + (firstNameError?.hashCode() ?: 0)
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (lastNameError?.hashCode() ?: 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + (emailError?.hashCode() ?: 0)
        result = 31 * result + phone.hashCode()
        result = 31 * result + (phoneError?.hashCode() ?: 0)
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + (birthDateError?.hashCode() ?: 0)
        result = 31 * result + birthDateApi.hashCode()
        result = 31 * result + streetAddress.hashCode()
        result = 31 * result + (streetAddressError?.hashCode() ?: 0)
        result = 31 * result + city.hashCode()
        result = 31 * result + (cityError?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + zipCode.hashCode()
        result = 31 * result + (zipCodeError?.hashCode() ?: 0)
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + "".hashCode()
        result = 31 * result + errorOnInputFields.hashCode()
        // Collection hashes depend on their contents, so equal lists and maps hash alike, in line
        // with the content equality used by equals.
        result = 31 * result + countryCodes.hashCode()
        result = 31 * result + countryPhoneCodes.hashCode()
        // editPassHolderCustomer is nullable, so an absent customer contributes 0 in the same way
        // as the error fields.
        result = 31 * result + (editPassHolderCustomer?.hashCode() ?: 0)
        result = 31 * result + selectedState.hashCode()
        result = 31 * result + toolbarTitle.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + retakePhotoText.hashCode()
        result = 31 * result + addPhotoText.hashCode()
        result = 31 * result + imageCaptured.hashCode()
        result = 31 * result + imageBase64String.hashCode()
        result = 31 * result + (imageBase64StringError?.hashCode() ?: 0)
        result = 31 * result + showSuccessDialog.hashCode()
        result = 31 * result + actionSubmitText.hashCode()
        result = 31 * result + walletSelectState.hashCode()
        result = 31 * result + dialCountryCodeList.hashCode()
        result = 31 * result + showDatePickerDialog.hashCode()
        result = 31 * result + showStatesDialog.hashCode()
        result = 31 * result + isSubmitEnabled.hashCode()
        result = 31 * result + parkCode.hashCode()
        // The returned value is only as stable as the hashes of SnackState, CountryCode and
        // EditPassHolderCustomer, which these types define themselves.
        return result
    }

    /**
     * Renders every property as name=value in declaration order, in the same shape as a generated
     * data-class string.
     */
    override fun toString(): String {
        // imageBase64String is printed in full, so a state holding a captured photo can produce a
        // very long string.
        return "ActivatePassHolderState(isLoading=$isLoading, " +
                "isSubmitLoading=$isSubmitLoading, " +
                "snackState=$snackState, " +
                "firstName=$firstName, " +
                "firstNameError=$firstNameError, " +
                "lastName=$lastName, " +
                "lastNameError=$lastNameError, " +
                "email=$email, " +
                "emailError=$emailError, " +
                "phone=$phone, " +
                "phoneError=$phoneError, " +
                "birthDate=$birthDate, " +
                "birthDateError=$birthDateError, " +
                "birthDateApi=$birthDateApi, " +
                "streetAddress=$streetAddress, " +
                "streetAddressError=$streetAddressError, " +
                "city=$city, " +
                "cityError=$cityError, " +
                "state=$state, " +
                "zipCode=$zipCode, " +
                "zipCodeError=$zipCodeError, " +
                "countryCode=$countryCode, " +
                "ticketBarCode=" +
                ", errorOnInputFields=$errorOnInputFields, " +
                "countryCodes=$countryCodes, " +
                "countryPhoneCodes=$countryPhoneCodes, " +
                "editPassHolderCustomer=$editPassHolderCustomer, " +
                "selectedState=$selectedState, " +
                "toolbarTitle=$toolbarTitle, " +
                "error=$error, " +
                "retakePhotoText=$retakePhotoText, " +
                "addPhotoText=$addPhotoText, " +
                "imageCaptured=$imageCaptured, " +
                "imageBase64String=$imageBase64String, " +
                "imageBase64StringError=$imageBase64StringError, " +
                "showSuccessDialog=$showSuccessDialog, " +
                "actionSubmitText=$actionSubmitText, " +
                "walletSelectState=$walletSelectState, " +
                "dialCountryCodeList=$dialCountryCodeList, " +
                "showDatePickerDialog=$showDatePickerDialog, " +
                "showStatesDialog=$showStatesDialog, " +
                "isSubmitEnabled=$isSubmitEnabled, " +
                "parkCode=$parkCode)"
    }

    /**
     * The empty companion gives a receiver for extension functions written on
     * ActivatePassHolderState.Companion. It declares no members of its own.
     */
    companion object
}
