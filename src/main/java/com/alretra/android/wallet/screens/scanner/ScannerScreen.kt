/*
 * Drives the scanner-based flow for adding a pass or ticket by observing the state of an
 * AddPassOrTicketViewModel and a VerifyPassViewModel and rendering whatever their flags call for.
 * It shows a camera scanner or loader, a success dialog, and a stack of bottom sheets for number
 * entry, ID lookup, lookup failure, ticket selection, verification method, OTP entry and last-name
 * verification. Each sheet is gated by one state flag, and each user gesture goes back as an
 * action to a view model, which then flips flags to open or close sheets. Only the success button,
 * the failure sheet and the close button leave the screen, through the caller's callbacks.
 */
package com.alretra.android.wallet.screens.scanner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource

import com.alretra.android.core.ui.components.AnimatedSnackbar
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.CircularLoading
import com.alretra.android.core.ui.components.ContentLoader
import com.alretra.android.core.ui.components.FullScreenDialog
import com.alretra.android.core.ui.components.LastNameVerificationBottomSheet
import com.alretra.android.core.ui.components.otp.OTPBottomSheet
import com.alretra.android.core.ui.components.permissions.CameraPermissionHandler
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.wallet.R
import com.alretra.android.wallet.screens.dialogs.PassIDLookupPostFailDialog
import com.alretra.android.wallet.screens.dialogs.VerifyAccountSelectionPopUp
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import com.alretra.kmp.wallet.verify.model.VerifyPassState

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both view model states are collected with lifecycle awareness. The raw State holders are handed
 * to the sheet helpers so their content reads the latest value, while the delegated `state` and
 * `verifyState` drive which parts appear.
 */
