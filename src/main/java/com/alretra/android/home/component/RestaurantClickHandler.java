/*
 * Binds one restaurant model to a callback that takes a string id, producing a Function0. Each
 * invoke reads the restaurant's id at that moment with getId, passes it to onClick, and returns
 * Unit. Both switch branches do the same thing, so kind does not change the outcome.
 */
package com.alretra.android.home.component;

import com.alretra.kmp.home.presentation.parkhome.model.HomeRestaurantUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RestaurantClickHandler implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final HomeRestaurantUiModel restaurant;

    public RestaurantClickHandler(Function1 onClick, HomeRestaurantUiModel restaurant, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.restaurant = restaurant;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String id = this.restaurant.getId();
                this.onClick.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                String id = this.restaurant.getId();
                this.onClick.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
