/*
 * Builds the signup form in Jetpack Compose and wires it to SignupViewModel. SignupScreen collects
 * SignupState from the view model, turns each callback of SignupContent into a SignupAction, and
 * layers a congratulations dialog and an OTP bottom sheet on top of the form when their state
 * flags are set. SignupContent takes every field value, error, check mark and enabled flag from
 * the state it is given and sends every edit back through callbacks. It keeps only local UI state:
 * whether the date picker or the park menu is open, and one-shot flags that move focus. The
 * keyboard Next key chains the fields: last name opens the date picker, confirming a date focuses
 * email, email opens the park menu, and picking a park focuses the mobile number once that field
 * is shown.
 */
package com.alretra.android.signup

import com.alretra.android.R
import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.CheckBoxWithText
import com.alretra.android.core.ui.components.CountryCodePicker
import com.alretra.android.core.ui.components.FullScreenDialog
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PasswordRequirementBox
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.otp.OTPBottomSheet
import com.alretra.android.core.ui.components.rememberAppDatePickerState
import com.alretra.android.core.ui.components.safeImePadding
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.extensions.toAndroidCountryNames
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.auth.presentation.signup.SignupViewModel
import com.alretra.kmp.auth.presentation.signup.model.SignupAction
import com.alretra.kmp.auth.presentation.signup.model.SignupState

