/*
 * Turns a failed login result into a new LoginState that shows an error snack with a retry action,
 * acting as a function applied to the current state. The caller picks one of three reductions by
 * variant. Each reduction resolves a title and a message through the view model's StringResolver,
 * builds a LoginRetryAction tagged with the same variant, and returns a copy of the incoming state
 * made by LoginState.a. The incoming value must be a LoginState, or the cast fails.
 */
package com.alretra.kmp.auth.presentation.login;

import com.alretra.kmp.auth.presentation.login.model.LoginResult;
import com.alretra.kmp.auth.presentation.login.model.LoginState;
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers;
import com.alretra.kmp.core.ui.presentation.core.model.SnackState;
import com.alretra.kmp.core.utils.StringResolver;

import kotlin.jvm.functions.Function1;

public final class LoginErrorReducer implements Function1 {
    // Selects which of the error reductions below is applied.
    public final int variant;
    /**
     * Failed login outcome; only its error text is read.
     */
    public final LoginResult result;
    /**
     * Supplies the string resolver and is handed to the retry action, so acting on the snack
     * reaches this same view model.
     */
    public final LoginViewModel viewModel;

    public LoginErrorReducer(LoginResult loginResult, LoginViewModel loginViewModel, int i) {
        this.variant = i;
        this.result = loginResult;
        this.viewModel = loginViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int variant = this.variant;
        LoginViewModel loginViewModel = this.viewModel;
        LoginResult loginResult = this.result;
        LoginState loginState = (LoginState) value;
        // Any variant other than 0 or 1, negatives included, takes the default branch.
        switch (variant) {
            case 0: {
                StringResolver stringResolver = loginViewModel.stringResolver;
                String error = loginResult.error;
                String message;
                // A null error falls back to the generic subtitle, so a missing error still gets
                // message text; an error such as "Wrong password" is shown as it is.
                if (error == null) {
                    StringAssetIdentifiers.INSTANCE.getClass();
                    message = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                } else {
                    message = error;
                }
                StringAssetIdentifiers.INSTANCE.getClass();
                String title = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                LoginRetryAction loginRetryAction = new LoginRetryAction(loginViewModel, 0);
                // Unlike the other branches, this one also passes the raw error, which may be
                // null, into the copy next to the snack, and uses a different final integer
                // argument; how that argument is read is decided inside LoginState.a.
                return LoginState.a(loginState, null, null, null, null, error, false, false, false, new SnackState.AlertWithAction(title, message, loginRetryAction), null, false, false, null, false, null, null, null, false, false, null, null, null, null, null, 134216927);
            }
            case 1: {
                StringResolver stringResolver = loginViewModel.stringResolver;
                String error = loginResult.error;
                if (error == null) {
                    StringAssetIdentifiers.INSTANCE.getClass();
                    error = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringAssetIdentifiers.INSTANCE.getClass();
                String title = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // The retry action is built with variant 1, so the action stays paired with the
                // reducer that created the snack.
                LoginRetryAction loginRetryAction = new LoginRetryAction(loginViewModel, 1);
                return LoginState.a(loginState, null, null, null, null, null, false, false, false, new SnackState.AlertWithAction(title, error, loginRetryAction), null, false, false, null, false, null, null, null, false, false, null, null, null, null, null, 134216959);
            }
            default: {
                StringResolver stringResolver = loginViewModel.stringResolver;
                String error = loginResult.error;
                if (error == null) {
                    StringAssetIdentifiers.INSTANCE.getClass();
                    error = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE);
                }
                StringAssetIdentifiers.INSTANCE.getClass();
                String title = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE);
                // The default branch tags its retry action with 2, whatever out-of-range variant
                // selected it.
                LoginRetryAction loginRetryAction = new LoginRetryAction(loginViewModel, 2);
                return LoginState.a(loginState, null, null, null, null, null, false, false, false, new SnackState.AlertWithAction(title, error, loginRetryAction), null, false, false, null, false, null, null, null, false, false, null, null, null, null, null, 134216959);
            }
        }
    }
}
