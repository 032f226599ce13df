/*
 * Renders a form that collects a pass holder's first name, last name and date of birth, with a
 * confirm button, for a pass upgrade. PassInformationScreen reads PassInformationState from the
 * view model and keeps only one local flag, which shows or hides the date picker dialog. Every
 * edit, date choice, confirm, back press and redirect goes out through a callback, so the caller
 * decides how the view model changes. PassInformationContent is stateless: it draws the fields
 * from the state it is given and passes edits upward, so typed text appears only once the caller's
 * handler updates the state. The date travels from the calendar icon, to the dialog, to
 * onDobSelected, and comes back as state.dob.
 */
package com.alretra.android.purchases.screens.upgradePasses

import com.alretra.android.core.ui.components.LoadingContent
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.FullScreenDialog
import com.alretra.android.core.ui.components.LabeledInputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.rememberAppDatePickerState
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.labelColor
import com.alretra.android.purchases.R
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.PassInformationViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationState

/**
 * Links the view model's state to the stateless form and the dialogs; it never writes to the view
 * model itself.
 */
@Composable
internal fun PassInformationScreen(
    viewModel: PassInformationViewModel,
    onConfirm: () -> Unit,
    onBack: () -> Unit,
    onFirstNameEntered: (String) -> Unit,
    onLastNameEntered: (String) -> Unit,
    onDobSelected: (Long) -> Unit,
    onRedirectToCartScreen: () -> Unit,
    onRedirectToUpgradeListing: () -> Unit,
) {
    // One scroll behaviour is handed to both the toolbar and Screen, so both respond to the same
    // scrolling.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // The state is collected with the lifecycle, and each read of state.value recomposes this
    // screen when a new state arrives.
    val state = viewModel.state.rememberStateWithLifecycle()
    // The dialog's visibility is local UI state, not part of PassInformationState. It starts
    // false, so the dialog is hidden until the calendar icon is tapped.
    val isDatePickerVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The picker is seeded with the state's default calendar millis, and minimumAgeMillis is
    // passed as the latest date that can be picked.
    val datePickerState = rememberAppDatePickerState(
        initialSelectedDateMillis = state.value.defaultCalenderMillis,
        maxDateMillis = state.value.minimumAgeMillis,
    )

    // The date picker dialog is composed only while the local flag is true.
    AnimatedVisibility(
        visible = isDatePickerVisible.value,
    ) {
        // The dialog can close three ways: a dismiss request, Cancel or OK. All three reset the
        // flag, but only OK reports a date. If nothing is selected, selectedDateMillis is null, so
        // onDobSelected is skipped and the dialog still closes.
        DatePickerDialog(
            onDismissRequest = { isDatePickerVisible.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        val selectedDateInMillis = datePickerState.selectedDateMillis
                        selectedDateInMillis?.let { onDobSelected(it) }
                        isDatePickerVisible.value = false
                    },
                ) { DatePickerConfirmText() }
            },
            dismissButton = {
                TextButton(
                    onClick = { isDatePickerVisible.value = false },
                ) {
                    DatePickerDismissText()
                }
            },
        ) { DatePicker(state = datePickerState, showModeToggle = false) }
    }
    Screen(
        modifier = Modifier.fillMaxSize(),
        snackState = state.value.snackState,
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        topBar = {
            AppToolbar(
                title = {
                    ToolbarTitle()
                },
                navigationIcon = {
                    RoundedBackButton(
                        onBackPressed = { onBack() },
                    )
                },
                scrollBehavior = scrollBehavior,
            )
        },
        scrollBehavior = scrollBehavior,
    ) {
        // onCalenderClick only sets the local flag to open the dialog. onDobSelected is also
        // passed as onDobEntered, but the form's date field ignores typed text.
        PassInformationContent(
            state = state.value,
            onFirstNameEntered = onFirstNameEntered,
            onLastNameEntered = onLastNameEntered,
            onDobEntered = onDobSelected,
            onCalenderClick = { isDatePickerVisible.value = true },
            onConfirm = onConfirm,
        )
        // The loading indicator follows state.inProgress and is placed after the form in the same
        // content block.
        LoadingContent(isLoading = state.value.inProgress)
        // The redirect dialog appears whenever state.redirectToGoToCartScreen is true. Its
        // onDismiss is empty, so a dismiss request runs no code here.
        if (state.value.redirectToGoToCartScreen) {
            // The button goes to the cart, the secondary one back to the upgrades; neither fires on its own.
            FullScreenDialog(
                titleText = stringResource(R.string.pass_info_close_dialog),
                descriptionText = stringResource(R.string.pass_info_cookie_error_description),
                buttonText = stringResource(R.string.pass_info_back_to_cart),
                onDismiss = {},
                buttonAction = { onRedirectToCartScreen() },
                secondaryButtonAction = { onRedirectToUpgradeListing() },
                showButton = true,
                showSecondaryButton = true,
                skipAutoAction = true,
                delayMillis = 5000L,
            )
        }
    }
}

