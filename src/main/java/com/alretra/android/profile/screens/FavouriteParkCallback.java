/*
 * Click callback bound to one favourite park: invoke passes the park's id string to the stored
 * Function1 and returns Unit.INSTANCE.
 */
package com.alretra.android.profile.screens;

import com.alretra.kmp.profile.presentation.favourite.MyFavouritePark;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FavouriteParkCallback implements Function0 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    public final Function1 callback;
    public final MyFavouritePark park;

    public FavouriteParkCallback(Function1 function1, MyFavouritePark myFavouritePark, int i) {
        this.classId = i;
        this.callback = function1;
        this.park = myFavouritePark;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both classId branches run the same steps, so the chosen value does not change behavior;
        // a null park throws NullPointerException when its id is read.
        switch (this.classId) {
            case 0: {
                String id = this.park.id;
                this.callback.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                String id = this.park.id;
                this.callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
