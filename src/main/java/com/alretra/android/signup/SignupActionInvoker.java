/*
 * Sends one fixed SignupAction to the held SignupViewModel and returns Unit, so one no-argument
 * class covers five handlers. Selector 0 sends the signup press, 1 the OTP sheet shown, 2 an OTP
 * resend, 3 the sheet dismiss, and any other value the OTP submit.
 */
package com.alretra.android.signup;

import com.alretra.kmp.auth.presentation.signup.SignupViewModel;
import com.alretra.kmp.auth.presentation.signup.model.SignupAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignupActionInvoker implements Function0 {

    public SignupActionInvoker(SignupViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    // Chooses which signup action this instance sends.
    public final int selector;
    public final SignupViewModel viewModel;

    @Override
    public final Object invoke() {
        Object result;
        {
            switch (this.selector) {
                case 0:
                    viewModel.onAction(SignupAction.OnSignupPressed.INSTANCE);
                    result = Unit.INSTANCE;
                    break;
                case 1:
                    viewModel.onAction(SignupAction.OTPAction.OnOtpSheetDisplayed.INSTANCE);
                    result = Unit.INSTANCE;
                    break;
                case 2:
                    viewModel.onAction(SignupAction.OTPAction.OnOtpResend.INSTANCE);
                    result = Unit.INSTANCE;
                    break;
                case 3:
                    viewModel.onAction(SignupAction.OTPAction.OnOtpSheetDismiss.INSTANCE);
                    result = Unit.INSTANCE;
                    break;
                // Any selector outside 0 to 3, negatives included, submits the OTP, so a wrong
                // selector sends a submit instead of failing.
                default:
                    viewModel.onAction(SignupAction.OTPAction.OnOtpSubmit.INSTANCE);
                    result = Unit.INSTANCE;
                    break;
            };
        };
        return result;
    };
}
