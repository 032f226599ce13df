/*
 * Sends one fixed action to the ticket details view model per click: kind 0 dismisses the expired
 * or redeemed notice, kind 1 asks to show the add pass dialog, and any other kind dismisses the
 * activate pass popup.
 */
package com.alretra.android.wallet.screens;

import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel;
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TicketDetailsActionClick implements Function0 {
    public final int kind;
    public final TicketDetailsViewModel viewModel;

    public TicketDetailsActionClick(TicketDetailsViewModel ticketDetailsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = ticketDetailsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.onViewAction(TicketDetailsAction.OpenExpiredRedeemedDismiss.INSTANCE);
                return Unit.INSTANCE;
            case 1: {
                // A new action object is built on each click with true as its flag, unlike the
                // other branches, which send shared INSTANCE objects.
                TicketDetailsAction.OnShowAddPassDialog dialog = new TicketDetailsAction.OnShowAddPassDialog(true);
                this.viewModel.onViewAction(dialog);
                return Unit.INSTANCE;
            }
            default:
                this.viewModel.onViewAction(TicketDetailsAction.OnDismissActivatePassPopup.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
