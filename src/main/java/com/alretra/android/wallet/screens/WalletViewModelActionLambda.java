/*
 * Forwards one fixed WalletAction to the captured view model when invoked, chosen by mode: 0
 * confirms ticket removal, 1 hides the remove-ticket popup, and any other value requests a wallet
 * refresh.
 */
package com.alretra.android.wallet.screens;

import com.alretra.kmp.wallet.presentation.WalletViewModel;
import com.alretra.kmp.wallet.presentation.model.WalletAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalletViewModelActionLambda implements Function0 {
    public final WalletViewModel viewModel;
    public final int mode;

    public WalletViewModelActionLambda(WalletViewModel walletViewModel, int mode) {
        this.mode = mode;
        this.viewModel = walletViewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.viewModel.handleAction(WalletAction.OnConfirmRemoveTicket.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Passing false sets the popup visibility to hidden. A new action object is built
                // on every call, unlike the singleton actions in the other branches.
                WalletAction.SetRemoveTicketPopupVisibility visibility = new WalletAction.SetRemoveTicketPopupVisibility(false);
                this.viewModel.handleAction(visibility);
                return Unit.INSTANCE;
            default:
                this.viewModel.handleAction(WalletAction.OnWalletRefresh.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
