/*
 * Runs one of six WalletDestinationKt actions on the target held from construction, as a
 * no-argument callback for the pass activation form. The actions submit the edited pass, show or
 * hide the date picker, hide the success dialog, and show or hide the state dialog.
 */
package com.alretra.android.wallet.navigation;

import kotlin.jvm.functions.Function0;

public final class WalletNoArgProvider implements Function0 {

    public WalletNoArgProvider(WalletDestinationKt$addActivatePassScreen$lambda$0$$inlined$salientViewModel$3 paramTarget, int paramSelector) {
        this.selector = paramSelector;
        this.target = paramTarget;
    }

    // Chooses which of the shared lambda bodies this instance runs.
    public final int selector;
    public final WalletDestinationKt$addActivatePassScreen$lambda$0$$inlined$salientViewModel$3 target;

    @Override
    public final Object invoke() {
        Object result;
        {
            // Selectors 0 to 4 map in order to submit, hide date picker, hide success dialog, show
            // date picker and hide state dialog. Every other value, such as 5 or -1, shows the
            // state dialog.
            switch (this.selector) {
                case 0:
                    result = WalletDestinationKt.submitEditPass(target);
                    break;
                case 1:
                    result = WalletDestinationKt.hideDatePickerDialog(target);
                    break;
                case 2:
                    result = WalletDestinationKt.hideSuccessDialog(target);
                    break;
                case 3:
                    result = WalletDestinationKt.showDatePickerDialog(target);
                    break;
                case 4:
                    result = WalletDestinationKt.hideStateDialog(target);
                    break;
                default:
                    result = WalletDestinationKt.showStateDialog(target);
                    break;
            };
        };
        return result;
    };
}
