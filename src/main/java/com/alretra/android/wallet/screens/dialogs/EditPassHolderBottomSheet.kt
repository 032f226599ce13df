/*
 * Shows a modal bottom sheet with a form for editing a pass holder's details, and shows a date
 * picker dialog for the birth date. Each text field reads its value and error text from the view
 * model's state and sends every edit back through onViewAction as an EditPassHolderAction. The
 * birth date is the exception: the picked date goes to the onDateOfBirthEntered callback, not to
 * the view model. Local remembered flags control whether the date picker and the subdivision
 * dropdown are shown. The sheet closes itself once state.isVisible becomes false, and it shows a
 * loader instead of the form while state.isLoading is true.
 */
package com.alretra.android.wallet.screens.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.alretra.android.core.ui.components.AnimatedSnackbar
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.ContentLoader
import com.alretra.android.core.ui.components.CountryCodePicker
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.rememberAppDatePickerState
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.extensions.toAndroidCountryCodes
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.core.utils.CountryConstants
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderAction
import com.alretra.android.wallet.R

/**
 * Wraps the Material3 DatePicker in a dialog whose confirm button reports the chosen day in epoch
 * milliseconds; both cancel and outside taps only call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerComponent(
    onDateSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    // The clock is read here for both the starting selection and maxDateMillis, so the picker
    // opens on today's date and today is also its upper limit.
    val state = rememberAppDatePickerState(
        initialSelectedDateMillis = System.currentTimeMillis(),
        maxDateMillis = System.currentTimeMillis()
    )
    // Confirm calls onDateSelected only when selectedDateMillis is non-null, then always calls
    // onDismiss, so the dialog closes even when no day is selected and nothing is reported.
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    state.selectedDateMillis?.let(onDateSelected)
                    onDismiss()
                }
            ) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        modifier = Modifier.padding(horizontal = Dimens.Size16dp),
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(text = stringResource(android.R.string.cancel))
            }
        }
    ) {
        // With showModeToggle false the user cannot switch to typed date entry and has only the
        // calendar grid.
        DatePicker(state = state, showModeToggle = false)
    }
}

/**
 * Hosts the edit form; the caller supplies the view model, the birth-date handler and onDismiss,
 * which runs both on a user dismiss and when the view model hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EditPassHolderBottomSheet(
    viewModel: EditPassHolderViewModel,
    onDateOfBirthEntered: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    // Delegating to the collected state means every new state the view model emits recomposes the
    // whole form with fresh values and error texts.
    val state by viewModel.state.rememberStateWithLifecycle()
    // Drives the expanded flag of the subdivision dropdown; the field's box and its arrow icon
    // both toggle it, and picking an item or dismissing the menu sets it back to false.
    val showCountryMenu = remember { mutableStateOf(false) }
    val selectedCountryName = remember { mutableStateOf("") }
    // True while the birth-date dialog is on screen; only the calendar icon in the birth-date
    // field sets it.
    val showDatePicker = remember { mutableStateOf(false) }

    // The dialog is composed outside the sheet content; a confirmed date is passed to
    // onDateOfBirthEntered and the flag is cleared, so the birth-date field changes only once that
    // date comes back through state.birthDate.
    if (showDatePicker.value) {
        DatePickerComponent(
            onDateSelected = { date ->
                onDateOfBirthEntered(date)
                showDatePicker.value = false
            },
            onDismiss = { showDatePicker.value = false }
        )
    }

    // Keyed on isVisible, the effect restarts each time the flag changes and calls onDismiss when
    // it is false, which includes the first composition if the state starts hidden.
    LaunchedEffect(key1 = state.isVisible) {
        if (!state.isVisible) onDismiss()
    }
    // skipPartiallyExpanded makes the sheet go straight to fully expanded, without a half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A swipe down or a tap outside calls onDismiss directly and does not send any action to the
    // view model.
    BottomSheetScreen(
        sheetState = sheetState,
        onDismissRequest = { onDismiss() },
        content = {
            Box(
                modifier = Modifier.fillMaxHeight(0.75f),
                contentAlignment = Alignment.TopStart
            ) {
                // While loading, a centred ContentLoader replaces the whole form; the snackbar
                // below sits outside this branch, so messages still appear during loading.
                if (!state.isLoading) {
                    // The form sits in a box that is 75% of the available height, so the column
                    // scrolls to reach the lower fields and the save button.
                    Column(
                        modifier = Modifier
                            .padding(Dimens.Size16dp)
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(text = stringResource(id = R.string.edit_pass_holder_title), style = MaterialTheme.typography.titleLarge)
                        VerticalSpacer(Dimens.Size32dp)
                        // The error outline appears only for an empty string, so a first name of
                        // only spaces is not flagged.
                        InputField(
                            modifier = Modifier.fillMaxWidth(),
                            value = state.firstName,
                            onValueChange = { viewModel.onViewAction(EditPassHolderAction.OnFirstNameEntered(it)) },
                            isError = state.firstName.isEmpty(),
                            label = stringResource(id = R.string.pass_holder_first_name)
                        )
                        VerticalSpacer(Dimens.Size8dp)
                        // Here isBlank is used, so both "" and "   " mark the last name as an
                        // error.
                        InputField(
                            modifier = Modifier.fillMaxWidth(),
                            value = state.lastName,
                            onValueChange = { viewModel.onViewAction(EditPassHolderAction.OnLastNameEntered(it)) },
                            isError = state.lastName.isBlank(),
                            label = stringResource(id = R.string.pass_holder_last_name)
                        )
                        VerticalSpacer(Dimens.Size8dp)
                        // The field ignores typed input, and its text only ever comes from
                        // state.birthDate; a new date is entered through the calendar icon, and
                        // errors appear only as supporting text because isError is fixed to false.
                        InputField(
                            modifier = Modifier.fillMaxWidth(),
                            value = state.birthDate,
                            onValueChange = { },
                            isError = false,
                            label = stringResource(id = R.string.pass_holder_date_of_birth),
                            supportingText = state.birthDateError,
                            trailingIcon = {
                                IconButton(onClick = { showDatePicker.value = true }) {
                                    Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
                                }
                            },
                        )
                        VerticalSpacer(Dimens.Size8dp)
                        // The field has no isError flag, so a bad address is shown only through
                        // the emailError supporting text; the email keyboard is requested.
                        InputField(
                            modifier = Modifier.fillMaxWidth(),
                            value = state.email,
                            onValueChange = { viewModel.onViewAction(EditPassHolderAction.OnEmailEntered(it)) },
                            label = stringResource(id = R.string.pass_holder_email),
                            supportingText = state.emailError,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                        )
                        VerticalSpacer(Dimens.Size8dp)
                        // The phone field uses the phone keyboard, and its Done action closes the
                        // keyboard instead of moving to the address field.
                        InputField(
                            modifier = Modifier.fillMaxWidth(),
                            value = state.phone,
                            onValueChange = { viewModel.onViewAction(EditPassHolderAction.OnMobileNumberEntered(it)) },
                            label = stringResource(R.string.pass_holder_phone),
                            supportingText = state.phoneError,
                            // Dial code picker, shown once the country list is available
                            leadingIcon = {
                                if (state.dialCountryCodeList.isNotEmpty()) {
                                    // The shared country list is converted with
                                    // toAndroidCountryCodes for the picker, and only the chosen
                                    // entry's code is sent back as OnCountrySelected.
                                    CountryCodePicker(
                                        countryList = state.dialCountryCodeList.toAndroidCountryCodes(),
                                        onCountrySelected = { viewModel.onViewAction(EditPassHolderAction.OnCountrySelected(it.code)) }
                                    )
                                }
                            },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done)
                        )
                        VerticalSpacer(Dimens.Size8dp)
                        InputField(
                            modifier = Modifier.fillMaxWidth(),
                            value = state.streetAddress,
                            onValueChange = { viewModel.onViewAction(EditPassHolderAction.OnStreetAddressEntered(it)) },
                            label = stringResource(R.string.pass_holder_address),
                            supportingText = state.streetAddressError
                        )
                        VerticalSpacer(Dimens.Size8dp)
                        InputField(
                            modifier = Modifier.fillMaxWidth(),
                            value = state.city,
                            onValueChange = { viewModel.onViewAction(EditPassHolderAction.OnCityEntered(it)) },
                            label = stringResource(R.string.pass_holder_city),
                            supportingText = state.cityError
                        )
                        VerticalSpacer(Dimens.Size8dp)
                        // The ripple-free clickable box toggles the menu just as the arrow icon
                        // does, so the read-only state field works as a dropdown anchor.
                        Box(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { showCountryMenu.value = !showCountryMenu.value }
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Shows the name half of state.selectedState and falls back to the
                            // placeholder string when that name is empty, for example before any
                            // subdivision is picked.
                            InputField(
                                modifier = Modifier.fillMaxWidth(),
                                value = state.selectedState.second.ifEmpty { stringResource(R.string.pass_holder_state_placeholder) },
                                onValueChange = { },
                                isError = false,
                                label = stringResource(R.string.pass_holder_state),
                                trailingIcon = {
                                    IconButton(onClick = { showCountryMenu.value = !showCountryMenu.value }) {
                                        Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null)
                                    }
                                },
                                focusedBorderColor = AlreTraTheme.colorScheme.secondary,
                                unfocusedBorderColor = AlreTraTheme.colorScheme.onSurface,
                            )
                            // The menu content is built only while it is expanded, and the list is
                            // looked up again from state.countryCode each time, so it follows the
                            // current country; a country with no regions opens an empty menu.
                            DropdownMenu(
                                expanded = showCountryMenu.value,
                                onDismissRequest = { showCountryMenu.value = false }
                            ) {
                                // Subdivisions of the current country, as (code, name) pairs
                                val subdivisions = CountryConstants.getRegionsForCountry(state.countryCode).filterNotNull()
                                // Each item shows only the name, but the click sends the whole
                                // pair through OnStateEntered and then closes the menu.
                                subdivisions.forEach { pair ->
                                    DropdownMenuItem(
                                        text = {
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Text(text = pair.second, style = AlreTraTheme.typography.labelMedium)
                                            }
                                        },
                                        onClick = {
                                            viewModel.onViewAction(EditPassHolderAction.OnStateEntered(pair))
                                            selectedCountryName.value = pair.second
                                            showCountryMenu.value = false
                                        }
                                    )
                                }
                            }
                        }
                        VerticalSpacer(Dimens.Size8dp)
                        // Only the country code "CA" gets the ASCII keyboard so letters can be
                        // typed; every other code gets the numeric keyboard.
                        InputField(
                            modifier = Modifier.fillMaxWidth(),
                            value = state.zipCode,
                            onValueChange = { viewModel.onViewAction(EditPassHolderAction.OnZipCodeEntered(it)) },
                            label = stringResource(R.string.pass_holder_zip_code),
                            supportingText = state.zipCodeError,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = if (state.countryCode == "CA") KeyboardType.Ascii else KeyboardType.Number,
                                imeAction = ImeAction.Next
                            )
                        )
                        VerticalSpacer(Dimens.Size32dp)
                        // The enabled and loading states come from the view model; a tap sends
                        // OnEditPassSubmit, and if the view model then sets isVisible to false,
                        // the effect above closes the sheet.
                        PrimaryButton(
                            text = stringResource(id = R.string.pass_holder_save),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.Size16dp),
                            enabled = state.isSubmitEnabled,
                            loading = state.isSubmitLoading,
                            onClick = { viewModel.onViewAction(EditPassHolderAction.OnEditPassSubmit) }
                        )
                        VerticalSpacer(Dimens.Size32dp)
                    }
                } else ContentLoader(modifier = Modifier.align(Alignment.Center))
                // The snackbar is drawn last inside the box, so it appears over either the form or
                // the loader.
                AnimatedSnackbar(state = state.snackState)
            }
        }
    )
}
