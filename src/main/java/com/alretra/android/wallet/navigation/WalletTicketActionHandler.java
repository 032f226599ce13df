/*
 * One-argument callback for the pass detail screen. Selector 0 asks to remove the given Ticket,
 * and any other selector copies a barcode string; both go through WalletDestinationKt on the
 * target held from construction.
 */
package com.alretra.android.wallet.navigation;

import com.alretra.kmp.core.domain.wallet.model.Ticket;

import kotlin.jvm.functions.Function1;

public final class WalletTicketActionHandler implements Function1 {

    public WalletTicketActionHandler(WalletDestinationKt$addPassDetailScreen$lambda$0$$inlined$salientViewModel$3 paramTarget, int paramSelector) {
        this.selector = paramSelector;
        this.target = paramTarget;
    }

    // Chooses which of the shared lambda bodies this instance runs.
    public final int selector;
    public final WalletDestinationKt$addPassDetailScreen$lambda$0$$inlined$salientViewModel$3 target;

    @Override
    public final Object invoke(Object input) {
        Object result;
        {
            switch (this.selector) {
                case 0:
                    {
                        // The input type depends on the selector. A String sent with selector 0,
                        // or a Ticket sent with any other selector, throws ClassCastException.
                        Ticket ticket = (com.alretra.kmp.core.domain.wallet.model.Ticket) input;
                        result = WalletDestinationKt.removeTicket(target, ticket);
                        break;
                    }
                default:
                    {
                        String barcode = (java.lang.String) input;
                        result = WalletDestinationKt.copyBarcode(target, barcode);
                        break;
                    }
            };
        };
        return result;
    };
}
