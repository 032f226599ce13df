/*
 * Wraps one Function0 so it can be handed out as a separate callback per classId. Every case
 * except 10 invokes the callback and returns Unit.INSTANCE; case 10 instead returns what
 * PurchaseDestinationKt.runCallback yields for it. The classId therefore changes behavior only
 * when it equals 10.
 */
package com.alretra.android.profile.screens;

import com.alretra.android.purchases.navigation.PurchaseDestinationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileScreenCallback implements Function0 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    public final Function0 callback;

    /**
     * Argument order is classId first, callback second, the reverse of FavouriteParkCallback and
     * SignOutHapticAction, which take the id last.
     */
    public ProfileScreenCallback(int i, Function0 function0) {
        this.classId = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        // Read once before the switch; a null callback throws NullPointerException in the invoking
        // branches, while case 10 hands it to runCallback as it is.
        Function0 function0 = this.callback;
        switch (i) {
            case 0:
                // The callback runs on the calling thread and its return value is ignored.
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                function0.invoke();
                return Unit.INSTANCE;
            case 2:
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                function0.invoke();
                return Unit.INSTANCE;
            case 4:
                function0.invoke();
                return Unit.INSTANCE;
            case 5:
                function0.invoke();
                return Unit.INSTANCE;
            case 6:
                function0.invoke();
                return Unit.INSTANCE;
            case 7:
                function0.invoke();
                return Unit.INSTANCE;
            case 8:
                function0.invoke();
                return Unit.INSTANCE;
            case 9:
                function0.invoke();
                return Unit.INSTANCE;
            case 10:
                // Delegates instead of calling directly, and the result of runCallback is returned
                // in place of Unit.INSTANCE.
                return PurchaseDestinationKt.runCallback(function0);
            case 11:
                function0.invoke();
                return Unit.INSTANCE;
            case 12:
                function0.invoke();
                return Unit.INSTANCE;
            case 13:
                function0.invoke();
                return Unit.INSTANCE;
            case 14:
                function0.invoke();
                return Unit.INSTANCE;
            case 15:
                function0.invoke();
                return Unit.INSTANCE;
            case 16:
                function0.invoke();
                return Unit.INSTANCE;
            case 17:
                function0.invoke();
                return Unit.INSTANCE;
            case 18:
                function0.invoke();
                return Unit.INSTANCE;
            case 19:
                function0.invoke();
                return Unit.INSTANCE;
            case 20:
                function0.invoke();
                return Unit.INSTANCE;
            case 21:
                function0.invoke();
                return Unit.INSTANCE;
            case 22:
                function0.invoke();
                return Unit.INSTANCE;
            case 23:
                function0.invoke();
                return Unit.INSTANCE;
            case 24:
                function0.invoke();
                return Unit.INSTANCE;
            case 25:
                function0.invoke();
                return Unit.INSTANCE;
            case 26:
                function0.invoke();
                return Unit.INSTANCE;
            case 27:
                function0.invoke();
                return Unit.INSTANCE;
            case 28:
                function0.invoke();
                return Unit.INSTANCE;
            default:
                // Values above 28 or below 0 reach this default and invoke the callback just as
                // the numbered cases do.
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
