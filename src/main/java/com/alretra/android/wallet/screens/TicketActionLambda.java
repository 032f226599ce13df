/*
 * Defers a ticket-related callback until it is invoked with no arguments. The captured mode picks
 * which two arguments go to the shared two-argument callback: either the ticket with a
 * regular-season-pass flag, or the ticket's barcode and id strings.
 */
package com.alretra.android.wallet.screens;

import com.alretra.kmp.core.domain.wallet.model.SeasonPassType;
import com.alretra.kmp.core.domain.wallet.model.Ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TicketActionLambda implements Function0 {
    public final Function2 callback;
    public final Ticket ticket;
    public final int mode;

    public TicketActionLambda(Function2 callback, Ticket ticket, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.ticket = ticket;
    }

    @Override
    public final Object invoke() {
        // Mode 0 is the only special case; any other value, such as 1 or 7, takes the
        // barcode-and-id branch.
        switch (mode) {
            case 0:
                Boolean isRegular = this.ticket.getSeasonPassType() == SeasonPassType.REGULAR;
                this.callback.invoke(this.ticket, isRegular);
                return Unit.INSTANCE;
            default:
                String barcode = this.ticket.getBarcode();
                String id = this.ticket.getId();
                this.callback.invoke(barcode, id);
                return Unit.INSTANCE;
        }
    }
}
