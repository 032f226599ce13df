/*
 * Holds the inputs for three column or box sections and forwards them when the section is drawn.
 * Each constructor sets a different kind: the State and Function0 one gives 0, the view model one
 * gives 1, and the WalletPayState one gives 2, which invoke handles in its default branch. state,
 * host and callback are reused across kinds with different types, so each branch casts them back.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel;
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ScreenSectionLambda implements Function3 {
    public final int kind;
    public final Object state;
    public final Object host;
    public final Function1 callback;

    public ScreenSectionLambda(WalletPayState walletPayState, Function1 function1, Function1 function12) {
        this.kind = 2;
        this.state = walletPayState;
        this.callback = function1;
        // Here host holds the second Function1, which payFormContent receives as its third
        // argument, after callback.
        this.host = function12;
    }

    public ScreenSectionLambda(State state, Function0 function0, Function1 function1) {
        this.kind = 0;
        this.state = state;
        this.host = function0;
        this.callback = function1;
    }

    public ScreenSectionLambda(TicketDetailsViewModel ticketDetailsViewModel, Function1 function1, State state) {
        this.kind = 1;
        this.host = ticketDetailsViewModel;
        this.callback = function1;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return ActivatePassScreenKt.stateColumnContent((State) this.state, (Function0) this.host, this.callback, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                // The scope here is a BoxScope, whereas kinds 0 and 2 receive a ColumnScope.
                return AvailablePassesAndPerkScreenKt.ticketDetailsBoxContent((TicketDetailsViewModel) this.host, this.callback, (State) this.state, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return PayTabKt.payFormContent((WalletPayState) this.state, this.callback, (Function1) this.host, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
