/*
 * Callback attached to login error snacks. Invoking it asks the LoginViewModel to dismiss the
 * current snack, passing 0L, and returns Unit. LoginErrorReducer sets the variant to match the
 * reduction that built the snack.
 */
package com.alretra.kmp.auth.presentation.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginRetryAction implements Function0 {
    // Selects which snack action this instance stands for; all dismiss the snack.
    public final int variant;
    public final LoginViewModel viewModel;

    public LoginRetryAction(LoginViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        LoginViewModel loginViewModel = this.viewModel;
        switch (variant) {
            case 0:
                loginViewModel.dismissSnackState(0L);
                break;
            case 1:
                loginViewModel.dismissSnackState(0L);
                break;
            default:
                loginViewModel.dismissSnackState(0L);
                break;
        }
        return Unit.INSTANCE;
    }
}