/**
 * Holds no state of its own: each field shows what PassInformationState holds, and each change is
 * only reported through the given lambdas.
 */
@Composable
fun PassInformationContent(
    state: PassInformationState,
    onFirstNameEntered: (String) -> Unit,
    onLastNameEntered: (String) -> Unit,
    onDobEntered: (Long) -> Unit,
    onCalenderClick: () -> Unit,
    onConfirm: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.padding(horizontal = Dimens.labelHorizontalPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.passholder_information_required),
                color = labelColor,
                style = AlreTraTheme.typography.labelMedium,
            )
        }
        VerticalSpacer(Dimens.fieldSpacing)
        // The field shows state.firstName, so a keystroke is visible only after onFirstNameEntered
        // leads to a new state.
        LabeledInputField(
            value = state.firstName,
            onValueChange = { onFirstNameEntered(it) },
            label = stringResource(R.string.pass_info_first_name),
        )
        VerticalSpacer(Dimens.fieldSpacing)
        // Works the same way as the first name field, using state.lastName and onLastNameEntered.
        LabeledInputField(
            value = state.lastName,
            onValueChange = { onLastNameEntered(it) },
            label = stringResource(R.string.pass_info_last_name),
        )
        VerticalSpacer(Dimens.fieldSpacing)
        // The date of birth is only set through the date picker dialog
        LabeledInputField(
            modifier = Modifier.fillMaxWidth(),
            value = state.dob,
            onValueChange = {},
            label = stringResource(R.string.pass_info_dob),
            trailing = {
                IconButton(
                    onClick = { onCalenderClick() },
                ) {
                    CalendarIcon()
                }
            },
        )
        VerticalSpacer(Dimens.buttonSpacing)
        // The button is enabled only by state.canProceedToConfirm; no field is checked here.
        PrimaryButton(
            text = stringResource(R.string.pass_info_confirm_button),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.canProceedToConfirm,
            onClick = { onConfirm() },
        )
    }
}

/**
 * Wraps the form in the app theme so the preview uses the same colours and typography as the app.
 */
@Preview
@Composable
fun PassInformationScreenPreview() {
    AlreTraTheme {
        PreviewContent()
    }
}

/** The toolbar title. */
@Composable
private fun ToolbarTitle() {
    // Uses the same string resource as the label at the top of the form.
    Text(text = stringResource(R.string.passholder_information_required), style = AlreTraTheme.typography.titleMedium)
}

@Composable
private fun DatePickerConfirmText() {
    Text(text = stringResource(R.string.ok))
}

@Composable
private fun DatePickerDismissText() {
    Text(text = stringResource(R.string.cancel))
}

@Composable
private fun CalendarIcon() {
    Icon(painter = painterResource(R.drawable.ic_calendar), contentDescription = null)
}

/** Preview content: the form in its starting state. */
@Composable
private fun PreviewContent() {
    // The five no-op lambdas follow the parameter order: first name, last name, date of birth,
    // calendar click, confirm.
    PassInformationContent(PassInformationState.defaultState(), {}, {}, {}, {}, {})
}
