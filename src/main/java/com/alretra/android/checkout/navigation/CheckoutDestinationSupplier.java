/*
 * Wraps one of six zero-argument payment actions from CheckoutDestinationKt as a Kotlin Function0,
 * chosen by classId and bound to the captured view-model provider.
 */
package com.alretra.android.checkout.navigation;

import kotlin.jvm.functions.Function0;

public final class CheckoutDestinationSupplier implements Function0 {
    public final int classId;
    public final CheckoutDestinationKt$addPaymentScreen$lambda$0$$inlined$salientViewModel$3 viewModelProvider;

    public CheckoutDestinationSupplier(CheckoutDestinationKt$addPaymentScreen$lambda$0$$inlined$salientViewModel$3 viewModelProvider, int i) {
        this.classId = i;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public final Object invoke() {
        // classId 0 to 4 call onPaymentAction1 to onPaymentAction5, and any other value, including
        // a negative one, falls through to onPaymentAction6, so an out-of-range id runs the last
        // action without any error.
        switch (this.classId) {
            case 0:
                return CheckoutDestinationKt.onPaymentAction1(this.viewModelProvider);
            case 1:
                return CheckoutDestinationKt.onPaymentAction2(this.viewModelProvider);
            case 2:
                return CheckoutDestinationKt.onPaymentAction3(this.viewModelProvider);
            case 3:
                return CheckoutDestinationKt.onPaymentAction4(this.viewModelProvider);
            case 4:
                return CheckoutDestinationKt.onPaymentAction5(this.viewModelProvider);
            default:
                return CheckoutDestinationKt.onPaymentAction6(this.viewModelProvider);
        }
    }
}
