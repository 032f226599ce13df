/*
 * Renders a one-time-code entry bottom sheet driven entirely by an external OtpState.
 * OTPBottomSheet fires a display callback each time visibility turns true and delegates to
 * OTPContent with the attendance description text. OTPContent draws nothing unless isSheetVisible
 * is true. Otherwise it shows a modal sheet with an animation, texts, a six-digit code field, an
 * optional countdown, a resend link and a submit button. No code or timer is held locally: each
 * edit, resend, dismiss and submit goes out through callbacks, and the caller must update OtpState
 * for the flags and texts to change.
 */
package com.alretra.android.core.ui.components.otp

import com.alretra.android.core.ui.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.OtpField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.core.ui.presentation.otp.OtpState

/**
 * isSheetVisible defaults to false, so a caller that omits it gets no sheet. Only the description
 * is chosen here; the title, help text, resend label and button label fall back to OTPContent's
 * string-resource defaults.
 */
@Composable
fun OTPBottomSheet(
    state: OtpState,
    isSheetVisible: Boolean = false,
    onOtpSheetDisplayed: () -> Unit,
    onOtpEntered: (String) -> Unit,
    onOtpResend: () -> Unit,
    onOtpSheetDismiss: () -> Unit,
    onOtpSubmit: () -> Unit,
) {
    // Keyed on isSheetVisible, this runs each time the sheet becomes visible, not on recomposition,
    // and the callback does not fire while isSheetVisible is false.
    LaunchedEffect(isSheetVisible) { if (isSheetVisible) onOtpSheetDisplayed() }
    OTPContent(
        state = state,
        isSheetVisible = isSheetVisible,
        onOtpEntered = onOtpEntered,
        onResendOtp = onOtpResend,
        onDismiss = onOtpSheetDismiss,
        onSubmit = onOtpSubmit,
        description = stringResource(R.string.scan_attendance_otp_sheet_description)
    )
}

/**
 * The label defaults are resolved with stringResource during composition. Passing null for title,
 * helpText, resendLabel or buttonLabel does not remove that element; orEmpty turns it into an
 * empty text of the same style.
 */
