/*
 * No-argument callback for the pass detail screen. Selector 0 confirms removing a ticket and any
 * other selector dismisses the delete popup, both on the target held from construction.
 */
package com.alretra.android.wallet.navigation;

import kotlin.jvm.functions.Function0;

public final class WalletNoArgActionHandler implements Function0 {

    public WalletNoArgActionHandler(WalletDestinationKt$addPassDetailScreen$lambda$0$$inlined$salientViewModel$3 paramTarget, int paramSelector) {
        this.selector = paramSelector;
        this.target = paramTarget;
    }

    // Chooses which of the shared lambda bodies this instance runs.
    public final int selector;
    public final WalletDestinationKt$addPassDetailScreen$lambda$0$$inlined$salientViewModel$3 target;

    @Override
    public final Object invoke() {
        Object result;
        {
            switch (this.selector) {
                case 0:
                    result = WalletDestinationKt.confirmRemoveTicket(target);
                    break;
                // Any selector other than 0, negatives included, dismisses the popup instead of
                // removing the ticket.
                default:
                    result = WalletDestinationKt.dismissDeletePopup(target);
                    break;
            };
        };
        return result;
    };
}
