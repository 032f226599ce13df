/*
 * Builds the "My account" profile-editing screen in Compose and connects each input to an
 * EditProfileViewModel. MyAccountScreen reads the view model's state and shows the delete,
 * edit-warning, password and email sheets when their state flags are set. It then hands state and
 * callbacks to AccountContent, which lays out the personal details, the password row, the action
 * buttons and the birth-date dialog. Every user change goes back as an EditProfileAction, and the
 * next state redraws the form. The only state kept in the UI is the date picker's selection, the
 * home-park menu's open flag and a short-lived date flag.
 */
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
import com.alretra.android.core.ui.extensions.toAndroidCountryNames
import com.alretra.android.core.ui.theme.ColorAppPrimary
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R
import com.alretra.android.profile.components.CreateNewPasswordContent
import com.alretra.android.profile.components.EditEmailContentBottomSheet
import com.alretra.kmp.core.extensions.isValidPhoneNumber
import com.alretra.kmp.core.extensions.parsePhoneNumber
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState
import kotlin.Pair

/**
 * Stateless body of the screen: every value comes from state and every change leaves through a
 * callback, so the preview can call it with no view model. The Column holds the sections in order,
 * then the date dialog.
 */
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
    onEditEmailClick: () -> Unit,
    onDateOfBirthSelected: (Boolean) -> Unit,
    onDateChange: (Long) -> Unit,
) {
    // The picker takes its default bounds (up to today). It is remembered here rather than inside
    // the dialog, so a pick survives while the dialog animates in and out.
    val datePickerState = rememberAppDatePickerState()
    // Set to true by the dialog's OK button. The LaunchedEffect below sets it back to false on the
    // next frame.
    val showDatePickerDelete = remember { mutableStateOf(false) }

    // Clears the flag again once a date has been confirmed
    LaunchedEffect(showDatePickerDelete.value) {
        if (showDatePickerDelete.value) {
            showDatePickerDelete.value = false
        }
    }

    // Modifier order matters here. nestedScroll comes before verticalScroll so that scroll deltas
    // also reach the toolbar's scroll behavior. imePadding keeps the form above the keyboard. The
    // padding is applied inside the scrolling area.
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
        // PersonalInfoSection, PasswordSection and ActionButtons emit their fields with no wrapper
        // of their own. Each field is therefore a direct child of this Column and gets the 16dp
        // spacing between it and the next.
        PersonalInfoSection(
            state = state,
            onFirstNameChange = onFirstNameChange,
            onLastNameChange = onLastNameChange,
            onEmailChange = onEmailChange,
            onPhoneChange = onPhoneChange,
            onCountryChange = onCountryChange,
            onEditEmailClick = onEditEmailClick,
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

        // Whether the dialog shows depends only on state.showDatePickerDialog. Opening it is the
        // clickable birth-date field in PersonalInfoSection.
        AnimatedVisibility(visible = state.showDatePickerDialog) {
            AccountDatePickerDialog(
                onDateChange = onDateChange,
                showDatePickerDelete = showDatePickerDelete,
                datePickerState = datePickerState,
                onDateOfBirthSelected = onDateOfBirthSelected,
            )
        }
    }
}

/**
 * Wraps the Material3 date picker dialog. All three exits (OK, Cancel, and a dismiss by back press
 * or outside tap) call onDateOfBirthSelected(false), which closes it through state. Only OK sends
 * a date.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountDatePickerDialog(
    onDateChange: (Long) -> Unit,
    datePickerState: DatePickerState,
    showDatePickerDelete: MutableState<Boolean>,
    onDateOfBirthSelected: (Boolean) -> Unit,
) {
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

/**
 * On OK, the picked millis go to onDateChange only when a day is selected. If selectedDateMillis
 * is null, no date is sent, but the dialog still closes. Material3 reports the selection as UTC
 * milliseconds at the start of the chosen day.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountDatePickerConfirmButton(
    onDateOfBirthSelected: (Boolean) -> Unit,
    datePickerState: DatePickerState,
    onDateChange: (Long) -> Unit,
    showDatePickerDelete: MutableState<Boolean>,
) {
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

/**
 * Closes the dialog without touching the date. A later OK still starts from whatever the
 * remembered picker state holds.
 */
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

/**
 * Top bar with the "My account" title and a back button. It gets the same scroll behavior as the
 * content, so scrolling the form drives the bar.
 */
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

/**
 * Back pops the navigation back stack directly and does not go through the view model.
 */
@Composable
private fun AccountToolbarBackButton(controller: NavHostController) {
    RoundedBackButton(
        onBackPressed = { controller.popBackStack() },
    )
}

/**
 * Builds the Save and Delete buttons. It also decides whether Save is enabled by comparing the
 * form inputs with the customer record that was loaded into state.
 */
