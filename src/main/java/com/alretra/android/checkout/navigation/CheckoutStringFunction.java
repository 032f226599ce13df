/*
 * Adapts single-argument payment screen callbacks in CheckoutDestinationKt to a Kotlin Function1.
 * The classId chooses which callback receives the argument together with the captured view-model
 * provider.
 */
package com.alretra.android.checkout.navigation;

import kotlin.jvm.functions.Function1;

public final class CheckoutStringFunction implements Function1 {
    public final int classId;
    public final CheckoutDestinationKt$addPaymentScreen$lambda$0$$inlined$salientViewModel$3 viewModelProvider;

    public CheckoutStringFunction(CheckoutDestinationKt$addPaymentScreen$lambda$0$$inlined$salientViewModel$3 viewModelProvider, int i) {
        this.classId = i;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on classId: ids 6, 7 and 8 expect a Boolean and unbox it for
        // onPaymentToggle1 to 3, so a null argument there throws NullPointerException, while every
        // other id casts the argument to String. Ids 0 to 5 map to text inputs 1 to 6, and ids 9
        // to 12 map to inputs 7 to 10, so for example classId 10 calls onPaymentTextInput8. Any
        // other id goes to onPaymentTextInput11.
        switch (this.classId) {
            case 0:
                return CheckoutDestinationKt.onPaymentTextInput1(this.viewModelProvider, (String) obj);
            case 1:
                return CheckoutDestinationKt.onPaymentTextInput2(this.viewModelProvider, (String) obj);
            case 2:
                return CheckoutDestinationKt.onPaymentTextInput3(this.viewModelProvider, (String) obj);
            case 3:
                return CheckoutDestinationKt.onPaymentTextInput4(this.viewModelProvider, (String) obj);
            case 4:
                return CheckoutDestinationKt.onPaymentTextInput5(this.viewModelProvider, (String) obj);
            case 5:
                return CheckoutDestinationKt.onPaymentTextInput6(this.viewModelProvider, (String) obj);
            case 6:
                return CheckoutDestinationKt.onPaymentToggle1(this.viewModelProvider, ((Boolean) obj).booleanValue());
            case 7:
                return CheckoutDestinationKt.onPaymentToggle2(this.viewModelProvider, ((Boolean) obj).booleanValue());
            case 8:
                return CheckoutDestinationKt.onPaymentToggle3(this.viewModelProvider, ((Boolean) obj).booleanValue());
            case 9:
                return CheckoutDestinationKt.onPaymentTextInput7(this.viewModelProvider, (String) obj);
            case 10:
                return CheckoutDestinationKt.onPaymentTextInput8(this.viewModelProvider, (String) obj);
            case 11:
                return CheckoutDestinationKt.onPaymentTextInput9(this.viewModelProvider, (String) obj);
            case 12:
                return CheckoutDestinationKt.onPaymentTextInput10(this.viewModelProvider, (String) obj);
            default:
                return CheckoutDestinationKt.onPaymentTextInput11(this.viewModelProvider, (String) obj);
        }
    }
}