@Composable
internal fun QRScannerScreen(
    verifyPassViewModel: VerifyPassViewModel,
    viewModel: AddPassOrTicketViewModel,
    onCloseScannerClick: () -> Unit,
    onBarcodeSuccess: () -> Unit,
    onTryAgain: () -> Unit,
    onGuestServiceClick: (String) -> Unit
) {
    val passState = viewModel.state.rememberStateWithLifecycle()
    val verifyPassState = verifyPassViewModel.state.rememberStateWithLifecycle()
    val state by passState
    val verifyState by verifyPassState
    // Keyed on both success flags, so the local visibility is rebuilt whenever either flag
    // changes. After a dismiss sets it false, a later false-to-true change of either flag makes it
    // true again and re-shows the dialog.
    val showSuccessDialog = remember(state.isBarcodeAddedSuccess, verifyState.isVerificationCompleted) {
        mutableStateOf(state.isBarcodeAddedSuccess || verifyState.isVerificationCompleted)
    }
    val showCameraPermission = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current

    // Show success dialog when barcode is added successfully OR when verification is completed
    if ((state.isBarcodeAddedSuccess || verifyState.isVerificationCompleted) && showSuccessDialog.value) {
        // Dismissing only hides the dialog locally. The button also hides it, plays a long-press
        // haptic and then calls onBarcodeSuccess, so only the button navigates on.
        FullScreenDialog(
            titleText = stringResource(R.string.success_dialog_message),
            descriptionText = stringResource(R.string.dismiss),
            onDismiss = { showSuccessDialog.value = false },
            buttonAction = {
                showSuccessDialog.value = false
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onBarcodeSuccess()
            },
            delayMillis = 4000L
        )
    }

    // The scanner area stays blank until the permission handler runs this lambda. The flag is
    // never reset in this composable, so once granted the scanner stays composed.
    CameraPermissionHandler {
        showCameraPermission.value = true
    }
    if (showCameraPermission.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The loader replaces the scanner only while loading with the number popup closed.
            // While that popup is open, the scanner stays behind the sheet even during loading.
            when {

                (state.isLoading) && state.showPassOrTicketNumberPopup == false -> {
                    ContentLoader(modifier = Modifier.align(Alignment.Center))
                }

                else -> {
                    // The scan callback reads `state` through its delegate when it fires, so a
                    // scan that arrives while loading is dropped rather than queued.
                    QRScannerUI(
                        onQRCodeScanned = { barcode ->
                            if (!state.isLoading) {
                                viewModel.onAction(AddPassOrTicketAction.OnBarCodeScanned(barcode))
                            }
                        },
                        enterPasscodeClick = {
                            viewModel.onAction(AddPassOrTicketAction.OnEnterPassOrTicketNumber)
                        },
                        onScannerPassIDLookup = {
                            viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUp)
                        },
                        onCloseScannerClick = onCloseScannerClick
                    )
                }
            }
            // The snackbar is drawn inside the permission-gated box, so it shows errors only once
            // the scanner area is visible.
            AnimatedSnackbar(state.error)
        }
    }

    // Dismissing the number-entry sheet sends its dismiss action; the view model is what clears
    // showPassOrTicketNumberPopup.
    if (state.showPassOrTicketNumberPopup) {
        BottomSheetScreen(
            onDismissRequest = {
                viewModel.onAction(AddPassOrTicketAction.OnEnterPassOrTicketNumberDismiss)
            },
            content = {
                showPassIdLookupSheet(
                    viewModel = viewModel,
                    state = passState
                )
            }
        )
    }

    // Passing skipPartiallyExpanded = false lets this sheet rest half open, unlike the other
    // sheets, which take BottomSheetScreen's default sheet state.
    if (state.showHowToFindPopup) {
        BottomSheetScreen(
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
            onDismissRequest = {
                viewModel.onAction(AddPassOrTicketAction.OnHowToFindDismiss)
            },
            content = {
                showFindMyIdSheet(
                    viewModel = viewModel
                )
            }
        )
    }

    // One sheet serves both the lookup popup and the lookup-fail popup. Dismissing either closes
    // both.
    if (state.showPassLookUpFailCasePopUp || state.showPassIdLookUpPopup) {
        BottomSheetScreen(
            onDismissRequest = {
                viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpDismiss)
                viewModel.onAction(AddPassOrTicketAction.OnPassLookUpFailCaseDismiss)
            },
            content = {
                showPassIdLookupPopUpSheet(
                    viewModel = viewModel,
                    state = passState
                )
            }
        )
    }

    // This failure sheet leaves the flow through the caller's onTryAgain and onGuestServiceClick
    // rather than through a view model action; only dismissing it goes back to the view model.
    if (state.showFailurePopUp) {
        BottomSheetScreen(
            onDismissRequest = {
                viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpErrorPopUpDismiss)
            },
            content = {
                showPassIdLookupFailureSheet(
                    onTryAgain = onTryAgain,
                    onGuestServiceClick = onGuestServiceClick
                )
            }
        )
    }

    // Despite the flag's name, this sheet hosts the post-lookup ticket selection list; dismissing
    // it sends OnTicketSelectDismiss.
    if (state.showCustomerSearchBarcode) {
        BottomSheetScreen(
            onDismissRequest = {
                viewModel.onAction(AddPassOrTicketAction.OnTicketSelectDismiss)
            },
            content = {
                showPassIdLookupPopUpFailureSheet(
                    state = passState,
                    viewModel = viewModel
                )
            }
        )
    }

    if (state.allowVerifyPopup) {
        // This dispatch sits in the composition body, not in an effect, so it is sent again on
        // every recomposition while allowVerifyPopup is true. Each send passes the current
        // passLookupList to the verify view model before the sheet is drawn.
        verifyPassViewModel.onAction(VerifyPassAction.ShowVerifyAccountPopup(state.passLookupList))
        // Dismissal has to clear both view models: the add flow's selection flag and the verify
        // flow's account popup.
        BottomSheetScreen(
            onDismissRequest = {
                viewModel.onAction(AddPassOrTicketAction.OnTicketSelectDismiss)
                verifyPassViewModel.onAction(VerifyPassAction.OnVerifyAccountDismiss)
            },
            content = {
                showVerifyAccountSelectionSheet(
                    verifyPassViewModel = verifyPassViewModel,
                    onGuestServiceClick = onGuestServiceClick,
                    state = verifyPassState
                )
            }
        )
    }

    // OTP Bottom Sheet - managed by VerifyPassViewModel
    if (verifyState.showOtpSheet) {
        val otpState = verifyState.otpState
        // isSheetVisible is fixed to true because showOtpSheet alone decides whether the sheet is
        // composed. Dismissing it also sends OnVerifyAccountDismiss, so the verify flow resets
        // together with the OTP sheet.
        OTPBottomSheet(
            state = otpState,
            isSheetVisible = true,
            onOtpSheetDisplayed = { verifyPassViewModel.onAction(VerifyPassAction.OTPAction.OnOtpSheetDisplayed) },
            onOtpSheetDismiss = {
                verifyPassViewModel.onAction(VerifyPassAction.OTPAction.OnOtpSheetDismiss)
                verifyPassViewModel.onAction(VerifyPassAction.OnVerifyAccountDismiss)
            },
            onOtpResend = { verifyPassViewModel.onAction(VerifyPassAction.OTPAction.OnOtpResend) },
            onOtpEntered = { verifyPassViewModel.onAction(VerifyPassAction.OTPAction.OnOtpEntered(it)) },
            onOtpSubmit = { verifyPassViewModel.onAction(VerifyPassAction.OTPAction.OnOtpSubmit) }
        )
    }

    // Last Name Verification Dialog
    if (state.showLastNameVerificationDialog) {
        // The header title is resolved here, in composable scope, because BottomSheetScreen takes
        // it as a plain string.
        val termsAndConditions = stringResource(R.string.terms_and_conditions)
        BottomSheetScreen(
            onDismissRequest = {
                viewModel.onAction(AddPassOrTicketAction.OnLastNameVerificationDialogDismiss)
            },
            content = {
                showLastNameVerificationSheet(
                    viewModel = viewModel,
                    state = passState
                )
            },
            showHeader = true,
            headerTitle = termsAndConditions
        )
    }
}

