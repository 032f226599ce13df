/*
 * Draws the season pass activation form from the ActivatePassViewModel's state and reports every
 * edit and tap through the callbacks it is given. The state holds each field's value and error
 * text, plus flags for the date picker, the region menu, the success dialog and both loaders. The
 * birth date and region fields cannot be typed into: a tap goes out through a callback, and the
 * picked value comes back through onDateOfBirthValueChange or onStateUpdate. A photo from the
 * system picker is handed on as text through onImageCaptured.
 */
package com.alretra.android.wallet.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.ContentLoader
import com.alretra.android.core.ui.components.CountryCodePicker
import com.alretra.android.core.ui.components.FullScreenDialog
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.SecondaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.extensions.toAndroidCountryCodes
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.wallet.R
import com.alretra.android.wallet.screens.dialogs.DatePickerComponent
import com.alretra.kmp.core.utils.CountryConstants
import com.alretra.kmp.wallet.activatepass.presentation.ActivatePassViewModel
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderState

/**
 * Activating a season pass: the holder's details, birth date, address and a photo, then submit; a
 * success dialog closes the flow.
 */
@Composable
fun ActivateScreen(
    activatePassViewModel: ActivatePassViewModel,
    onBack: () -> Unit,
    onDateOfBirthValueChange: (Long) -> Unit,
    onUpdateDetailsClick: () -> Unit,
    onDatePickerDismiss: () -> Unit,
    onCloseSuccessDialogClick: () -> Unit,
    onDOBSelectionClick: () -> Unit,
    onDismissStateDialog: () -> Unit,
    onStateIconClick: () -> Unit,
    onFirstNameUpdate: (String) -> Unit,
    onLastNameUpdate: (String) -> Unit,
    onEmailIdUpdate: (String) -> Unit,
    onMobileNumberChange: (String) -> Unit,
    onCountryClick: (String) -> Unit,
    onStreetAddressChange: (String) -> Unit,
    onCityUpdate: (String) -> Unit,
    onStateUpdate: (Pair<String, String>) -> Unit,
    onZipCodeChange: (String) -> Unit,
    onImageCaptured: (String) -> Unit,
) {
    // The State object is kept as well as its value, because titleText and stateSelectionContent
    // take the State itself.
    val uiState = activatePassViewModel.state.rememberStateWithLifecycle()
    val state by uiState
    val context = LocalContext.current
    // Holds the picked image across recompositions; it is handed to ImagePickerHandler together
    // with the context.
    val imageUri: MutableState<Any?> = remember { mutableStateOf(null) }
    // The picked image reaches the view model as Base64 text.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        // A handler is built for each result and called with the returned uri, which is null when
        // the user leaves the picker without choosing; whatever it passes back is cast to String
        // before reaching onImageCaptured.
        ImagePickerHandler({ encoded -> onImageCaptured(encoded as String) }, imageUri, context)(it)
    }
    // Shared by the toolbar and Screen so both act on one scroll: with enterAlways the bar
    // collapses as the form scrolls and comes back on any reverse scroll.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The picker overlays the form while the flag is set; a picked date arrives as a Long and
    // dismissing goes to onDatePickerDismiss.
    if (state.showDatePickerDialog) {
        DatePickerComponent(onDateSelected = onDateOfBirthValueChange, onDismiss = onDatePickerDismiss)
    }
    if (state.showSuccessDialog) {
        // Dismissing only closes the dialog and leaves the form open; the button closes it and
        // then calls onBack, so only the button ends the flow.
        FullScreenDialog(
            titleText = stringResource(R.string.success_dialog_message),
            descriptionText = "",
            onDismiss = onCloseSuccessDialogClick,
            buttonAction = {
                onCloseSuccessDialogClick()
                onBack()
            },
        )
    }

    Screen(
        modifier = Modifier.fillMaxSize(),
        snackState = state.snackState,
        topBar = {
            AppToolbar(
                navigationIcon = { RoundedBackButton(onBackPressed = onBack) },
                title = { titleText(uiState) },
                scrollBehavior = scrollBehavior,
            )
        },
        scrollBehavior = scrollBehavior,
    ) {
        // While loading, only the loader shows, centred in Screen's content box, and the early
        // return skips the whole form.
        if (state.isLoading) {
            ContentLoader(modifier = Modifier.align(Alignment.Center))
            return@Screen
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Dimens.Size16dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Each text field shows its value from the state with that field's error text beneath
            // it; edits go straight out through its callback.
            InputField(
                value = state.firstName,
                onValueChange = onFirstNameUpdate,
                label = stringResource(R.string.pass_holder_first_name),
                supportingText = state.firstNameError,
            )
            VerticalSpacer(Dimens.Size8dp)
            InputField(
                value = state.lastName,
                onValueChange = onLastNameUpdate,
                label = stringResource(R.string.pass_holder_last_name),
                supportingText = state.lastNameError,
            )
            VerticalSpacer(Dimens.Size8dp)
            // Disabled and read-only so no keyboard opens; the click on the modifier makes the
            // field a trigger for the date picker, and it shows whatever birthDate the state
            // holds.
            InputField(
                modifier = Modifier.clickable { onDOBSelectionClick() },
                value = state.birthDate,
                onValueChange = {},
                enabled = false,
                readOnly = true,
                label = stringResource(R.string.pass_holder_date_of_birth),
                supportingText = state.birthDateError,
            )
            VerticalSpacer(Dimens.Size8dp)
            InputField(
                value = state.email,
                onValueChange = onEmailIdUpdate,
                label = stringResource(R.string.pass_holder_email),
                supportingText = state.emailError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            VerticalSpacer(Dimens.Size8dp)
            InputField(
                value = state.phone,
                onValueChange = onMobileNumberChange,
                label = stringResource(R.string.pass_holder_phone),
                supportingText = state.phoneError,
                leadingIcon = {
                    if (state.dialCountryCodeList.isNotEmpty()) {
                        // The picker appears only once the dial code list has entries; a choice
                        // hands on just the country's code.
                        CountryCodePicker(
                            countryList = state.dialCountryCodeList.toAndroidCountryCodes(),
                            onCountrySelected = { onCountryClick(it.code) },
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
            VerticalSpacer(Dimens.Size8dp)
            InputField(
                value = state.streetAddress,
                onValueChange = onStreetAddressChange,
                label = stringResource(R.string.pass_holder_address),
                supportingText = state.streetAddressError,
            )
            VerticalSpacer(Dimens.Size8dp)
            InputField(
                value = state.city,
                onValueChange = onCityUpdate,
                label = stringResource(R.string.pass_holder_city),
                supportingText = state.cityError,
            )
            VerticalSpacer(Dimens.Size8dp)
            // The Box keeps the region menu anchored to the field it opens from.
            Box {
                // Shows the region name, the second half of the selected pair, or a placeholder
                // while that name is empty; taps go to onStateIconClick, and the menu opens only
                // while showStatesDialog is set.
                InputField(
                    modifier = Modifier.clickable { onStateIconClick() },
                    value = state.selectedState.second.ifEmpty { stringResource(R.string.pass_holder_state_placeholder) },
                    onValueChange = {},
                    enabled = false,
                    readOnly = true,
                    label = stringResource(R.string.pass_holder_state),
                    trailingIcon = { renderIconRow() },
                )
                stateSelectionContent(onStateUpdate, uiState, onDismissStateDialog)
            }
            VerticalSpacer(Dimens.Size8dp)
            InputField(
                value = state.zipCode,
                onValueChange = onZipCodeChange,
                label = stringResource(R.string.pass_holder_zip_code),
                supportingText = state.zipCodeError,
            )
            VerticalSpacer(Dimens.Size16dp)
            // The label switches to the retake text once the state reports a captured image; the
            // picker is limited to image MIME types.
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = if (state.imageCaptured) state.retakePhotoText else state.addPhotoText,
                onClick = { imagePicker.launch("image/*") },
            )
            // The photo error line shows only when the state carries one.
            state.imageBase64StringError?.let {
                Text(text = it, color = AlreTraTheme.colorScheme.error)
            }
            VerticalSpacer(Dimens.Size16dp)
            // Falls back to the bundled activate text while the state's submit text is empty, and
            // shows a loader while submitting.
            PrimaryButton(
                text = state.actionSubmitText.ifEmpty { stringResource(R.string.activate_pass) },
                modifier = Modifier.fillMaxWidth(),
                loading = state.isSubmitLoading,
                onClick = onUpdateDetailsClick,
            )
        }
    }
}

/**
 * Takes the State rather than its value, so the title is read here, inside the toolbar's slot.
 */
@Composable
internal fun titleText(uiState: State<ActivatePassHolderState>) {
    Text(uiState.value.toolbarTitle, style = AlreTraTheme.typography.headlineLarge)
}

/**
 * The regions of the holder's country; a choice hands on its (code, name) pair.
 */
@Composable
internal fun stateSelectionContent(
    onStateUpdate: (Pair<String, String>) -> Unit,
    uiState: State<ActivatePassHolderState>,
    onDismissStateDialog: () -> Unit,
) {
    // The menu is open exactly while showStatesDialog is true; tapping outside it calls
    // onDismissStateDialog.
    DropdownMenu(expanded = uiState.value.showStatesDialog, onDismissRequest = onDismissStateDialog) {
        // Regions come from the holder's country code with null entries dropped; a tap sends the
        // pair first and then closes the menu.
        CountryConstants.getRegionsForCountry(uiState.value.countryCode).filterNotNull().forEach { region ->
            DropdownMenuItem(
                text = { Text(region.second) },
                onClick = {
                    onStateUpdate(region)
                    onDismissStateDialog()
                },
            )
        }
    }
}
