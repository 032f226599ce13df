/*
 * Turns a fixed branch number into one VerifyPassAction, sent through the view model's onAction
 * each time the callback is invoked. Branches 0, 2, 3 and 4 send OTP actions and branch 1 chooses
 * email verification. Every other value, negatives included, chooses phone verification.
 */
package com.alretra.android.wallet.screens.scanner;

import com.alretra.kmp.wallet.verify.VerifyPassViewModel;
import com.alretra.kmp.wallet.verify.model.VerifyPassAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action callback for the pass verification sheets.
 *
 * <p>Depending on the branch, sends a fixed OTP or verification {@link VerifyPassAction}
 * to the view model.</p>
 */
public final class VerifyPassActionDispatcher implements Function0 {

    public final int branch;
    public final VerifyPassViewModel viewModel;

    /**
     * There is no range check: an unexpected branch value is not rejected but lands on
     * OnVerifyWithPhone.
     */
    public VerifyPassActionDispatcher(VerifyPassViewModel verifyPassViewModel, int branch) {
        this.branch = branch;
        this.viewModel = verifyPassViewModel;
    }

    @Override
    public final Object invoke() {
        // Every case returns Unit.INSTANCE, as a Kotlin Function0 whose result is Unit must.
        switch (this.branch) {
            case 0:
                this.viewModel.onAction(VerifyPassAction.OTPAction.OnOtpSheetDisplayed.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onAction(VerifyPassAction.OnVerifyWithEmail.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onAction(VerifyPassAction.OTPAction.OnOtpResend.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.onAction(VerifyPassAction.OTPAction.OnOtpSheetDismiss.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.onAction(VerifyPassAction.OTPAction.OnOtpSubmit.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.onAction(VerifyPassAction.OnVerifyWithPhone.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
