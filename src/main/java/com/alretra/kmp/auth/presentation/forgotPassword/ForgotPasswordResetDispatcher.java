package com.alretra.kmp.auth.presentation.forgotPassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action callback in the forgot-password flow that dismisses the view model's snack state.
 *
 * <p>Every branch does the same.</p>
 */
public final class ForgotPasswordResetDispatcher implements Function0<Unit> {

    public final int branch;

    public final ForgotPasswordViewModel viewModel;

    /**
     * getId only tells instances apart. Every value ends in the same call.
     */
    public ForgotPasswordResetDispatcher(ForgotPasswordViewModel forgotPasswordViewModel, int getId) {
        this.branch = getId;
        this.viewModel = forgotPasswordViewModel;
    }

    @Override
    public final Unit invoke() {
        // All branches and the default call dismissSnackState(0L). Adding a branch with different
        // behaviour changes every reducer that passes that number.
        switch (this.branch) {
            case 0:
                ForgotPasswordViewModel forgotPasswordViewModel = this.viewModel;
                // The 0L argument is the same in every branch.
                forgotPasswordViewModel.dismissSnackState(0L);
                return Unit.INSTANCE;
            case 1:
                ForgotPasswordViewModel forgotPasswordViewModel2 = this.viewModel;
                forgotPasswordViewModel2.dismissSnackState(0L);
                return Unit.INSTANCE;
            case 2:
                ForgotPasswordViewModel forgotPasswordViewModel3 = this.viewModel;
                forgotPasswordViewModel3.dismissSnackState(0L);
                return Unit.INSTANCE;
            case 3:
                ForgotPasswordViewModel forgotPasswordViewModel4 = this.viewModel;
                forgotPasswordViewModel4.dismissSnackState(0L);
                return Unit.INSTANCE;
            case 4:
                ForgotPasswordViewModel forgotPasswordViewModel5 = this.viewModel;
                forgotPasswordViewModel5.dismissSnackState(0L);
                return Unit.INSTANCE;
            default:
                ForgotPasswordViewModel forgotPasswordViewModel6 = this.viewModel;
                forgotPasswordViewModel6.dismissSnackState(0L);
                return Unit.INSTANCE;
        }
    }
}
