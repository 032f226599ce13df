/*
 * Reports a click on one captured ticket to a captured callback. Kinds 0 and 3 pass the ticket's
 * id string; kinds 1, 2 and any other value pass the whole Ticket, so the callback must accept
 * whichever type its kind sends.
 */
package com.alretra.android.wallet.screens;

import com.alretra.kmp.core.domain.wallet.model.Ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TicketClickHandler implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Ticket ticket;

    public TicketClickHandler(Function1 callback, Ticket ticket, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.ticket = ticket;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // getId is read at click time, not at construction.
                String id = this.ticket.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
            }
            case 1:
                this.callback.invoke(this.ticket);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.ticket);
                return Unit.INSTANCE;
            case 3: {
                String id = this.ticket.getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
            }
            default:
                this.callback.invoke(this.ticket);
                return Unit.INSTANCE;
        }
    }
}
