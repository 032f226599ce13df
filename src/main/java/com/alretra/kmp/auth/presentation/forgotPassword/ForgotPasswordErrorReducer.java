package com.alretra.kmp.auth.presentation.forgotPassword;

import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState;
import com.alretra.kmp.auth.presentation.login.model.LoginResult;
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers;
import com.alretra.kmp.core.ui.presentation.core.model.SnackState;
import com.alretra.kmp.core.ui.presentation.otp.OtpState;
import com.alretra.kmp.core.utils.StringResolver;

import kotlin.jvm.functions.Function1;

/**
 * State reducer that puts an error alert into the forgot-password state.
 *
 * <p>The alert message is the login result's error, or a default error text when it has none.
 * Branches 0 and 2 put the alert into the OTP sub-state, the others into the screen state; each
 * branch dismisses it through a differently numbered {@link ForgotPasswordResetDispatcher}.</p>
 */
public final class ForgotPasswordErrorReducer implements Function1 {

    public final int branch;

    public final LoginResult result;

    public final ForgotPasswordViewModel viewModel;

    /**
     * Fixes which part of the state gets the alert: branches 0 and 2 target the OTP sub-state, and
     * 1 and any other value target the screen state.
     */
    public ForgotPasswordErrorReducer(LoginResult tokenResult, ForgotPasswordViewModel viewModel,
                                      int size) {
        this.branch = size;
        this.result = tokenResult;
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
                String forgotPasswordOnSubscribe = this.result.error;
                ForgotPasswordViewModel forgotPasswordViewModel = this.viewModel;
                if (forgotPasswordOnSubscribe == null) {
                    StringResolver stringResolver = forgotPasswordViewModel.stringResolver;
                    StringAssetIdentifiers.Companion.getClass();
                    forgotPasswordOnSubscribe = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                // The title always comes from the resolver, whatever the error text is.
                StringResolver stringResolver2 = forgotPasswordViewModel.stringResolver;
                StringAssetIdentifiers.Companion.getClass();
                String forgotPasswordTitle = stringResolver2.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // The alert goes inside a copy of the current otpState, so the other OTP values
                // carry over. Its dismiss callback is numbered 1.
                return ForgotPasswordState.copy$default(subscribe, null, null, false, null, null, false, null, null, null, false, false, false, false, null, null, null, null, null, null, OtpState.copy$default(subscribe.otpState, null, false, null, false, null, false, false, false, new SnackState.AlertWithAction(forgotPasswordTitle, forgotPasswordOnSubscribe, new ForgotPasswordResetDispatcher(forgotPasswordViewModel, 1)), null, 639), null, null, 14675967);
            case 1:
                String forgotPasswordTitle2 = this.result.error;
                ForgotPasswordViewModel forgotPasswordViewModel2 = this.viewModel;
                if (forgotPasswordTitle2 == null) {
                    StringResolver stringResolver3 = forgotPasswordViewModel2.stringResolver;
                    StringAssetIdentifiers.Companion.getClass();
                    forgotPasswordTitle2 = stringResolver3.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver4 = forgotPasswordViewModel2.stringResolver;
                StringAssetIdentifiers.Companion.getClass();
                String forgotPasswordTitle3 = stringResolver4.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // The alert goes on the screen state, not the OTP state, with dismiss callback 2.
                return ForgotPasswordState.copy$default((ForgotPasswordState) stateArg, null, null, false, null, null, false, null, null, null, false, false, false, false, null, null, null, null, null, null, null, null, new SnackState.AlertWithAction(forgotPasswordTitle3, forgotPasswordTitle2, new ForgotPasswordResetDispatcher(forgotPasswordViewModel2, 2)), 8384511);
            case 2:
                ForgotPasswordState subscribe2 = (ForgotPasswordState) stateArg;
                String onSubscribe = this.result.error;
                ForgotPasswordViewModel forgotPasswordViewModel3 = this.viewModel;
                if (onSubscribe == null) {
                    StringResolver stringResolver5 = forgotPasswordViewModel3.stringResolver;
                    StringAssetIdentifiers.Companion.getClass();
                    onSubscribe = stringResolver5.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver6 = forgotPasswordViewModel3.stringResolver;
                StringAssetIdentifiers.Companion.getClass();
                String forgotPasswordTitleSample = stringResolver6.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // This is the same OTP placement as branch 0, but with dismiss callback 3. The
                // dismiss behaviour is identical.
                return ForgotPasswordState.copy$default(subscribe2, null, null, false, null, null, false, null, null, null, false, false, false, false, null, null, null, null, null, null, OtpState.copy$default(subscribe2.otpState, null, false, null, false, null, false, false, false, new SnackState.AlertWithAction(forgotPasswordTitleSample, onSubscribe, new ForgotPasswordResetDispatcher(forgotPasswordViewModel3, 3)), null, 639), null, null, 14675967);
            default:
                ForgotPasswordState subscribe3 = (ForgotPasswordState) stateArg;
                String subscribeResult = this.result.error;
                ForgotPasswordViewModel viewModel = this.viewModel;
                if (subscribeResult == null) {
                    StringResolver stringResolver7 = viewModel.stringResolver;
                    StringAssetIdentifiers.Companion.getClass();
                    subscribeResult = stringResolver7.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringResolver stringResolver8 = viewModel.stringResolver;
                StringAssetIdentifiers.Companion.getClass();
                String subscribeTitle = stringResolver8.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // Any branch value other than 0 to 2 lands here: screen-state alert with dismiss
                // callback 4.
                return ForgotPasswordState.copy$default(subscribe3, null, null, false, null, null, false, null, null, null, false, false, false, false, null, null, null, null, null, null, null, null, new SnackState.AlertWithAction(subscribeTitle, subscribeResult, new ForgotPasswordResetDispatcher(viewModel, 4)), 8384511);
        }
    }
}
