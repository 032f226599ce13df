/*
 * Turns a no-argument callback into one fixed forgot-password action sent to a
 * ForgotPasswordViewModel, with the action chosen by the int stored at construction. Each call to
 * invoke sends exactly one action object and returns Unit.INSTANCE, so one class can back several
 * different UI callbacks.
 */
package com.alretra.android.login;

import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordViewModel;
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForgotPasswordActionInvoker implements Function0 {

    // Selects which action is sent to the view model.
    public final int kind;

    public final ForgotPasswordViewModel viewModel;

    /**
     * Both fields are final, so an instance always sends the same action; a different view model
     * or kind needs a new instance.
     */
    public ForgotPasswordActionInvoker(ForgotPasswordViewModel forgotPasswordViewModel, int kind) {
        this.kind = kind;
        this.viewModel = forgotPasswordViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 send the top-level resend and dismiss actions, kinds 2 to 4 send the
        // nested account-confirmation actions, and kinds 5 and 6 send the email and code submits.
        switch (kind) {
            case 0:
                viewModel.onViewAction(ForgotPasswordAction.OnResendCode.INSTANCE);
                return Unit.INSTANCE;

            case 1:
                viewModel.onViewAction(ForgotPasswordAction.OnOtpSheetDismiss.INSTANCE);
                return Unit.INSTANCE;

            case 2:
                viewModel.onViewAction(ForgotPasswordAction.AccountConfirmationAction.OnOtpResend.INSTANCE);
                return Unit.INSTANCE;

            case 3:
                viewModel.onViewAction(ForgotPasswordAction.AccountConfirmationAction.OnOtpSheetDismiss.INSTANCE);
                return Unit.INSTANCE;

            case 4:
                viewModel.onViewAction(ForgotPasswordAction.AccountConfirmationAction.OnOtpSubmit.INSTANCE);
                return Unit.INSTANCE;

            case 5:
                viewModel.onViewAction(ForgotPasswordAction.OnEmailSubmit.INSTANCE);
                return Unit.INSTANCE;

            case 6:
                viewModel.onViewAction(ForgotPasswordAction.OnCodeSubmit.INSTANCE);
                return Unit.INSTANCE;

            // Any kind not matched above, including negatives or values above 6, submits the new
            // password, so an out-of-range kind still sends an action.
            default:
                viewModel.onViewAction(ForgotPasswordAction.OnNewPasswordSubmit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
