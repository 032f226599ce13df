/*
 * Routes one form input to one of eleven WalletDestinationKt setters, all acting on the same
 * target held from construction. The selector chooses both the setter and the type the input is
 * cast to. Most fields take a String, the state field takes a kotlin Pair, and the date of birth
 * takes a boxed Long. A selector paired with the wrong input type fails with ClassCastException at
 * invoke, not at construction.
 */
package com.alretra.android.wallet.navigation;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class WalletStringActionHandler implements Function1 {

    public WalletStringActionHandler(WalletDestinationKt$addActivatePassScreen$lambda$0$$inlined$salientViewModel$3 paramTarget, int paramSelector) {
        this.selector = paramSelector;
        this.target = paramTarget;
    }

    // Chooses which of the shared lambda bodies this instance runs.
    public final int selector;
    public final WalletDestinationKt$addActivatePassScreen$lambda$0$$inlined$salientViewModel$3 target;

    @Override
    public final Object invoke(Object input) {
        Object result;
        {
            switch (this.selector) {
                case 0:
                    {
                        String email = (java.lang.String) input;
                        result = WalletDestinationKt.enterEmail(target, email);
                        break;
                    }
                case 1:
                    {
                        String mobileNumber = (java.lang.String) input;
                        result = WalletDestinationKt.enterMobileNumber(target, mobileNumber);
                        break;
                    }
                case 2:
                    {
                        String country = (java.lang.String) input;
                        result = WalletDestinationKt.enterCountry(target, country);
                        break;
                    }
                case 3:
                    {
                        String streetAddress = (java.lang.String) input;
                        result = WalletDestinationKt.enterStreetAddress(target, streetAddress);
                        break;
                    }
                case 4:
                    {
                        String city = (java.lang.String) input;
                        result = WalletDestinationKt.enterCity(target, city);
                        break;
                    }
                case 5:
                    {
                        // Only this branch takes a Pair, so a String sent with selector 5 throws
                        // ClassCastException.
                        Pair state = (kotlin.Pair) input;
                        result = WalletDestinationKt.enterState(target, state);
                        break;
                    }
                case 6:
                    {
                        String zipCode = (java.lang.String) input;
                        result = WalletDestinationKt.enterZipCode(target, zipCode);
                        break;
                    }
                case 7:
                    {
                        // The captured image arrives as a String and is passed on unchanged.
                        String image = (java.lang.String) input;
                        result = WalletDestinationKt.captureImage(target, image);
                        break;
                    }
                case 8:
                    {
                        // Unboxing to long makes a null input throw NullPointerException here. The
                        // String branches instead pass a null on to their setter.
                        long dateOfBirth = (java.lang.Long) input;
                        result = WalletDestinationKt.enterDateOfBirth(target, dateOfBirth);
                        break;
                    }
                case 9:
                    {
                        String firstName = (java.lang.String) input;
                        result = WalletDestinationKt.enterFirstName(target, firstName);
                        break;
                    }
                // Every selector outside 0 to 9, negatives included, sets the last name; selector
                // 10 and selector 42 both reach enterLastName.
                default:
                    {
                        String lastName = (java.lang.String) input;
                        result = WalletDestinationKt.enterLastName(target, lastName);
                        break;
                    }
            };
        };
        return result;
    };
}