@Composable
private fun ActionButtons(
    state: EditProfileState,
    onSaveClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    VerticalSpacer(height = Dimens.Size16dp)
    // isUpdating drives the spinner on the Save button.
    val isLoading = state.isUpdating
    val countryCode = state.selectedCountryCode
    val lastName = state.lastNameInput
    val firstName = state.firstNameInput
    val phoneNumber = state.mobileNumberInput
    val customerInfo = state.customer
    // Save is enabled only when a customer record exists (a null customer gives false), at least
    // one field differs from it, both names are non-blank and the phone passes its check. Example:
    // the customer has "Ann"/"Li" and the user types last name "Lee" with a blank phone. Then
    // hasChanges is true, both names are filled and a blank phone counts as valid, so Save is
    // enabled. Clearing the first name to "" disables it again.
    val isFormVerified =
        customerInfo?.let { customer ->
            val (extractedCode, extractedPhone) = parsePhoneNumber(customer.phone)
            // The home park is compared by the second element of the pair, ignoring case, so "abc"
            // against a siteCode of "ABC" is not a change. A different country code counts only
            // when a phone number is entered. The birth date counts only once dobAPI is non-empty,
            // so an untouched date never enables Save on its own.
            val hasChanges =
                firstName != customer.firstName ||
                    lastName != customer.lastName ||
                    !state.selectedHomePark.second.equals(customer.siteCode, ignoreCase = true) ||
                    phoneNumber != extractedPhone ||
                    (phoneNumber.isNotBlank() && countryCode != extractedCode) ||
                    (state.dobAPI.isNotEmpty() && state.dobAPI != customer.birthDate)
            val hasRequiredFields = firstName.isNotBlank() && lastName.isNotBlank()
            // A blank phone is accepted. A non-blank one must pass isValidPhoneNumber together
            // with the selected country code.
            val hasValidPhone = phoneNumber.isBlank() || isValidPhoneNumber(phoneNumber, countryCode)
            hasChanges && hasRequiredFields && hasValidPhone
        } ?: false

    // Pressing Save does not save directly. The callback passed in opens the edit warning, whose
    // "Got it" sends the save. While isUpdating is true the button shows its loading state.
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
    // The red button is wired to onCancelClick, which the screen maps to ClickDeleteAccount. That
    // action is what starts the delete-confirmation flow.
    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.delete_account),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        onClick = onCancelClick,
    )
}

