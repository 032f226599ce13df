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
     * branch only tells instances apart. Every value ends in the same call.
     */
    public ForgotPasswordResetDispatcher(ForgotPasswordViewModel viewModel, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // All branches and the default call dismissSnackState(0L). Adding a branch with different
        // behaviour changes every reducer that passes that number.
        switch (this.branch) {
            case 0:
                // The 0L argument is the same in every branch.
                this.viewModel.dismissSnackState(0L);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.dismissSnackState(0L);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.dismissSnackState(0L);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.dismissSnackState(0L);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.dismissSnackState(0L);
                return Unit.INSTANCE;
            default:
                this.viewModel.dismissSnackState(0L);
                return Unit.INSTANCE;
        }
    }
}
