/*
 * Forwards a single input to one of three PurchaseDestinationKt handlers, together with the shared
 * target object, so that one Function1 class can serve three fields. The selector given at
 * construction decides the branch. 0 treats the input as a first name, 1 as a last name, and any
 * other value as a date of birth boxed as a Long.
 */
package com.alretra.android.purchases.navigation;

import kotlin.jvm.functions.Function1;

public final class PurchaseDestinationDispatcher implements Function1 {

    public PurchaseDestinationDispatcher(PurchaseDestinationKt$addPassInformation$lambda$0$$inlined$salientViewModel$3 paramTarget, int paramSelector) {
        this.selector = paramSelector;
        this.target = paramTarget;
    }

    // Chooses which of the shared lambda bodies this instance runs.
    public final int selector;
    public final PurchaseDestinationKt$addPassInformation$lambda$0$$inlined$salientViewModel$3 target;

    @Override
    public final Object invoke(Object input) {
        Object result;
        {
            switch (this.selector) {
                case 0:
                    {
                        String firstName = (java.lang.String) input;
                        result = PurchaseDestinationKt.onFirstNameEntered(target, firstName);
                        break;
                    }
                case 1:
                    {
                        String lastName = (java.lang.String) input;
                        result = PurchaseDestinationKt.onLastNameEntered(target, lastName);
                        break;
                    }
                default:
                    {
                        // Unboxing throws NullPointerException on null input and
                        // ClassCastException if the input is not a Long. Selector 7, for example,
                        // also lands here and expects a Long.
                        long dateOfBirth = (java.lang.Long) input;
                        result = PurchaseDestinationKt.onDobEntered(target, dateOfBirth);
                        break;
                    }
            };
        };
        return result;
    };
}
