/*
 * Turns a ride model plus an id-taking callback into a Function0 for click handling. Invoking it
 * fetches the ride's id with getId, forwards that string to onClick, and returns Unit. kind picks
 * between two identical switch branches, so any kind value gives the same call.
 */
package com.alretra.android.home.component;

import com.alretra.kmp.home.presentation.parkhome.model.HomeRideUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RideClickHandler implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final HomeRideUiModel ride;

    public RideClickHandler(Function1 onClick, HomeRideUiModel ride, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.ride = ride;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String id = this.ride.getId();
                this.onClick.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                String id = this.ride.getId();
                this.onClick.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