@Composable
private fun ColumnScope.showLastNameVerificationSheet(
    viewModel: AddPassOrTicketViewModel,
    state: State<AddPassOrTicketState>
) {
    // Every keystroke goes to the view model, and the field shows verificationLastName back from
    // state. The text therefore only changes once the view model stores it.
    LastNameVerificationBottomSheet(
        lastName = state.value.verificationLastName,
        errorMessage = state.value.verificationLastNameError,
        isLoading = state.value.isLastNameVerificationLoading,
        onLastNameChanged = { lastName ->
            viewModel.onAction(AddPassOrTicketAction.OnVerificationLastNameEntered(lastName))
        },
        onSubmit = {
            viewModel.onAction(AddPassOrTicketAction.OnSubmitLastNameVerification)
        }
    )
}

@Composable
private fun ColumnScope.showPassIdLookupPopUpSheet(
    viewModel: AddPassOrTicketViewModel,
    state: State<AddPassOrTicketState>
) {
    // A null birth date from the picker is ignored, so the previously entered date is kept rather
    // than cleared.
    BottomSheetPassIdLookupPopUpBottomSheetContent(
        state = state.value,
        onFirstNameEntered = { name ->
            viewModel.onAction(AddPassOrTicketAction.OnFirstNameEntered(name))
        },
        onLastNameEntered = { name ->
            viewModel.onAction(AddPassOrTicketAction.OnLastNameEntered(name))
        },
        onEmailEntered = { email ->
            viewModel.onAction(AddPassOrTicketAction.OnEmailEntered(email))
        },
        onBirthDateSelected = { dob ->
            dob?.let { viewModel.onAction(AddPassOrTicketAction.OnBirthDateEntered(it)) }
        },
        onSubmitClick = { firstName, lastName, email, birthDate ->
            // The form holds the birth date as epoch millis; the fail-case form asks by name.
            val birthDateMillis = birthDate.toLongOrNull() ?: birthDate.toDateMillis()
            if (state.value.showPassLookUpFailCasePopUp) {
                // The fail-case submit carries names and the date but no email; the normal lookup
                // below carries the date and email but no names.
                viewModel.onAction(AddPassOrTicketAction.OnPassLookUpFailCaseSubmit(firstName, lastName, birthDateMillis))
            } else {
                viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpSubmit(birthDateMillis, email))
            }
        }
    )
}

