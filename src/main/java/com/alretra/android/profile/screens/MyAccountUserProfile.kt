package com.alretra.android.profile.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.CountryCodePicker
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.rememberAppDatePickerState
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.extensions.toAndroidCountryCodes
import com.alretra.android.core.ui.theme.ColorAppPrimary
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R
import com.alretra.android.profile.components.CreateNewPasswordContent
import com.alretra.android.profile.components.EditEmailContentBottomSheet
import com.alretra.kmp.core.extensions.isValidPhoneNumber
import com.alretra.kmp.core.extensions.toPhoneParts
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState
import kotlin.Pair

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountContent(
    state: EditProfileState,
    scrollBehavior: TopAppBarScrollBehavior,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onAddressChange: (String) -> Unit,
    onCountryChange: (Pair<String, String>) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSaveClick: () -> Unit,
    onCancelClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onCountryCodeClick: () -> Unit,
    onDateOfBirthSelected: (Boolean) -> Unit,
    onDateChange: (Long) -> Unit,
) {
    // The picker opens on the stored birth date and cannot go past maxBirthDateMillis. It is
    // remembered here rather than inside the dialog, so a pick survives while the dialog animates
    // in and out.
    val datePickerState =
        rememberAppDatePickerState(
            initialSelectedDate = state.birthDateMillis,
            dateValidator = null,
            maxDate = state.maxBirthDateMillis,
        )
    // The confirm button sets this and the effect below resets it in the next composition. It
    // never stays true between dialog openings.
    val showDatePickerDelete = remember { mutableStateOf(false) }

    // Clears the flag again once a date has been confirmed
    LaunchedEffect(showDatePickerDelete.value) {
        if (showDatePickerDelete.value) {
            showDatePickerDelete.value = false
        }
    }

    // nestedScroll comes before verticalScroll so scroll deltas reach the toolbar's pinned
    // behaviour. imePadding keeps focused fields above the keyboard.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = AlreTraTheme.colorScheme.background)
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .verticalScroll(state = rememberScrollState())
                .imePadding()
                .padding(
                    horizontal = Dimens.ContentPaddingHorizontal,
                    vertical = Dimens.ContentPaddingVertical,
                ),
        verticalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
        horizontalAlignment = Alignment.Start,
    ) {
        PersonalInfoSection(
            state = state,
            onFirstNameChange = onFirstNameChange,
            onLastNameChange = onLastNameChange,
            onEmailChange = onEmailChange,
            onPhoneChange = onPhoneChange,
            onCountryChange = onCountryChange,
            onCountryCodeClick = onCountryCodeClick,
            onAddressChange = onAddressChange,
            onDateOfBirthSelected = onDateOfBirthSelected,
        )

        PasswordSection(
            onPasswordChange = onPasswordChange,
            onPasswordClick = onPasswordClick,
        )

        ActionButtons(
            state = state,
            onSaveClick = onSaveClick,
            onCancelClick = onCancelClick,
        )

        // Whether the dialog shows depends only on state.showDatePicker. Opening it is the
        // clickable birth-date field in PersonalInfoSection.
        AnimatedVisibility(visible = state.showDatePicker) {
            AccountDatePickerDialog(
                onDateChange = onDateChange,
                showDatePickerDelete = showDatePickerDelete,
                datePickerState = datePickerState,
                onDateOfBirthSelected = onDateOfBirthSelected,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountDatePickerDialog(
    onDateChange: (Long) -> Unit,
    datePickerState: DatePickerState,
    showDatePickerDelete: MutableState<Boolean>,
    onDateOfBirthSelected: (Boolean) -> Unit,
) {
    // Tapping outside, back, and Cancel all close the dialog the same way, through
    // onDateOfBirthSelected(false). The view model owns showDatePicker, so the dialog never hides
    // itself.
    DatePickerDialog(
        onDismissRequest = { onDateOfBirthSelected(false) },
        confirmButton = {
            AccountDatePickerConfirmButton(
                onDateOfBirthSelected = onDateOfBirthSelected,
                datePickerState = datePickerState,
                onDateChange = onDateChange,
                showDatePickerDelete = showDatePickerDelete,
            )
        },
        dismissButton = {
            AccountDatePickerCancelButton(
                onDateOfBirthSelected = onDateOfBirthSelected,
            )
        },
        content = {
            AccountDatePickerContent(datePickerState = datePickerState)
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountDatePickerConfirmButton(
    onDateOfBirthSelected: (Boolean) -> Unit,
    datePickerState: DatePickerState,
    onDateChange: (Long) -> Unit,
    showDatePickerDelete: MutableState<Boolean>,
) {
    // With no date selected, nothing is sent but the dialog still closes. The stored birth date is
    // then left unchanged.
    TextButton(
        onClick = {
            datePickerState.selectedDateMillis?.let { onDateChange(it) }
            showDatePickerDelete.value = true
            onDateOfBirthSelected(false)
        },
        content = {
            Text(text = stringResource(R.string.ok))
        },
    )
}

@Composable
private fun AccountDatePickerCancelButton(onDateOfBirthSelected: (Boolean) -> Unit) {
    TextButton(
        onClick = { onDateOfBirthSelected(false) },
        content = {
            Text(text = stringResource(R.string.cancel))
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountDatePickerContent(datePickerState: DatePickerState) {
    DatePicker(state = datePickerState)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountToolbar(
    controller: NavHostController,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    AppToolbar(
        title = { Text(text = stringResource(R.string.my_account)) },
        scrollBehavior = scrollBehavior,
        navigationIcon = { AccountToolbarBackButton(controller = controller) },
    )
}

@Composable
private fun AccountToolbarBackButton(controller: NavHostController) {
    // The back button pops the navigation stack directly and does not consult the view model.
    RoundedBackButton(
        onBackPressed = { controller.popBackStack() },
    )
}

@Composable
private fun ActionButtons(
    state: EditProfileState,
    onSaveClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    VerticalSpacer(height = Dimens.Size16dp)
    // isSaving drives the spinner on the Save button only. Loading the whole screen is handled
    // separately by Screen's isLoading.
    val isLoading = state.isSaving
    val countryCode = state.phoneCountryCode
    val lastName = state.lastName
    val firstName = state.firstName
    val phoneNumber = state.phoneNumber
    val customerInfo = state.customer
    // Save is enabled only when a loaded customer exists, something differs from it, both names
    // are non-blank and the phone is either blank or valid for the chosen code. With no customer
    // the button stays disabled.
    val isFormVerified =
        customerInfo?.let { customer ->
            val (extractedCode, extractedPhone) = customer.phoneNumber.toPhoneParts()
            // A new country code alone counts as a change only while a phone number is entered. If
            // the field is blank, switching the code does not enable Save, but clearing a stored
            // number does. For example, an empty field against a stored local part "5550100" gives
            // a change.
            val hasChanges =
                firstName != customer.firstName ||
                    lastName != customer.lastName ||
                    state.selectedCountry.second != customer.country ||
                    phoneNumber != extractedPhone ||
                    (phoneNumber.isNotBlank() && countryCode != extractedCode) ||
                    state.selectedBirthDate != customer.birthDate
            val hasRequiredFields = firstName.isNotBlank() && lastName.isNotBlank()
            // A blank phone passes, so a user can remove their number. Otherwise it is checked
            // against the currently picked country code, not the stored one.
            val hasValidPhone = phoneNumber.isBlank() || phoneNumber.isValidPhoneNumber(countryCode)
            hasChanges && hasRequiredFields && hasValidPhone
        } ?: false

    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.save_changes),
        enabled = isFormVerified,
        onClick = onSaveClick,
        loading = isLoading,
        animateWidth = true,
    )
    VerticalSpacer(height = Dimens.Size10dp)
    HorizontalDivider()
    VerticalSpacer(height = Dimens.Size10dp)
    // This button has no enabled condition, so it is always tappable, and it uses the error
    // colour.
    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.delete_account),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        onClick = onCancelClick,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyAccountScreen(
    controller: NavHostController = rememberNavController(),
    viewModel: EditProfileViewModel,
) {
    val state = viewModel.uiState.rememberStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val hapticFeedback = LocalHapticFeedback.current

    // These sheets are drawn before Screen and each is driven by its own state flag. Several can
    // be open at once if more than one flag is true.
    if (state.value.showDeleteAccountSheet) {
        DeleteAccountBottomSheet(
            state = state.value,
            onDismiss = { viewModel.onDeleteAccountDismiss() },
            onConfirm = { viewModel.onDeleteAccountConfirm() },
            onPasswordChange = { viewModel.onDeleteAccountPasswordChange(it) },
        )
    }

    if (state.value.showEditWarning) {
        ProfileEditWarningBottomSheet(
            onConfirm = { viewModel.onEditWarningConfirm() },
            onDismiss = { viewModel.onEditWarningDismiss() },
        )
    }

    // Inside this block `this` is the change-password sub-state, so the sheet reads only that part
    // of the state.
    if (state.value.changePasswordState.isVisible) {
        with(state.value.changePasswordState) {
            CreateNewPasswordContent(
                state = this,
                onCurrentPasswordChange = { viewModel.onCurrentPasswordChange(it) },
                onNewPasswordChange = { viewModel.onNewPasswordChange(it) },
                onConfirmPasswordChange = { viewModel.onConfirmPasswordChange(it) },
                onSave = { viewModel.onPasswordSave() },
                onCancel = { viewModel.onPasswordCancel() },
            )
        }
    }
    // One scroll behaviour is given to both the toolbar and the content, so they react to the same
    // nested scroll.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    if (state.value.showEditEmailSheet) {
        EditEmailContentBottomSheet(
            onEmailChange = { email, password -> viewModel.onEmailUpdate(email, password) },
            onCancel = { viewModel.onEmailCancel() },
        )
    }

    Screen(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = AlreTraTheme.colorScheme.secondary),
        isLoading = state.value.isLoading,
        snackState = state.value.snackState,
        topBar = {
            AccountToolbar(
                controller = controller,
                scrollBehavior = scrollBehavior
            )
        },
        scrollBehavior = scrollBehavior,
        content = {
            AccountScreenContent(
                state = state,
                viewModel = viewModel,
                focusManager = focusManager,
                hapticFeedback = hapticFeedback,
                scrollBehavior = scrollBehavior
            )
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountScreenContent(
    state: State<EditProfileState>,
    viewModel: EditProfileViewModel,
    focusManager: FocusManager,
    hapticFeedback: HapticFeedback,
    scrollBehavior: TopAppBarScrollBehavior
) {
    AccountContent(
        state = state.value,
        scrollBehavior = scrollBehavior,
        onFirstNameChange = { viewModel.onFirstNameChange(it) },
        onLastNameChange = { viewModel.onLastNameChange(it) },
        onEmailChange = { viewModel.onEmailChange(it) },
        onPhoneChange = { viewModel.onPhoneChange(it) },
        onAddressChange = { viewModel.onAddressChange(it) },
        onCountryChange = { viewModel.onCountryChange(it) },
        onPasswordChange = {},
        onSaveClick = {
            focusManager.clearFocus()
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            viewModel.onSave()
        },
        onCancelClick = { viewModel.onCancel() },
        onPasswordClick = { viewModel.onDelete() },
        onCountryCodeClick = { viewModel.onCountryCodeClick() },
        onDateOfBirthSelected = { viewModel.onDateOfBirthSelected(it) },
        onDateChange = { viewModel.onDateSelected(it) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
private fun MyAccountScreenPreview() {
    AlreTraTheme {
        AccountContent(
            state = EditProfileState(),
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            onFirstNameChange = {},
            onLastNameChange = {},
            onEmailChange = {},
            onPhoneChange = {},
            onAddressChange = {},
            onCountryChange = {},
            onPasswordChange = {},
            onSaveClick = {},
            onCancelClick = {},
            onPasswordClick = {},
            onCountryCodeClick = {},
            onDateOfBirthSelected = {},
            onDateChange = {},
        )
    }
}

@Composable
private fun PasswordSection(
    onPasswordChange: (String) -> Unit,
    onPasswordClick: () -> Unit
) {
    Text(
        text = stringResource(R.string.password),
        modifier = Modifier.padding(top = Dimens.Size16dp),
        style = MaterialTheme.typography.headlineMedium,
    )
    // The mask is a fixed string and never the real password. The field is disabled, so the
    // trailing "Change" row is the only way to act on it.
    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = "************",
        onValueChange = onPasswordChange,
        enabled = false,
        isPassword = true,
        backgroundColor = Color(0xFFE6E6E6),
        trailingIcon = { PasswordRowContent(onPasswordClick = onPasswordClick) },
    )
}

@Composable
private fun PasswordRowContent(onPasswordClick: () -> Unit) {
    Row(
        modifier =
            Modifier
                .clickable { onPasswordClick() }
                .padding(horizontal = Dimens.Size8dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.change),
            style =
                AlreTraTheme.typography.labelMedium.copy(
                    color = ColorAppPrimary,
                ),
        )
        HorizontalSpacer(width = Dimens.Size8dp)
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = null,
            tint = ColorAppPrimary,
            modifier = Modifier.size(Dimens.Size16dp),
        )
    }
}

@Composable
private fun PersonalInfoSection(
    state: EditProfileState,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onCountryChange: (Pair<String, String>) -> Unit,
    onCountryCodeClick: () -> Unit,
    onAddressChange: (String) -> Unit,
    onDateOfBirthSelected: (Boolean) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    val textFieldValue = remember { mutableStateOf("") }
    Text(
        text = stringResource(R.string.personal_information),
        modifier = Modifier.padding(vertical = Dimens.Size8dp),
        style = MaterialTheme.typography.headlineMedium,
    )
    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = state.firstName,
        onValueChange = onFirstNameChange,
        label = stringResource(R.string.first_name),
        error = state.firstNameError,
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
    )

    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = state.lastName,
        onValueChange = onLastNameChange,
        label = stringResource(R.string.last_name),
        error = state.lastNameError,
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
    )

    // A disabled field takes no clicks itself, so the clickable modifier on the wrapper opens the
    // picker. A null error becomes an empty string, which this field expects.
    InputField(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onDateOfBirthSelected(true) },
        value = state.birthDate,
        onValueChange = {},
        enabled = false,
        label = stringResource(R.string.date_of_birth),
        error = state.birthDateError ?: "",
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.DateRange,
                contentDescription = null,
            )
        },
        backgroundColor = AlreTraTheme.colorScheme.secondary,
        contentColor = AlreTraTheme.colorScheme.onSurface,
    )
    // The email is read-only here. Changes go through the separate edit-email sheet, which sends
    // the password along with the new address.
    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = state.email,
        onValueChange = onEmailChange,
        enabled = false,
        label = stringResource(R.string.email),
        backgroundColor = Color(0xFFE6E6E6),
    )

    // The whole disabled country field is made clickable to open the menu. Indication is off so no
    // ripple covers the field.
    Box(
        modifier =
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { expanded.value = true },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = state.selectedCountry.first,
            onValueChange = {},
            enabled = false,
            label = stringResource(R.string.country),
            trailingIcon = Icons.Default.KeyboardArrowDown,
            backgroundColor = AlreTraTheme.colorScheme.secondary,
            contentColor = AlreTraTheme.colorScheme.onSurface,
        )
        // The menu is anchored to the Box, so it drops down from the country field.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            content = {
                PersonalInfoDropdownMenuContent(
                    state = state,
                    onCountryChange = onCountryChange,
                    textFieldValue = textFieldValue,
                    expanded = expanded,
                )
            },
        )
    }

    // The phone field is added and removed with animation based on isPhoneNumberVisible. While it
    // is hidden, its value still takes part in the Save check.
    AnimatedVisibility(visible = state.isPhoneNumberVisible) {
        PhoneNumberField(
            state = state,
            onPhoneChange = onPhoneChange,
            onAddressChange = onAddressChange,
        )
    }
}