/**
 * Entry point of the screen. It reads view-model state, shows each bottom sheet while its state
 * flag is set, and then draws the toolbar and form inside Screen. Each sheet's dismiss sends the
 * action that clears its own flag, so the state decides visibility and the sheets never hide
 * themselves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyAccountScreen(
    controller: NavHostController = rememberNavController(),
    viewModel: EditProfileViewModel,
) {
    // Gives a State object, not a plain value, so that AccountScreenContent can read .value in its
    // own scope. Each sheet below also reads state.value.
    val state = viewModel.state.rememberStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val hapticFeedback = LocalHapticFeedback.current

    // The delete sheet sends everything typed in it to the view model as
    // EnterDeleteConfirmationText. Confirming and cancelling are separate actions.
    if (state.value.isDeleteDialogShowing) {
        DeleteAccountBottomSheet(
            state = state.value,
            onDismiss = { viewModel.onViewAction(EditProfileAction.CancelDeleteAccount) },
            onDeleteClick = { viewModel.onViewAction(EditProfileAction.ConfirmDeleteAccount) },
            onDeleteTyping = { viewModel.onViewAction(EditProfileAction.EnterDeleteConfirmationText(it)) },
        )
    }

    // "Got it" closes the warning first and then saves.
    if (state.value.showProfileEditWarningDialog) {
        ProfileEditWarningBottomSheet(
            onDismiss = { viewModel.onViewAction(EditProfileAction.ShowProfileEditWarningDialog(false)) },
            onGotItClick = {
                viewModel.onViewAction(EditProfileAction.ShowProfileEditWarningDialog(false))
                viewModel.onViewAction(EditProfileAction.SaveProfileChanges)
            },
        )
    }

    // The password sheet receives changePasswordState, not the whole screen state. Each of its
    // three fields reports to its own action, and dismissing sends ChangePassword(false).
    if (state.value.changePasswordState.isPasswordSheetVisible) {
        with(state.value.changePasswordState) {
            CreateNewPasswordContent(
                state = this,
                onNewPasswordEntered = { viewModel.onViewAction(EditProfileAction.EnterNewPassword(it)) },
                onOldPasswordEntered = { viewModel.onViewAction(EditProfileAction.EnterOldPassword(it)) },
                onConfirmPasswordEntered = { viewModel.onViewAction(EditProfileAction.EnterConfirmPassword(it)) },
                onChangePasswordSave = { viewModel.onViewAction(EditProfileAction.SaveNewPassword) },
                onDismiss = { viewModel.onViewAction(EditProfileAction.ChangePassword(false)) },
            )
        }
    }
    // One pinned scroll behavior is shared by the toolbar, Screen and the content's nestedScroll.
    // Sharing it is what links the form's scrolling to the top bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    if (state.value.showEditContentDialog) {
        // The sheet's second callback argument is ignored. The email is first stored with
        // EnterEmail, and then ChangeEmail is sent, in that order.
        EditEmailContentBottomSheet(
            onSubmitClicked = { email, _ ->
                viewModel.onViewAction(EditProfileAction.EnterEmail(email))
                viewModel.onViewAction(EditProfileAction.ChangeEmail)
            },
            onDismiss = { viewModel.onViewAction(EditProfileAction.ToggleEditContentDialog(false)) },
        )
    }

    // The snackbar state comes from the view model, so messages shown on this screen are raised
    // there.
    Screen(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = AlreTraTheme.colorScheme.secondary),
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

/**
 * Maps each UI callback of AccountContent to its EditProfileAction. Because state.value is read
 * here rather than in MyAccountScreen, a state change recomposes this scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountScreenContent(
    state: State<EditProfileState>,
    viewModel: EditProfileViewModel,
    focusManager: FocusManager,
    hapticFeedback: HapticFeedback,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // The names are kept as declared: onAddressChange carries the picked dial code as
    // SelectCountryCode, and onCountryChange carries the chosen park pair as HomeParkChange.
    AccountContent(
        state = state.value,
        scrollBehavior = scrollBehavior,
        onFirstNameChange = { viewModel.onViewAction(EditProfileAction.EnterFirstName(it)) },
        onLastNameChange = { viewModel.onViewAction(EditProfileAction.EnterLastName(it)) },
        onEmailChange = { viewModel.onViewAction(EditProfileAction.EnterEmail(it)) },
        onPhoneChange = { viewModel.onViewAction(EditProfileAction.EnterMobileNumber(it)) },
        onAddressChange = { viewModel.onViewAction(EditProfileAction.SelectCountryCode(it)) },
        onCountryChange = { viewModel.onViewAction(EditProfileAction.HomeParkChange(it)) },
        onPasswordChange = {},
        // Save opens the edit warning; its "Got it" sends the save.
        onSaveClick = {
            focusManager.clearFocus()
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            viewModel.onViewAction(EditProfileAction.ShowProfileEditWarningDialog(true))
        },
        onCancelClick = { viewModel.onViewAction(EditProfileAction.ClickDeleteAccount) },
        onPasswordClick = { viewModel.onViewAction(EditProfileAction.ChangePassword(true)) },
        // The e-mail's Change opens the edit-email sheet.
        onEditEmailClick = { viewModel.onViewAction(EditProfileAction.ToggleEditContentDialog(true)) },
        onDateOfBirthSelected = { viewModel.onViewAction(EditProfileAction.ShowDatePickerDialog(it)) },
        onDateChange = { viewModel.onViewAction(EditProfileAction.OnDOBEntered(it)) },
    )
}

/**
 * Renders AccountContent alone, with EditProfileState.createDefault() and no-op callbacks. None of
 * the sheets from MyAccountScreen appear in the preview.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
private fun MyAccountScreenPreview() {
    AlreTraTheme {
        AccountContent(
            state = EditProfileState.createDefault(),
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
            onEditEmailClick = {},
            onDateOfBirthSelected = {},
            onDateChange = {},
        )
    }
}

/**
 * Password header plus a disabled field that always shows a fixed mask, not the real password. It
 * is changed only through the trailing "Change" row, which opens the password sheet.
 */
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
    // Because the field is disabled, onValueChange is not expected to fire from typing. The
    // background is the same fixed color as the email field.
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

/**
 * The "Change" label and pencil icon, clickable as a whole. Both the password field and the email
 * field use it as their trailing content, each with its own click handler.
 */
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

/**
 * Emits the name, birth-date, email, home-park and phone fields straight into the caller's Column.
 * The menu's open state is kept locally, and all field values come from state.
 */
