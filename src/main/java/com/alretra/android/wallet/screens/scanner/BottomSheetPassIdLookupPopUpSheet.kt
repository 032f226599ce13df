/*
 * Shows a pass lookup form in a bottom sheet. The user picks a birth date and enters either an
 * email or, when the state marks a failed lookup, a first and last name. Every value is read from
 * AddPassOrTicketState, and every edit goes out through a callback, so the caller owns the data
 * and recomposes this sheet with the new state. A local flag opens DatePickerComponent. The chosen
 * millis go to onBirthDateSelected, and the state's birthDate text comes back into a read-only
 * field. Submit hands the current state's four strings to the caller without checking them here.
 */
package com.alretra.android.wallet.screens.scanner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.alretra.android.core.ui.components.AnimatedSnackbar
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.rememberAppDatePickerState
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TitleTextColor
import com.alretra.android.wallet.R
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

/**
 * Holds no form data of its own; the only local state is the dialog flag, so each field shows
 * exactly what the caller last put in state.
 */
@Composable
fun BottomSheetPassIdLookupPopUpBottomSheetContent(
    state: AddPassOrTicketState,
    onFirstNameEntered: (String) -> Unit,
    onLastNameEntered: (String) -> Unit,
    onEmailEntered: (String) -> Unit,
    onBirthDateSelected: (Long?) -> Unit,
    onSubmitClick: (firstName: String, lastName: String, email: String, birthDate: String) -> Unit
) {
    // State to control whether the DatePicker is visible or not
    var showDatePicker by remember { mutableStateOf(false) }
    // Show DatePicker when showDatePicker is true
    if (showDatePicker) {
        // Placed before the Box so the dialog is composed only while the flag is set. Both the
        // confirm path and the dismiss path clear the flag, so the next tap on the birth date
        // field opens the dialog fresh, starting again on today.
        DatePickerComponent(
            onDateSelected = { selectedDate ->
                onBirthDateSelected(selectedDate)
                showDatePicker = false
            },
            onDismiss = { showDatePicker = false }
        )
    }
    // The snackbar is the Box's last child, so it draws on top of the scrolling form.
    Box(contentAlignment = Alignment.TopStart) {

        // Scrolls vertically so the taller failed-lookup layout, with its icon, texts and two name
        // fields, can still reach the submit button on small screens.
        Column(
            modifier = Modifier
                .padding(Dimens.contentPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.pass_id_lookup_title),
                style = MaterialTheme.typography.titleLarge.copy(color = TitleTextColor),
            )
            VerticalSpacer(Dimens.titleSpacing)

            // When the lookup has failed, an icon and two explanatory texts appear above the
            // fields; otherwise the form opens with the birth date field right under the title.
            if (state.showPassLookUpFailCasePopUp) {
                Image(
                    painter = painterResource(id = R.drawable.ic_blocked),
                    contentDescription = "",
                    modifier = Modifier
                        .size(Dimens.iconSize),
                )
                VerticalSpacer(Dimens.fieldSpacing)
                Text(
                    text = stringResource(R.string.pass_id_lookup_title2),
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(R.string.pass_id_lookup_desc1),
                    style = MaterialTheme.typography.labelLarge,
                    textAlign = TextAlign.Center,
                )
                VerticalSpacer(Dimens.contentPadding)
            }
            // Typing is off because the field is disabled and read-only, and onValueChange ignores
            // input. The modifier's clickable sets the flag that opens the picker, so the value
            // changes only through onBirthDateSelected.
            InputField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { showDatePicker = true },
                label = stringResource(R.string.birthdate_input_label),
                value = state.birthDate,
                enabled = false,
                readOnly = true,
                onValueChange = {},
            )
            VerticalSpacer(Dimens.fieldSpacing)
            // This block and the next use opposite conditions on the same flag, so only one set of
            // fields is visible at a time: email normally, names after a failed lookup.
            AnimatedVisibility(visible = !state.showPassLookUpFailCasePopUp) {
                InputField(
                    modifier = Modifier.fillMaxWidth(),
                    onValueChange = onEmailEntered,
                    value = state.email,
                    label = stringResource(R.string.email_address_mandatory),
                    supportingText = state.emailError,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                )
            }
            // The name fields are hidden, not cleared, when the flag is false. Whatever the state
            // holds for them is still sent on submit.
            AnimatedVisibility(visible = state.showPassLookUpFailCasePopUp) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    InputField(
                        modifier = Modifier.fillMaxWidth(),
                        onValueChange = onFirstNameEntered,
                        value = state.firstName,
                        label = stringResource(R.string.first_name),
                    )
                    VerticalSpacer(Dimens.fieldSpacing)
                    InputField(
                        modifier = Modifier.fillMaxWidth(),
                        onValueChange = onLastNameEntered,
                        value = state.lastName,
                        label = stringResource(R.string.last_name),
                    )
                }
            }
            VerticalSpacer(Dimens.contentPadding)
            // The spinner follows state.isLoading, and the button stays enabled the whole time.
            PrimaryButton(
                text = stringResource(R.string.submit_button_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.contentPadding),
                loading = state.isLoading,
                enabled = true,
                onClick = {
                    onSubmitClick(state.firstName, state.lastName, state.email, state.birthDate)
                }
            )
        }
        // Shows whatever state.error holds, over the form.
        AnimatedSnackbar(state = state.error)
    }
}

/**
 * Wraps a Material 3 date picker in a dialog and reports the chosen day as epoch millis.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerComponent(
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit
) {
    // The picker opens with today already selected, so pressing OK straight away reports today's
    // millis.
    val state: DatePickerState = rememberAppDatePickerState(
        initialSelectedDateMillis = System.currentTimeMillis(),
        // A birth date: today is the latest day that can be picked.
        maxDateMillis = System.currentTimeMillis()
    )
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = {
                onDateSelected(state.selectedDateMillis)
                onDismiss()
            }) {
                Text(stringResource(R.string.ok))
            }
        },
        modifier = Modifier
            .padding(horizontal = Dimens.contentPadding),
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(stringResource(R.string.cancel))
            }
        }
    ) {
        // With the mode toggle hidden, the user cannot switch to typed date entry and stays in the
        // calendar view.
        DatePicker(state = state, showModeToggle = false)
    }
}
