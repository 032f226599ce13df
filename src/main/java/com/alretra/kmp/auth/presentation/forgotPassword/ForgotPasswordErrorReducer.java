/*
 * Builds a Kotlin state-update function that returns a new ForgotPasswordState carrying an error
 * alert built from a LoginResult. The alert's title is always the resolved login error title. Its
 * message is the result's error text, or the resolved login error subtitle when that text is null.
 * Branches 0 and 2 place the alert in the OTP sub-state, while branch 1 and every other value
 * place it in the screen-level snack state. Each alert's action is a ForgotPasswordResetDispatcher
 * numbered 1 to 4 by branch, and every such dispatcher calls dismissSnackState(0L) on the same
 * view model.
 */
package com.alretra.kmp.auth.presentation.forgotPassword;

import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState;
import com.alretra.kmp.auth.presentation.login.model.LoginResult;
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers;
import com.alretra.kmp.core.ui.presentation.core.model.SnackState;
import com.alretra.kmp.core.utils.StringResolver;

import kotlin.jvm.functions.Function1;

/**
 * State reducer that puts an error alert into the forgot-password state.
 *
 * <p>The alert message is the login result's error, or a default error text when it has none.
 * Branches 0 and 2 put the alert into the OTP sub-state, the others into the screen state; each
 * branch dismisses it through a differently numbered {@link ForgotPasswordResetDispatcher}.</p>
 */
public final class ForgotPasswordErrorReducer implements Function1<Object, Object> {

    /**
     * Fixed at construction, it selects both where the alert goes and which dispatcher number its
     * action gets. For example, branch 2 puts the alert in the OTP sub-state with dispatcher 3.
     */
    public final int branch;

    /**
     * Only its error text is read. A null error triggers the subtitle fallback, while an empty
     * string is shown as it is.
     */
    public final LoginResult result;

    /**
     * Supplies the string resolver for both texts and is the target of the alert's dismiss action.
     */
    public final ForgotPasswordViewModel viewModel;

    public ForgotPasswordErrorReducer(LoginResult result, ForgotPasswordViewModel viewModel,
                                      int branch) {
        this.branch = branch;
        this.result = result;
        this.viewModel = viewModel;
    }