@Composable
private fun PersonalInfoSection(
    state: EditProfileState,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onCountryChange: (Pair<String, String>) -> Unit,
    onEditEmailClick: () -> Unit,
    onAddressChange: (String) -> Unit,
    onDateOfBirthSelected: (Boolean) -> Unit
) {
    // Whether the home-park menu is open. It lives only in this composition, so the view model
    // never sees it, and it resets if the section leaves composition.
    val expanded = remember { mutableStateOf(false) }
    // Handed to the menu content, which sets it back to "" whenever a park is picked.
    val textFieldValue = remember { mutableStateOf("") }
    Text(
        text = stringResource(R.string.personal_information),
        modifier = Modifier.padding(vertical = Dimens.Size8dp),
        style = MaterialTheme.typography.headlineMedium,
    )
    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = state.firstNameInput,
        onValueChange = onFirstNameChange,
        label = stringResource(R.string.first_name),
        supportingText = state.firstNameError,
        isError = !state.firstNameError.isNullOrEmpty(),
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
    )

    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = state.lastNameInput,
        onValueChange = onLastNameChange,
        label = stringResource(R.string.last_name),
        supportingText = state.lastNameError,
        isError = !state.lastNameError.isNullOrEmpty(),
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
    )

    // A disabled field takes no clicks itself, so the clickable modifier on the wrapper opens the
    // picker.
    InputField(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onDateOfBirthSelected(true) },
        value = state.dobInput,
        onValueChange = {},
        enabled = false,
        label = stringResource(R.string.date_of_birth),
        supportingText = state.dobError,
        isError = !state.dobError.isNullOrEmpty(),
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.DateRange,
                contentDescription = null,
            )
        },
        backgroundColor = AlreTraTheme.colorScheme.secondary,
        disabledTextColor = AlreTraTheme.colorScheme.onSurface,
    )
    // The email is read-only here. Changes go through the separate edit-email sheet, which its
    // trailing "Change" row opens, as the password's does.
    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = state.customer?.email.orEmpty(),
        onValueChange = onEmailChange,
        enabled = false,
        label = stringResource(R.string.email),
        backgroundColor = Color(0xFFE6E6E6),
        trailingIcon = { PasswordRowContent(onPasswordClick = onEditEmailClick) },
    )

    // The Box takes the click that opens the menu, with indication set to null so no ripple
    // appears. It also anchors the DropdownMenu, so the menu opens at the home-park field.
    Box(
        modifier =
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { expanded.value = true },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The field shows the first element of selectedHomePark. Save's change check uses the
        // second element.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = state.selectedHomePark.first,
            onValueChange = {},
            enabled = false,
            label = stringResource(R.string.home_park),
            trailingIcon = { Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null) },
            backgroundColor = AlreTraTheme.colorScheme.secondary,
            disabledTextColor = AlreTraTheme.colorScheme.onSurface,
        )
        // Dismissing by tapping outside only closes the menu. The selection stays as it was.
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

    // The phone field, with its country-code picker, is shown only while isPhoneNumberVisible is
    // true, and it animates in and out.
    AnimatedVisibility(visible = state.isPhoneNumberVisible) {
        PhoneNumberField(
            state = state,
            onPhoneChange = onPhoneChange,
            onAddressChange = onAddressChange,
        )
    }
}

/**
 * Lists one menu item per entry in parkCodes, in list order. An empty list opens an empty menu.
 */
@Composable
private fun PersonalInfoDropdownMenuContent(
    state: EditProfileState,
    onCountryChange: (Pair<String, String>) -> Unit,
    textFieldValue: MutableState<String>,
    expanded: MutableState<Boolean>,
) {
    // The height is capped at 300dp with its own scroll, so a long park list scrolls inside the
    // menu and does not run off screen.
    Column(
        modifier =
            Modifier
                .heightIn(max = Dimens.Size300dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A pick sends the whole pair upward, clears the remembered text and closes the menu in
        // one click.
        state.parkCodes.forEach { country ->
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

/**
 * Shows only the first element of the pair. The second element is never displayed.
 */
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

/**
 * Phone input with the dial-code picker as its leading icon. Errors show when mobileNumberError is
 * non-empty, and every keystroke goes to onPhoneChange.
 */
@Composable
private fun PhoneNumberField(
    state: EditProfileState,
    onPhoneChange: (String) -> Unit,
    onAddressChange: (String) -> Unit
) {
    InputField(
        modifier = Modifier.fillMaxWidth(),
        value = state.mobileNumberInput,
        onValueChange = { onPhoneChange(it) },
        label = stringResource(R.string.phone_number),
        supportingText = state.mobileNumberError,
        isError = !state.mobileNumberError.isNullOrEmpty(),
        leadingIcon = {
            CountryCodeField(
                state = state,
                onAddressChange = onAddressChange,
            )
        },
        backgroundColor = AlreTraTheme.colorScheme.secondary,
    )
}

/**
 * Converts dialCountryCodeList with toAndroidCountryNames on every recomposition. Only the code of
 * the picked country leaves this composable.
 */
@Composable
private fun CountryCodeField(
    state: EditProfileState,
    onAddressChange: (String) -> Unit,
) {
    // The picked code is sent out through onAddressChange, which the screen wires to
    // SelectCountryCode. The code shown comes from state.selectedCountryCode.
    CountryCodePicker(
        countryList = state.dialCountryCodeList.toAndroidCountryNames(),
        selectedCode = state.selectedCountryCode,
        onCountrySelected = { onAddressChange(it.code) },
    )
}
