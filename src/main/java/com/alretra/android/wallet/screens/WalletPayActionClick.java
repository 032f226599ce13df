/*
 * Maps a kind to one fixed WalletPayAction and sends it to the pay view model when clicked. Kind 0
 * dismisses the delete confirmation, kinds 1 and 2 both show the payment view, 3 confirms deleting
 * the card, 4 adds a payment method, and any other kind shows the required field error.
 */
package com.alretra.android.wallet.screens;

import com.alretra.kmp.wallet.pay.WalletPayViewModel;
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalletPayActionClick implements Function0 {
    public final int kind;
    public final WalletPayViewModel viewModel;

    public WalletPayActionClick(WalletPayViewModel walletPayViewModel, int i) {
        this.kind = i;
        this.viewModel = walletPayViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.onAction(WalletPayAction.OnDismissConfirmDeleteDialog.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onAction(WalletPayAction.OnShowPaymentView.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onAction(WalletPayAction.OnShowPaymentView.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.onAction(WalletPayAction.OnConfirmDeleteCardPress.INSTANCE);
                return Unit.INSTANCE;
            case 4: {
                // OnAddPaymentMethod is created fresh on each click with its no-argument
                // constructor, while every other branch sends a shared INSTANCE.
                WalletPayAction.OnAddPaymentMethod action = new WalletPayAction.OnAddPaymentMethod();
                this.viewModel.onAction(action);
                return Unit.INSTANCE;
            }
            default:
                this.viewModel.onAction(WalletPayAction.OnShowRequiredFieldError.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
