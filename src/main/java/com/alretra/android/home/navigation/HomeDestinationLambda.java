/*
 * Wraps one stored function and an int selector so that one class serves two select-park lambdas.
 * Selector 0 forwards three String arguments with the function cast to Function3, and any other
 * value forwards a NavBackStackEntry, Composer and Integer with the function cast to Function0.
 */
package com.alretra.android.home.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class HomeDestinationLambda implements Function3 {
    /**
     * Held as the common kotlin.Function supertype; the cast in invoke must agree with the
     * selector given at construction, or ClassCastException is thrown.
     */
    public final Function callback;
    // Chooses which of the merged lambda bodies invoke runs.
    public final int selector;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.selector) {
            case 0:
                return HomeDestinationKt.composeSelectParkScreenArguments((Function3) this.callback, (String) p0, (String) p1, (String) p2);
            default:
                return HomeDestinationKt.invokeSelectParkScreen((Function0) this.callback, (NavBackStackEntry) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    public HomeDestinationLambda(Function function, int i) {
        this.selector = i;
        this.callback = function;
    }
}
