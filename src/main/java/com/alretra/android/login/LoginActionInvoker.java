/*
 * Turns a no-argument callback into login actions sent to a LoginViewModel, with the int chosen at
 * construction deciding which ones. Most kinds send a single action, while kinds 2 and 5 send two
 * in a fixed order. Every path returns Unit.INSTANCE, so one class can stand in for many different
 * UI callbacks.
 */
package com.alretra.android.login;

import com.alretra.kmp.auth.presentation.login.LoginViewModel;
import com.alretra.kmp.auth.presentation.login.model.LoginAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginActionInvoker implements Function0<Unit> {

    // Selects which action(s) are sent to the view model.
    public final int kind;

    public final LoginViewModel viewModel;

    public LoginActionInvoker(LoginViewModel loginViewModel, int kind) {
        this.kind = kind;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0 to 4 cover password submit, dismissing the forgot-password and user-not-found
        // prompts, sign-out plus email submit, and the forgot-password click. Kinds 6 to 9 cover
        // the migration-dialog dismiss, email edit, and the new-password submit and dismiss.
        switch (kind) {
            case 0:
                viewModel.onViewAction(LoginAction.OnPasswordSubmit.INSTANCE);
                return Unit.INSTANCE;

            case 1:
                viewModel.onViewAction(LoginAction.OnForgotPasswordDismiss.INSTANCE);
                return Unit.INSTANCE;

            case 2:
                viewModel.onViewAction(LoginAction.OnSignOut.INSTANCE);
                // OnSignOut is sent first and OnEmailSubmit follows in the same call, so swapping
                // these lines changes the order the view model receives them.
                viewModel.onViewAction(LoginAction.OnEmailSubmit.INSTANCE);
                return Unit.INSTANCE;

            case 3:
                viewModel.onViewAction(LoginAction.OnForgotPasswordClicked.INSTANCE);
                return Unit.INSTANCE;

            case 4:
                viewModel.onViewAction(LoginAction.OnUserNotFoundDismiss.INSTANCE);
                return Unit.INSTANCE;

            case 5:
                viewModel.onViewAction(LoginAction.SkipMigrationDialogDismiss.INSTANCE);
                // Kind 5 first dismisses the skip-migration dialog and then sends the continue
                // click; kind 6 sends only the dismiss.
                viewModel.onViewAction(LoginAction.SkipMigrationContinueClicked.INSTANCE);
                return Unit.INSTANCE;

            case 6:
                viewModel.onViewAction(LoginAction.SkipMigrationDialogDismiss.INSTANCE);
                return Unit.INSTANCE;

            case 7:
                viewModel.onViewAction(LoginAction.OnEmailEditPressed.INSTANCE);
                return Unit.INSTANCE;

            case 8:
                viewModel.onViewAction(LoginAction.NewPasswordAction.OnNewPasswordSubmit.INSTANCE);
                return Unit.INSTANCE;

            // Kind 9 and any kind outside 0 to 8 dismiss the new-password step.
            default:
                viewModel.onViewAction(LoginAction.NewPasswordAction.OnNewPasswordDismiss.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
