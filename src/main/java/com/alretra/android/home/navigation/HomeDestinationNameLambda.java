/*
 * Forwards a single String argument plus one stored Function1 to one of two handlers chosen by
 * selector: 0 goes to forwardValue, and any other value goes to navigateToProductDetails.
 */
package com.alretra.android.home.navigation;

import kotlin.jvm.functions.Function1;

public final class HomeDestinationNameLambda implements Function1 {
    // Chooses which of the merged lambda bodies invoke runs.
    public final int selector;
    public final Function1 callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.selector) {
            case 0:
                // p0 is cast to String, so a non-String argument throws ClassCastException.
                return HomeDestinationKt$addParkHomeScreen$1$1$1.forwardValue((String) p0, this.callback);
            default:
                return HomeDestinationKt.navigateToProductDetails((String) p0, this.callback);
        }
    }

    public HomeDestinationNameLambda(Function1 function1, int i) {
        this.selector = i;
        this.callback = function1;
    }
}