@Composable
private fun ColumnScope.showVerifyAccountSelectionSheet(
    verifyPassViewModel: VerifyPassViewModel,
    onGuestServiceClick: (String) -> Unit,
    state: State<VerifyPassState>
) {
    // Both verification choices are plain actions; the verify view model decides what follows,
    // such as opening the OTP sheet. Guest service is always called with an empty string.
    VerifyAccountSelectionPopUp(
        onEmailClick = {
            verifyPassViewModel.onAction(VerifyPassAction.OnVerifyWithEmail)
        },
        onSMSClick = {
            verifyPassViewModel.onAction(VerifyPassAction.OnVerifyWithPhone)
        },
        onGuestServiceClick = {
            onGuestServiceClick("")
        },
        verifyPassState = state.value
    )
}

@Composable
private fun ColumnScope.showPassIdLookupSheet(
    viewModel: AddPassOrTicketViewModel,
    state: State<AddPassOrTicketState>
) {
    // The entry field starts with the scanned or stored barCode. The lookup link first dismisses
    // this sheet and then requests the lookup, so the two sheets do not both show at once.
    BottomSheetPassIdLookupBottomSheetContent(
        state = state.value,
        initialPassId = state.value.barCode,
        onPassIDLookupClick = {
            viewModel.onAction(AddPassOrTicketAction.OnEnterPassOrTicketNumberDismiss)
            viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUp)
        },
        onFindMyIdClick = {
            viewModel.onAction(AddPassOrTicketAction.OnHowToFind)
        },
        onSubmitClick = { passId ->
            viewModel.onAction(AddPassOrTicketAction.OnSubmit(passId))
        }
    )
}

@Composable
private fun ColumnScope.showFindMyIdSheet(
    viewModel: AddPassOrTicketViewModel
) {
    // Going back only sends OnHowToFindDismiss, which returns to whichever sheet is still flagged
    // underneath.
    BottomSheetFindMyID(
        onBackClick = {
            viewModel.onAction(AddPassOrTicketAction.OnHowToFindDismiss)
        },
    )
}

@Composable
private fun ColumnScope.showPassIdLookupFailureSheet(
    onTryAgain: () -> Unit,
    onGuestServiceClick: (String) -> Unit
) {
    // Both actions are passed straight to the caller. Guest service gets an empty string, as in
    // the verify sheet.
    BottomSheetPassIdLookupPopUpBottomSheetFailure(
        onTryAgain = {
            onTryAgain()
        },
        onGuestServiceClick = {
            onGuestServiceClick("")
        }
    )
}

@Composable
private fun ColumnScope.showPassIdLookupPopUpFailureSheet(
    state: State<AddPassOrTicketState>,
    viewModel: AddPassOrTicketViewModel
) {
    Box {
        // While loading, a centred spinner replaces the selection list entirely, so no selection
        // or submit can be made until loading ends.
        if (state.value.isLoading) {
            CircularLoading(
                modifier = Modifier.align(Alignment.Center)
            )
        } else {
            // Only the barcode of a toggled item is sent, and its first argument is ignored, so
            // the view model decides whether OnTicketSelected adds or removes it. Try again closes
            // this list and then reopens the lookup, in that order.
            PassIDLookupPostFailDialog(
                state = state.value,
                onSelectAllPass = {
                    viewModel.onAction(AddPassOrTicketAction.OnAllTicketsSelected)
                },
                onItemCheckChange = { _, barcode ->
                    viewModel.onAction(AddPassOrTicketAction.OnTicketSelected(barcode))
                },
                onAddPassClick = {
                    viewModel.onAction(AddPassOrTicketAction.OnSubmitAddPass)
                },
                onTryAgainClick = {
                    viewModel.onAction(AddPassOrTicketAction.OnTicketSelectDismiss)
                    viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUp)
                }
            )
        }
    }
}

// Parses an MM/dd/yyyy date string to epoch millis; 0 when blank or unparseable.
fun String.toDateMillis(): Long {
    // Blank input skips parsing and falls through to 0. Non-blank text that fails to parse also
    // yields 0, so callers cannot tell a failure apart from epoch zero.
    if (!isBlank()) {
        // SimpleDateFormat is lenient by default, so "13/01/2000" rolls over to January 2001
        // instead of failing. The result is midnight in the device's default time zone.
        val dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        try {
            // parse throws ParseException on unparseable text. The catch swallows it, so the
            // method falls through to the 0 return instead of propagating.
            val date: Date? = dateFormat.parse(this)
            if (date != null) {
                return date.time
            }
        } catch (e: Exception) {
        }
    }
    return 0L
}