@Composable
private fun PersonalInfoDropdownMenuContent(
    state: EditProfileState,
    onCountryChange: (Pair<String, String>) -> Unit,
    textFieldValue: MutableState<String>,
    expanded: MutableState<Boolean>,
) {
    // The height cap plus scrolling keeps a long country list inside the menu instead of growing
    // past the screen.
    Column(
        modifier =
            Modifier
                .heightIn(max = Dimens.Size300dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Picking a country sends the whole pair, clears the search text and closes the menu in
        // one tap.
        state.countries.forEach { country ->
            DropdownMenuItem(
                text = { DropdownMenuItemLabel(country = country) },
                onClick = {
                    onCountryChange(country)
                    textFieldValue.value = ""
                    expanded.value = false
                },
            )
        }
    }
}

@Composable
private fun DropdownMenuItemLabel(country: Pair<String, String>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = country.first,
            style = AlreTraTheme.typography.labelMedium,
        )
    }
}

@Composable
private fun PhoneNumberField(
    state: EditProfileState,
    onPhoneChange: (String) -> Unit,
    onAddressChange: (String) -> Unit
) {
    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = state.phoneNumber,
        onValueChange = { onPhoneChange(it) },
        label = stringResource(R.string.phone_number),
        error = state.phoneNumberError,
        leadingIcon = {
            CountryCodeField(
                state = state,
                onAddressChange = onAddressChange,
            )
        },
        backgroundColor = AlreTraTheme.colorScheme.secondary,
    )
}

@Composable
private fun CountryCodeField(
    state: EditProfileState,
    onAddressChange: (String) -> Unit,
) {
    // The picked code is sent out through onAddressChange, which the screen wires to
    // viewModel.onAddressChange. The code shown comes from state.phoneCountryCode.
    CountryCodePicker(
        countryList = state.phoneCountries.toAndroidCountryCodes(),
        selectedCode = state.phoneCountryCode,
        onCountrySelected = { onAddressChange(it) },
    )
}
