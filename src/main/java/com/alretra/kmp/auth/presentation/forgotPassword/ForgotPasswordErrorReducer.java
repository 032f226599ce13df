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

    public final int branch;

    public final LoginResult result;

    public final ForgotPasswordViewModel viewModel;

    /**
     * Fixes which part of the state gets the alert: branches 0 and 2 target the OTP sub-state, and
     * 1 and any other value target the screen state.
     */
    public ForgotPasswordErrorReducer(LoginResult result, ForgotPasswordViewModel viewModel,
                                      int branch) {
        this.branch = branch;
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object stateArg) {
        // In every branch the result is a copy of the incoming state, never that state changed in
        // place.
        switch (this.branch) {
            case 0:
                ForgotPasswordState subscribe = (ForgotPasswordState) stateArg;
                // A null error means the default subtitle text is used. An empty string is kept
                // and shown as it is.
                String forgotPasswordOnSubscribe = this.result.getError();
                ForgotPasswordViewModel forgotPasswordViewModel = this.viewModel;
                if (forgotPasswordOnSubscribe == null) {
                    StringResolver stringResolver = forgotPasswordViewModel.getStringResolver();
                    forgotPasswordOnSubscribe = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                // The title always comes from the resolver, whatever the error text is.
                StringResolver stringResolver2 = forgotPasswordViewModel.getStringResolver();
                String forgotPasswordTitle = stringResolver2.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // The alert goes inside a copy of the current otpState, so the other OTP values
                // carry over. Its dismiss callback is numbered 1.
                return subscribe.copy(subscribe.getEmailInput(), subscribe.getEmailError(), subscribe.isEmailValid(), subscribe.getCodeInput(), subscribe.getCodeError(), subscribe.isCodeValid(), subscribe.getNewPasswordInput(), subscribe.getNewPasswordError(), subscribe.getReEnterPasswordInput(), subscribe.getReEnterPasswordError(), subscribe.isNewPasswordValid(), subscribe.isCodeAndPasswordValid(), subscribe.isLoading(), subscribe.isVisible(), subscribe.isSubmitButtonEnabled(), subscribe.getCurrentStep(), subscribe.getHasEightChar(), subscribe.getHasNumber(), subscribe.getHasUppercase(), subscribe.getHasLowercase(), subscribe.getHasSpecialChar(), subscribe.getOtpState().copy(subscribe.getOtpState().getMaskedEmail(), subscribe.getOtpState().isOtpSheetVisible(), subscribe.getOtpState().getRemainingTime(), subscribe.getOtpState().getShouldShowTimer(), subscribe.getOtpState().getEnteredOtpCode(), subscribe.getOtpState().getCanResendOtp(), subscribe.getOtpState().getCanSubmitOtp(), subscribe.getOtpState().isLoading(), new SnackState.AlertWithAction(forgotPasswordTitle, forgotPasswordOnSubscribe, new ForgotPasswordResetDispatcher(forgotPasswordViewModel, 1)), subscribe.getOtpState().getForgetPasswordText()), subscribe.getMaskEmail(), subscribe.getSnackState());
            case 1:
                String forgotPasswordTitle2 = this.result.getError();
                ForgotPasswordViewModel forgotPasswordViewModel2 = this.viewModel;
                if (forgotPasswordTitle2 == null) {
                    StringResolver stringResolver3 = forgotPasswordViewModel2.getStringResolver();
                    forgotPasswordTitle2 = stringResolver3.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver4 = forgotPasswordViewModel2.getStringResolver();
                String forgotPasswordTitle3 = stringResolver4.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // The alert goes on the screen state, not the OTP state, with dismiss callback 2.
                ForgotPasswordState state1 = (ForgotPasswordState) stateArg;
                return state1.copy(state1.getEmailInput(), state1.getEmailError(), state1.isEmailValid(), state1.getCodeInput(), state1.getCodeError(), state1.isCodeValid(), state1.getNewPasswordInput(), state1.getNewPasswordError(), state1.getReEnterPasswordInput(), state1.getReEnterPasswordError(), state1.isNewPasswordValid(), state1.isCodeAndPasswordValid(), state1.isLoading(), state1.isVisible(), state1.isSubmitButtonEnabled(), state1.getCurrentStep(), state1.getHasEightChar(), state1.getHasNumber(), state1.getHasUppercase(), state1.getHasLowercase(), state1.getHasSpecialChar(), state1.getOtpState(), state1.getMaskEmail(), new SnackState.AlertWithAction(forgotPasswordTitle3, forgotPasswordTitle2, new ForgotPasswordResetDispatcher(forgotPasswordViewModel2, 2)));
            case 2:
                ForgotPasswordState subscribe2 = (ForgotPasswordState) stateArg;
                String onSubscribe = this.result.getError();
                ForgotPasswordViewModel forgotPasswordViewModel3 = this.viewModel;
                if (onSubscribe == null) {
                    StringResolver stringResolver5 = forgotPasswordViewModel3.getStringResolver();
                    onSubscribe = stringResolver5.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver6 = forgotPasswordViewModel3.getStringResolver();
                String forgotPasswordTitleSample = stringResolver6.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // This is the same OTP placement as branch 0, but with dismiss callback 3. The
                // dismiss behaviour is identical.
                return subscribe2.copy(subscribe2.getEmailInput(), subscribe2.getEmailError(), subscribe2.isEmailValid(), subscribe2.getCodeInput(), subscribe2.getCodeError(), subscribe2.isCodeValid(), subscribe2.getNewPasswordInput(), subscribe2.getNewPasswordError(), subscribe2.getReEnterPasswordInput(), subscribe2.getReEnterPasswordError(), subscribe2.isNewPasswordValid(), subscribe2.isCodeAndPasswordValid(), subscribe2.isLoading(), subscribe2.isVisible(), subscribe2.isSubmitButtonEnabled(), subscribe2.getCurrentStep(), subscribe2.getHasEightChar(), subscribe2.getHasNumber(), subscribe2.getHasUppercase(), subscribe2.getHasLowercase(), subscribe2.getHasSpecialChar(), subscribe2.getOtpState().copy(subscribe2.getOtpState().getMaskedEmail(), subscribe2.getOtpState().isOtpSheetVisible(), subscribe2.getOtpState().getRemainingTime(), subscribe2.getOtpState().getShouldShowTimer(), subscribe2.getOtpState().getEnteredOtpCode(), subscribe2.getOtpState().getCanResendOtp(), subscribe2.getOtpState().getCanSubmitOtp(), subscribe2.getOtpState().isLoading(), new SnackState.AlertWithAction(forgotPasswordTitleSample, onSubscribe, new ForgotPasswordResetDispatcher(forgotPasswordViewModel3, 3)), subscribe2.getOtpState().getForgetPasswordText()), subscribe2.getMaskEmail(), subscribe2.getSnackState());
            default:
                ForgotPasswordState subscribe3 = (ForgotPasswordState) stateArg;
                String subscribeResult = this.result.getError();
                ForgotPasswordViewModel viewModel = this.viewModel;
                if (subscribeResult == null) {
                    StringResolver stringResolver7 = viewModel.getStringResolver();
                    subscribeResult = stringResolver7.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver8 = viewModel.getStringResolver();
                String subscribeTitle = stringResolver8.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // Any branch value other than 0 to 2 lands here: screen-state alert with dismiss
                // callback 4.
                return subscribe3.copy(subscribe3.getEmailInput(), subscribe3.getEmailError(), subscribe3.isEmailValid(), subscribe3.getCodeInput(), subscribe3.getCodeError(), subscribe3.isCodeValid(), subscribe3.getNewPasswordInput(), subscribe3.getNewPasswordError(), subscribe3.getReEnterPasswordInput(), subscribe3.getReEnterPasswordError(), subscribe3.isNewPasswordValid(), subscribe3.isCodeAndPasswordValid(), subscribe3.isLoading(), subscribe3.isVisible(), subscribe3.isSubmitButtonEnabled(), subscribe3.getCurrentStep(), subscribe3.getHasEightChar(), subscribe3.getHasNumber(), subscribe3.getHasUppercase(), subscribe3.getHasLowercase(), subscribe3.getHasSpecialChar(), subscribe3.getOtpState(), subscribe3.getMaskEmail(), new SnackState.AlertWithAction(subscribeTitle, subscribeResult, new ForgotPasswordResetDispatcher(viewModel, 4)));
        }
    }
}
