/*
 * Builds the next SignupState after a failed sign-up, placing an error snack either inside the
 * nested OTP state or on the signup state itself. Both reductions resolve the generic error-snack
 * title and use the result's error text, or a general default when that text is null. Each wires
 * the snack action to a view model method through a function reference object. Variant 0 targets
 * the OTP step with onOtpSnackAction; any other variant targets the main form with onSnackAction.
 */
package com.alretra.kmp.auth.presentation.signup;

import com.alretra.kmp.auth.presentation.signup.model.SignUpResult;
import com.alretra.kmp.auth.presentation.signup.model.SignupState;
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers;
import com.alretra.kmp.core.ui.presentation.core.model.SnackState;
import com.alretra.kmp.core.ui.presentation.otp.OtpState;
import com.alretra.kmp.core.utils.StringResolver;

import kotlin.jvm.functions.Function1;

public final class SignupStateReducer implements Function1 {
    // 0 puts the error snack on the OTP state, anything else on the signup state.
    public final int variant;
    public final SignupViewModel viewModel;
    public final SignUpResult result;

    public SignupStateReducer(SignupViewModel signupViewModel, SignUpResult signUpResult, int i) {
        this.variant = i;
        this.viewModel = signupViewModel;
        this.result = signUpResult;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int variant = this.variant;
        SignupViewModel signupViewModel = this.viewModel;
        SignUpResult signUpResult = this.result;
        SignupState signupState = (SignupState) value;
        switch (variant) {
            case 0: {
                // The OTP sub-state is copied with OtpState.a, keeping its other fields, and that
                // copy is passed into the outer SignupState copy.
                OtpState otpState = signupState.otpState;
                StringResolver stringResolver = signupViewModel.stringResolver;
                StringAssetIdentifiers.INSTANCE.getClass();
                String title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE);
                String error = signUpResult.error;
                // A null error falls back to ERROR_DEFAULT_GENERAL; a non-null message is shown
                // unchanged.
                if (error == null) {
                    error = signupViewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL);
                }
                // Only the OTP copy receives the snack here; the outer call passes the rebuilt OTP
                // state and leaves its own snack argument null.
                return SignupState.a(signupState, null, null, null, null, 0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, OtpState.a(otpState, null, false, null, false, null, false, false, false, new SnackState.AlertWithAction(title, error, new SignupViewModel$confirmSignUp$2$1$2$1$1(0, signupViewModel, SignupViewModel.class, "onOtpSnackAction", "onOtpSnackAction()V", 0)), null, 639), Integer.MAX_VALUE, 1);
            }
            default: {
                StringResolver stringResolver = signupViewModel.stringResolver;
                StringAssetIdentifiers.INSTANCE.getClass();
                String title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE);
                String error = signUpResult.error;
                if (error == null) {
                    error = signupViewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL);
                }
                // Here the snack goes into the signup state's own snack argument and the OTP state
                // argument is null, with different final integers than the OTP branch.
                return SignupState.a(signupState, null, null, null, null, 0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, false, false, false, new SnackState.AlertWithAction(title, error, new SignupViewModel$onSignup$2$1$3$1$1(0, signupViewModel, SignupViewModel.class, "onSnackAction", "onSnackAction()V", 0)), null, -1073741825, 2);
            }
        }
    }
}