@Composable
fun OTPContent(
    state: OtpState,
    isSheetVisible: Boolean = false,
    onOtpEntered: (String) -> Unit,
    onResendOtp: () -> Unit,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    title: String? = stringResource(R.string.scan_attendance_otp_sheet_title),
    description: String,
    showMaskedEmail: Boolean = true,
    helpText: String? = stringResource(R.string.scan_attendance_otp_help_text),
    resendLabel: String? = stringResource(R.string.scan_attendance_otp_resend_link),
    buttonLabel: String? = stringResource(R.string.ui_core_confirm_text)
) {
    // This may be null when no software keyboard controller is available, hence the safe call
    // where it hides the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    // This is remembered unconditionally, outside the visibility check, so the same scroll state
    // stays in composition while the sheet is hidden and shown again.
    val scrollState = rememberScrollState()

    // The properties ask the modal sheet not to close on back press, so onDismiss is reached only
    // through the sheet's other dismiss requests.
    if (isSheetVisible) BottomSheetScreen(
        onDismissRequest = onDismiss,
        snackState = state.snackState,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        )
    ) {
        // The composition loads asynchronously and is null until ready; the animation simply draws
        // nothing until then.
        val lottieComposition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.ui_core_scan_attendance_otp)
        )
        Box(
            modifier = Modifier.padding(Dimens.Size24dp2),
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(
                    start = Dimens.Size16dp,
                    end = Dimens.Size16dp,
                    bottom = Dimens.Size16dp
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The animation loops without end for as long as the sheet stays composed.
                LottieAnimation(
                    composition = lottieComposition,
                    modifier = Modifier.size(Dimens.Size124dp),
                    iterations = LottieConstants.IterateForever,
                )
                VerticalSpacer(height = Dimens.Size2dp)
                Text(
                    text = title.orEmpty(),
                    color = AlreTraTheme.colorScheme.tertiary,
                    style = AlreTraTheme.typography.headlineLarge,
                )
                VerticalSpacer(height = Dimens.Size16dp)
                Text(
                    text = description,
                    color = AlreTraTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = AlreTraTheme.typography.labelLarge,
                )
                // This defaults to true and OTPBottomSheet does not override it, so the attendance
                // sheet always shows state.maskedEmail under the description.
                if (showMaskedEmail) {
                    Text(
                        text = state.maskedEmail,
                        color = AlreTraTheme.colorScheme.onSurface,
                        style = AlreTraTheme.typography.labelLarge
                    )
                }
                VerticalSpacer(height = Dimens.Size16dp)
                // Each change is forwarded through onOtpEntered, and the keyboard's Done action
                // routes straight to onSubmit. When the onFilled callback fires, the soft keyboard
                // is hidden.
                OtpField(
                    length = 6,
                    actions = KeyboardActions(onDone = { onSubmit() }),
                    onOtpEntered = { otp -> onOtpEntered(otp) },
                    onFilled = { keyboardController?.hide() },
                )
                VerticalSpacer(height = Dimens.Size16dp)
                // remainingTime is formatted into the validity string resource. The trailing
                // spacer sits inside this block, so hiding the timer does not leave a double gap
                // above the resend row.
                if (state.shouldShowTimer) {
                    Text(
                        text = stringResource(R.string.scan_attendance_otp_resend_text),
                        color = AlreTraTheme.colorScheme.onSurfaceVariant,
                        style = AlreTraTheme.typography.labelMedium,
                    )
                    Text(
                        text = stringResource(
                            R.string.scan_attendance_otp_validity_text,
                            state.remainingTime
                        ),
                        color = AlreTraTheme.colorScheme.onSurfaceVariant,
                        style = AlreTraTheme.typography.labelMedium,
                    )
                    VerticalSpacer(height = Dimens.Size16dp)
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.Size2dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = helpText.orEmpty(),
                        color = AlreTraTheme.colorScheme.onSurface,
                        style = AlreTraTheme.typography.labelLarge,
                    )
                    // When canResendOtp is false, the link uses tertiary at 0.38 alpha, for
                    // example a fully opaque tertiary becomes 38% opaque, and its clickable is
                    // disabled so taps are ignored. The Text below sets no color, so this provided
                    // value applies unless its style carries a color. The tint comes from
                    // MaterialTheme rather than AlreTraTheme.
                    CompositionLocalProvider(
                        LocalContentColor provides
                                if (state.canResendOtp) MaterialTheme.colorScheme.tertiary
                                else MaterialTheme.colorScheme.tertiary.copy(alpha = 0.38f)
                    ) {
                        Text(
                            modifier = Modifier.clickable(
                                enabled = state.canResendOtp,
                                onClick = { onResendOtp() }
                            ),
                            text = resendLabel.orEmpty(),
                            style = AlreTraTheme.typography.labelLarge.copy(
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                }
                VerticalSpacer(height = Dimens.Size16dp)

                // Taps are blocked while canSubmitOtp is false, and isLoading switches the button
                // to its loading presentation. Both flags come only from the caller's state.
                PrimaryButton(
                    text = buttonLabel.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    enabled = state.canSubmitOtp,
                    loading = state.isLoading,
                    onClick = { onSubmit() }
                )
            }
        }
    }
}

/**
 * The preview uses OtpState.createDefault with no-op callbacks inside AlreTraTheme, leaving
 * isSheetVisible at its default.
 */
@[Preview Composable]
private fun signupOTPBottomSheetPreview() {
    AlreTraTheme {
        OTPBottomSheet(
            state = OtpState.createDefault(),
            onOtpEntered = { },
            onOtpResend = { },
            onOtpSheetDismiss = { },
            onOtpSubmit = { },
            onOtpSheetDisplayed = { }
        )
    }
}
