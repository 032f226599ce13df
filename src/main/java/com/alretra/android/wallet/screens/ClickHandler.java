/*
 * Turns a click into a call on a captured callback, with the argument taken from captured data
 * when the click happens. The int given to the constructor picks one of five behaviours, and first
 * and second must hold the types that branch casts to, or invoke throws ClassCastException.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.runtime.State;

import com.alretra.android.core.ui.extensions.MultipleEventsCutter;
import com.alretra.android.wallet.navigation.WalletUnitActionHandler;
import com.alretra.kmp.core.domain.wallet.model.Perks;
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState;
import com.alretra.kmp.wallet.details.presentation.model.WalletUrlResolverKt;
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ClickHandler implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((Function1) this.first).invoke(((TicketDetailsState) this.second).activePassId);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = (Function1) this.first;
                // The State is read inside invoke, so the route reflects the ticket type and park
                // id current at the click, not at construction.
                TicketDetailsState value = (TicketDetailsState) ((State) this.second).getValue();
                callback.invoke(WalletUrlResolverKt.resolve(value.getTicketType(), value.parkId).route);
                return Unit.INSTANCE;
            }
            case 2: {
                Function3 callback = (Function3) this.first;
                Perks perks = (Perks) this.second;
                callback.invoke(perks.title, perks.id, perks.description);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Function1) this.first).invoke(!((WalletPayState) this.second).cardForm.isSaveCard);
                return Unit.INSTANCE;
            }
            default: {
                MultipleEventsCutter cutter = (MultipleEventsCutter) this.first;
                Function0 action = (Function0) this.second;
                // The action is wrapped and handed to the cutter instead of being invoked
                // directly, so whether it runs is up to processEvent.
                cutter.processEvent(new WalletUnitActionHandler(11, action));
                return Unit.INSTANCE;
            }
        }
    }
}