/**
 * Draws the form from state and sends each raw input to its callback without checking it, so any
 * validation and every error message shown here come back through SignupState. The opt-in is
 * needed because DatePicker and DatePickerDialog are experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignupContent(
    state: SignupState,
    onFirstNameEntered: (String) -> Unit,
    onLastNameEntered: (String) -> Unit,
    onDOBEntered: (Long?) -> Unit,
    onEmailEntered: (String) -> Unit,
    onHomeParkSelected: (Pair<String, String>) -> Unit,
    onMobileNumberEntered: (String) -> Unit,
    onPasswordEntered: (String) -> Unit,
    onConfirmPasswordEntered: (String) -> Unit,
    onCountryCodeSelected: (String) -> Unit,
    onReceiveNewsLetterChecked: (Boolean) -> Unit,
    onTnCChecked: (Boolean) -> Unit,
    onLoginClicked: () -> Unit,
    onSignupPressed: () -> Unit,
) {
    // Set to true by the Next key on last name and by a tap on the date of birth field. Set back
    // to false by dismissing the dialog or by its OK or Cancel button.
    val showDatePicker = remember { mutableStateOf(false) }
    // Opened by the Next key on email and by a tap on the park box. The arrow button toggles it,
    // and dismissing the menu or picking an item closes it.
    val homeParkExpanded = remember { mutableStateOf(false) }
    // Each requester is attached to its field by a focusRequester modifier below and is driven
    // only through the keyed effects, never straight from a click handler.
    val emailFocus = remember { FocusRequester() }
    val mobileNumberFocus = remember { FocusRequester() }
    // Used by the two legal links to read their URL strings and start a viewing activity.
    val context = LocalContext.current
    // One-shot flags held as state, so setting one from a click recomposes and restarts the
    // LaunchedEffect keyed on it.
    val emailFocusTrigger = remember { mutableStateOf(false) }
    val mobileNumberFocusTrigger = remember { mutableStateOf(false) }
    // The picker starts from state.defaultCalenderMillis and ends at state.minimumAgeMillis.
    val datePickerState = rememberAppDatePickerState(
        state.defaultCalenderMillis,
        null,
        state.minimumAgeMillis,
    )

    // Requests focus on the email field once emailFocusTrigger is set to true, then resets it.
    LaunchedEffect(emailFocusTrigger.value) {
        // The effect also runs on first composition and again after the flag is reset, both times
        // with false, so this check keeps those runs from taking focus.
        if (emailFocusTrigger.value) {
            emailFocus.requestFocus()
            // Resetting matters because a later confirm sets true again; if the flag were still
            // true, that assignment would not change the key and the effect would not run.
            emailFocusTrigger.value = false
        }
    }

    // Requests focus on the mobile number field once mobileNumberFocusTrigger is set to true and the
    // field is visible, then resets it.
    LaunchedEffect(mobileNumberFocusTrigger.value, state.isPhoneNumberVisible) {
        // Both keys are needed because the mobile field sits inside AnimatedVisibility and may not
        // be composed when a park is picked. For example, if the trigger is true while visibility
        // is false, nothing happens; when the state later turns visibility true, the key changes,
        // focus is requested and the trigger is cleared.
        if (mobileNumberFocusTrigger.value && state.isPhoneNumberVisible) {
            mobileNumberFocus.requestFocus()
            mobileNumberFocusTrigger.value = false
        }
    }


    // The whole form scrolls vertically, and safeImePadding keeps the lower fields reachable above
    // the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .safeImePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Paints the theme background behind the form, over the secondary container color that
        // SignupScreen gives to Screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AlreTraTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // Signup Form
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimens.Size24dp2),
                verticalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.let_us_get_started),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = AlreTraTheme.typography.displayLarge,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.enter_personal_details_to_get_started),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AlreTraTheme.colorScheme.onSurface,
                    style = AlreTraTheme.typography.labelLarge,
                    textAlign = TextAlign.Center,
                )
                // Adds a small gap on top of the column's spacedBy spacing between the subtitle
                // and the first field.
                VerticalSpacer(Dimens.Size2dp)
                // A null error shows as an empty supporting text. Next has no custom action here,
                // so the keyboard's default focus move applies.
                InputField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    value = state.firstNameInput,
                    onValueChange = onFirstNameEntered,
                    label = stringResource(R.string.first_name),
                    supportingText = state.firstNameError ?: "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                )

                // Next opens the date picker instead of moving focus, because the date of birth
                // field below is disabled and cannot take focus.
                InputField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    value = state.lastNameInput,
                    onValueChange = onLastNameEntered,
                    label = stringResource(R.string.last_name),
                    supportingText = state.lastNameError ?: "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(onNext = { showDatePicker.value = true }),
                )

                // A read-only display of state.dobInput: it is disabled and ignores typing, and
                // the clickable modifier opens the picker. The disabled border and text colors
                // keep it looking like the editable fields.
                InputField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { showDatePicker.value = true },
                    value = state.dobInput,
                    onValueChange = { },
                    enabled = false,
                    label = stringResource(R.string.dob),
                    supportingText = state.dobError ?: "",
                    trailingIcon = {
                        Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
                    },
                    disabledBorderColor = AlreTraTheme.colorScheme.secondary,
                    disabledTextColor = AlreTraTheme.colorScheme.onSurface,
                )
                // Carries the emailFocus requester so confirming a date can land here. Its Next
                // action opens the park menu to continue the chain.
                InputField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(emailFocus),
                    value = state.emailInput,
                    onValueChange = onEmailEntered,
                    label = stringResource(R.string.email_id),
                    supportingText = state.emailError ?: "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(onNext = { homeParkExpanded.value = true }),
                )

                // Home park selector: the field is disabled so taps reach the surrounding box.
                Box(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { homeParkExpanded.value = true },
                ) {
                    // Shows only the first element of the selected park pair. The whole pair is
                    // what travels up on selection. The arrow button toggles the menu, so tapping
                    // it while the menu is open closes it.
                    InputField(
                        modifier = Modifier.fillMaxWidth(),
                        value = state.selectedHomePark.first,
                        onValueChange = { },
                        enabled = false,
                        label = stringResource(R.string.home_park),
                        trailingIcon = {
                            IconButton(onClick = { homeParkExpanded.value = !homeParkExpanded.value }) {
                                Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null)
                            }
                        },
                        disabledBorderColor = AlreTraTheme.colorScheme.secondary,
                        disabledTextColor = AlreTraTheme.colorScheme.onSurface,
                    )
                    // The menu is anchored to the surrounding Box and lists state.parkCodes in
                    // their given order. An empty list opens a menu with no items.
                    DropdownMenu(
                        expanded = homeParkExpanded.value,
                        onDismissRequest = { homeParkExpanded.value = false },
                    ) {
                        // Each item shows pair.first. A click sends the whole pair up, closes the
                        // menu and arms the mobile focus trigger, which fires only once the phone
                        // field is visible.
                        state.parkCodes.forEach { pair ->
                            DropdownMenuItem(
                                text = {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Text(
                                            text = pair.first,
                                            style = AlreTraTheme.typography.labelMedium,
                                        )
                                    }
                                },
                                onClick = {
                                    onHomeParkSelected(pair)
                                    homeParkExpanded.value = false
                                    mobileNumberFocusTrigger.value = true
                                },
                            )
                        }
                    }
                }

                // The mobile number field and the terms checkbox are shown only while
                // state.isPhoneNumberVisible is true.
                AnimatedVisibility(visible = state.isPhoneNumberVisible) {
                    // The label comes from state.phoneNumberLabel, with null shown as empty. The
                    // leading CountryCodePicker lists state.dialCountryCodeList after conversion,
                    // and only the picked country's code string goes to onCountryCodeSelected.
                    InputField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(mobileNumberFocus),
                        value = state.mobileNumberInput,
                        onValueChange = onMobileNumberEntered,
                        label = state.phoneNumberLabel ?: "",
                        supportingText = state.mobileNumberError ?: "",
                        leadingIcon = {
                            CountryCodePicker(
                                countryList = state.dialCountryCodeList.toAndroidCountryNames(),
                                onCountrySelected = { onCountryCodeSelected(it.code) },
                            )
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Next,
                        ),
                    )
                }

                // Supporting text is always empty. Feedback on the password rules comes from the
                // requirement box below, not from an error string.
                InputField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    value = state.passwordInput,
                    onValueChange = onPasswordEntered,
                    label = stringResource(R.string.password),
                    supportingText = "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next,
                    ),
                    isPassword = true,
                )
                // Shows the five rule flags exactly as the state reports them; this screen
                // computes none of them. The offset moves the box right by the same 16dp used for
                // spacing.
                PasswordRequirementBox(
                    Modifier.offset(x = Dimens.Size16dp),
                    lengthStatus = state.hasEightChar,
                    uppercaseStatus = state.hasUppercase,
                    lowercaseStatus = state.hasLowercase,
                    numberStatus = state.hasNumber,
                    specialCharStatus = state.hasSpecialChar,
                )
                // Uses ImeAction.Next but sets no keyboardActions, so the default focus move
                // applies after this field.
                InputField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    value = state.confirmPasswordInput,
                    onValueChange = onConfirmPasswordEntered,
                    label = stringResource(R.string.confirm_password),
                    supportingText = state.confirmPasswordError ?: "",
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next,
                    ),
                    isPassword = true,
                )

                // Built during composition because it calls stringResource, which
                // buildAnnotatedString's inline block allows. The text is prefix, space, terms
                // link, space, the word and, space, privacy link, space, suffix, so the string
                // resources need no leading or trailing spaces of their own.
                val termsText = buildAnnotatedString {
                    append(
                        stringResource(R.string.sign_terms_prefix),
                    )
                    append(" ")
                    // A Clickable annotation runs the lambda on tap rather than opening a URL by
                    // itself. The tag only labels the span.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "terms_and_conditions",
                            styles = TextLinkStyles(
                                style = SpanStyle(
                                    color = AlreTraTheme.colorScheme.tertiary,
                                ),
                            ),
                        ) {
                            // The URL resource is read when the link is tapped, and an ACTION_VIEW
                            // intent hands it to whatever app can show it.
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(context.getString(R.string.terms_and_conditions_url)),
                                ),
                            )
                        },
                    ) {
                        append(stringResource(R.string.terms_of_service))
                    }
                    append(" ")
                    append(stringResource(R.string.and_word))
                    append(" ")
                    // Same pattern as the terms link, but it opens the privacy policy URL
                    // resource.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "privacy_policy",
                            styles = TextLinkStyles(
                                style = SpanStyle(
                                    color = AlreTraTheme.colorScheme.tertiary,
                                ),
                            ),
                        ) {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(context.getString(R.string.privacy_policy_url)),
                                ),
                            )
                        },
                    ) {
                        append(stringResource(R.string.privacy_policy))
                    }
                    append(" ")
                    append(stringResource(R.string.sign_terms_suffix))
                }

                // Gated by the same flag as the mobile number field, so the terms checkbox appears
                // and hides together with it. Its checked value comes only from
                // state.isTnCChecked.
                AnimatedVisibility(visible = state.isPhoneNumberVisible) {
                    CheckBoxWithText(
                        checked = state.isTnCChecked,
                        onCheckedChange = onTnCChecked,
                        text = {
                            val bodyMediumSized = AlreTraTheme.typography.labelMedium.copy(lineHeight = 19.sp)
                            Text(
                                text = termsText,
                                color = AlreTraTheme.colorScheme.onSurface,
                                style = bodyMediumSized,
                            )
                        },
                    )
                }

                // Always shown, unlike the terms checkbox. Its value comes from
                // state.isReceiveNewsLetterChecked and changes go through
                // onReceiveNewsLetterChecked.
                CheckBoxWithText(
                    checked = state.isReceiveNewsLetterChecked,
                    onCheckedChange = onReceiveNewsLetterChecked,
                    text = {
                        Text(
                            text = stringResource(R.string.receive_newsletter),
                            style = AlreTraTheme.typography.labelMedium,
                        )
                    },
                )

                // Whether the button is enabled and whether it shows loading both come from state.
                // The screen does no checks of its own before calling onSignupPressed.
                PrimaryButton(
                    text = stringResource(R.string.join_the_adventure),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.shouldEnableSignupButton,
                    loading = state.isLoading,
                    onClick = onSignupPressed,
                )

                // Read before buildAnnotatedString so the localized login word can serve both as
                // the link text and as its annotation tag.
                val alreadyHaveAccount = stringResource(R.string.already_have_an_account)
                val login = stringResource(R.string.login)
                val loginText = buildAnnotatedString {
                    append(alreadyHaveAccount)
                    append(" ")
                    // Tapping the underlined login word calls onLoginClicked. The leading sentence
                    // is plain text.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = login,
                            styles = TextLinkStyles(
                                style = SpanStyle(
                                    color = AlreTraTheme.colorScheme.tertiary,
                                    fontWeight = FontWeight.SemiBold,
                                    textDecoration = TextDecoration.Underline,
                                ),
                            ),
                        ) { onLoginClicked() },
                    ) {
                        append(login)
                    }
                }
                Text(
                    text = loginText,
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = AlreTraTheme.typography.labelLarge,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    // Sits outside the scrolling column so the dialog does not depend on the scroll position. It
    // appears only while showDatePicker is true.
    AnimatedVisibility(visible = showDatePicker.value) {
        // OK sends datePickerState.selectedDateMillis, which can be null if no day was picked;
        // SignupScreen forwards only non-null values. OK then closes the dialog and arms the email
        // focus trigger. Dismissing and Cancel only close it, leaving the date and focus
        // unchanged.
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onDOBEntered(datePickerState.selectedDateMillis)
                        showDatePicker.value = false
                        emailFocusTrigger.value = true
                    },
                ) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
        )
        {
            // With the mode toggle hidden, users can pick a date only from the calendar, not by
            // typing one.
            DatePicker(
                state = datePickerState,
                showModeToggle = false,
            )
        }
    }
}

/**
 * Stateful entry point: it reads the view model's state, maps each form event to a SignupAction
 * via viewModel.onAction, and leaves navigation to the caller through onSignUpCompleted,
 * onLoginClicked and onBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignupScreen(
    modifier: Modifier = Modifier,
    viewModel: SignupViewModel,
    onSignUpCompleted: (String?) -> Unit,
    onLoginClicked: () -> Unit,
    onBack: () -> Unit,
) {
    // Lambdas below read state.value when they run, so they always see the latest state rather
    // than the state from when they were created.
    val state = viewModel.state.rememberStateWithLifecycle()

    // The same scroll behavior goes to both the toolbar and Screen, so the toolbar can react to
    // scrolling of the content.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // Screen receives the snack state from SignupState, so messages shown to the user are driven
    // by the view model. The toolbar has an empty title and only a back button that calls onBack.
    Screen(
        modifier = modifier
            .fillMaxSize()
            .imePadding(),
        containerColor = AlreTraTheme.colorScheme.secondary,
        snackState = state.value.snackState,
        topBar = {
            AppToolbar(
                title = { Text("") },
                scrollBehavior = scrollBehavior,
                navigationIcon = {
                    RoundedBackButton(onBackPressed = { onBack() })
                },
            )
        },
        scrollBehavior = scrollBehavior,
        content = {
            if (state.value.signupCompleted) {
                // Shown over the form while signupCompleted is true. Both the button and a dismiss
                // call onSignUpCompleted with the current email input, so either path hands the
                // caller the same value.
                FullScreenDialog(
                    titleText = stringResource(R.string.congratulations_dialog_title),
                    descriptionText = stringResource(R.string.congratulations_dialog_description),
                    buttonText = stringResource(R.string.sign_in_now),
                    buttonAction = { onSignUpCompleted(state.value.emailInput) },
                    onDismiss = { onSignUpCompleted(state.value.emailInput) },
                    showAnimation = true,
                )
            }

            SignupContent(
                state = state.value,
                onFirstNameEntered = { viewModel.onAction(SignupAction.OnFirstNameEntered(it)) },
                onLastNameEntered = { viewModel.onAction(SignupAction.OnLastNameEntered(it)) },
                onDOBEntered = { it?.let { dob -> viewModel.onAction(SignupAction.OnDOBEntered(dob)) } },
                onEmailEntered = { viewModel.onAction(SignupAction.OnEmailEntered(it)) },
                onHomeParkSelected = { viewModel.onAction(SignupAction.OnHomeParkSelected(it)) },
                onMobileNumberEntered = { viewModel.onAction(SignupAction.OnMobileNumberEntered(it)) },
                onPasswordEntered = { viewModel.onAction(SignupAction.OnPasswordEntered(it)) },
                onConfirmPasswordEntered = { viewModel.onAction(SignupAction.OnConfirmPasswordEntered(it)) },
                onCountryCodeSelected = { viewModel.onAction(SignupAction.OnCountryCodeSelected(it)) },
                onReceiveNewsLetterChecked = { viewModel.onAction(SignupAction.OnReceiveNewsLetterChecked(it)) },
                onTnCChecked = { viewModel.onAction(SignupAction.OnTnCChecked(it)) },
                onLoginClicked = { onLoginClicked() },
                onSignupPressed = { viewModel.onAction(SignupAction.OnSignupPressed) },
            )

            if (state.value.otpState.isOtpSheetVisible) {
                // Rendered only while otpState.isOtpSheetVisible is true, so isSheetVisible can be
                // fixed to true. Every sheet event, from being displayed through entry, submit,
                // resend and dismiss, becomes the matching OTPAction for the view model.
                OTPBottomSheet(
                    state = state.value.otpState,
                    isSheetVisible = true,
                    onOtpSheetDisplayed = { viewModel.onAction(SignupAction.OTPAction.OnOtpSheetDisplayed) },
                    onOtpEntered = { viewModel.onAction(SignupAction.OTPAction.OnOtpEntered(it)) },
                    onOtpSubmit = { viewModel.onAction(SignupAction.OTPAction.OnOtpSubmit) },
                    onOtpResend = { viewModel.onAction(SignupAction.OTPAction.OnOtpResend) },
                    onOtpSheetDismiss = { viewModel.onAction(SignupAction.OTPAction.OnOtpSheetDismiss) },
                )
            }
        },
    )
}

/**
 * Previews SignupContent rather than SignupScreen, so no view model is needed. The 2000dp height
 * lets the full form render without scrolling.
 */
@Preview(heightDp = 2000, showBackground = true)
@Composable
private fun SignupScreen_Preview() {
    AlreTraTheme {
        // Uses SignupState.initial() and no-op callbacks, so the preview shows the form in its
        // initial state and ignores all input.
        SignupContent(
            state = SignupState.initial(),
            onFirstNameEntered = {},
            onLastNameEntered = {},
            onDOBEntered = {},
            onEmailEntered = {},
            onHomeParkSelected = {},
            onMobileNumberEntered = {},
            onPasswordEntered = {},
            onConfirmPasswordEntered = {},
            onCountryCodeSelected = {},
            onReceiveNewsLetterChecked = {},
            onTnCChecked = {},
            onLoginClicked = {},
            onSignupPressed = {},
        )
    }
}