    /**
     * stateArg must be a ForgotPasswordState, because every branch casts it before copying.
     */
    @Override
    public final Object invoke(Object stateArg) {
        switch (this.branch) {
            case 0: {
                ForgotPasswordState state = (ForgotPasswordState) stateArg;
                String message = this.result.getError();
                ForgotPasswordViewModel viewModel = this.viewModel;
                // Only null falls back to the resolved subtitle. The title is resolved separately
                // on every call, so both strings come from the resolver at the moment invoke runs.
                if (message == null) {
                    StringResolver stringResolver = viewModel.getStringResolver();
                    message = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver = viewModel.getStringResolver();
                String title = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // Copies the state with every field passed through unchanged except the OTP
                // sub-state. That sub-state is itself copied with only its snack slot replaced,
                // and the top-level snack state is kept as it was.
                return state.copy(state.getEmailInput(), state.getEmailError(), state.isEmailValid(), state.getCodeInput(), state.getCodeError(), state.isCodeValid(), state.getNewPasswordInput(), state.getNewPasswordError(), state.getReEnterPasswordInput(), state.getReEnterPasswordError(), state.isNewPasswordValid(), state.isCodeAndPasswordValid(), state.isLoading(), state.isVisible(), state.isSubmitButtonEnabled(), state.getCurrentStep(), state.getHasEightChar(), state.getHasNumber(), state.getHasUppercase(), state.getHasLowercase(), state.getHasSpecialChar(), state.getOtpState().copy(state.getOtpState().getMaskedEmail(), state.getOtpState().isOtpSheetVisible(), state.getOtpState().getRemainingTime(), state.getOtpState().getShouldShowTimer(), state.getOtpState().getEnteredOtpCode(), state.getOtpState().getCanResendOtp(), state.getOtpState().getCanSubmitOtp(), state.getOtpState().isLoading(), new SnackState.AlertWithAction(title, message, new ForgotPasswordResetDispatcher(viewModel, 1)), state.getOtpState().getForgetPasswordText()), state.getMaskEmail(), state.getSnackState());
            }
            // Same message and title rules as branch 0. Here the state cast happens after the
            // strings are resolved, which makes no difference to the result.
            case 1: {
                String message = this.result.getError();
                ForgotPasswordViewModel viewModel = this.viewModel;
                if (message == null) {
                    StringResolver stringResolver = viewModel.getStringResolver();
                    message = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver = viewModel.getStringResolver();
                String title = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                ForgotPasswordState state = (ForgotPasswordState) stateArg;
                // Keeps the OTP sub-state as it is and replaces only the last, top-level snack
                // state with the alert, which is dismissed through dispatcher 2.
                return state.copy(state.getEmailInput(), state.getEmailError(), state.isEmailValid(), state.getCodeInput(), state.getCodeError(), state.isCodeValid(), state.getNewPasswordInput(), state.getNewPasswordError(), state.getReEnterPasswordInput(), state.getReEnterPasswordError(), state.isNewPasswordValid(), state.isCodeAndPasswordValid(), state.isLoading(), state.isVisible(), state.isSubmitButtonEnabled(), state.getCurrentStep(), state.getHasEightChar(), state.getHasNumber(), state.getHasUppercase(), state.getHasLowercase(), state.getHasSpecialChar(), state.getOtpState(), state.getMaskEmail(), new SnackState.AlertWithAction(title, message, new ForgotPasswordResetDispatcher(viewModel, 2)));
            }
            case 2: {
                ForgotPasswordState state = (ForgotPasswordState) stateArg;
                String message = this.result.getError();
                ForgotPasswordViewModel viewModel = this.viewModel;
                if (message == null) {
                    StringResolver stringResolver = viewModel.getStringResolver();
                    message = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver = viewModel.getStringResolver();
                String title = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // Same shape as branch 0; the only difference is dispatcher number 3 on the
                // alert's action.
                return state.copy(state.getEmailInput(), state.getEmailError(), state.isEmailValid(), state.getCodeInput(), state.getCodeError(), state.isCodeValid(), state.getNewPasswordInput(), state.getNewPasswordError(), state.getReEnterPasswordInput(), state.getReEnterPasswordError(), state.isNewPasswordValid(), state.isCodeAndPasswordValid(), state.isLoading(), state.isVisible(), state.isSubmitButtonEnabled(), state.getCurrentStep(), state.getHasEightChar(), state.getHasNumber(), state.getHasUppercase(), state.getHasLowercase(), state.getHasSpecialChar(), state.getOtpState().copy(state.getOtpState().getMaskedEmail(), state.getOtpState().isOtpSheetVisible(), state.getOtpState().getRemainingTime(), state.getOtpState().getShouldShowTimer(), state.getOtpState().getEnteredOtpCode(), state.getOtpState().getCanResendOtp(), state.getOtpState().getCanSubmitOtp(), state.getOtpState().isLoading(), new SnackState.AlertWithAction(title, message, new ForgotPasswordResetDispatcher(viewModel, 3)), state.getOtpState().getForgetPasswordText()), state.getMaskEmail(), state.getSnackState());
            }
            // Any branch other than 0, 1 and 2 lands here, so a negative or large value still
            // produces a top-level alert.
            default: {
                ForgotPasswordState state = (ForgotPasswordState) stateArg;
                String message = this.result.getError();
                ForgotPasswordViewModel viewModel = this.viewModel;
                if (message == null) {
                    StringResolver stringResolver = viewModel.getStringResolver();
                    message = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver = viewModel.getStringResolver();
                String title = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // Same shape as branch 1, with dispatcher number 4. Every dispatcher behaves the
                // same, so the number does not change what dismissing does.
                return state.copy(state.getEmailInput(), state.getEmailError(), state.isEmailValid(), state.getCodeInput(), state.getCodeError(), state.isCodeValid(), state.getNewPasswordInput(), state.getNewPasswordError(), state.getReEnterPasswordInput(), state.getReEnterPasswordError(), state.isNewPasswordValid(), state.isCodeAndPasswordValid(), state.isLoading(), state.isVisible(), state.isSubmitButtonEnabled(), state.getCurrentStep(), state.getHasEightChar(), state.getHasNumber(), state.getHasUppercase(), state.getHasLowercase(), state.getHasSpecialChar(), state.getOtpState(), state.getMaskEmail(), new SnackState.AlertWithAction(title, message, new ForgotPasswordResetDispatcher(viewModel, 4)));
            }
        }
    }
}
