/*
 * Handles picking an entry from a list. It writes valueState, sets expandedState to false, then
 * reports the chosen Pair to onSelected. Both states are updated before the callback runs, so
 * onSelected already sees the new values.
 */
package com.alretra.android.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PairSelectionHandler implements Function0 {
    public final int variant;
    public final Pair pair;
    public final Function1 onSelected;
    public final MutableState valueState;
    public final MutableState expandedState;

    public PairSelectionHandler(Pair pair, Function1 onSelected, MutableState valueState, MutableState expandedState) {
        // This constructor always yields variant 0, which stores the Pair's first element, cast to
        // String, in valueState.
        this.variant = 0;
        this.pair = pair;
        this.onSelected = onSelected;
        this.valueState = valueState;
        this.expandedState = expandedState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Pair pair = this.pair;
                // Throws ClassCastException if the Pair's first element is not a String; a null
                // first element is stored as null.
                String name = (String) pair.getFirst();
                this.valueState.setValue(name);
                this.expandedState.setValue(Boolean.FALSE);
                this.onSelected.invoke(pair);
                return Unit.INSTANCE;
            default:
                // Variant 1 stores TRUE rather than the pair's text, so valueState holds a Boolean
                // here.
                this.valueState.setValue(Boolean.TRUE);
                this.expandedState.setValue(Boolean.FALSE);
                this.onSelected.invoke(this.pair);
                return Unit.INSTANCE;
        }
    }

    /**
     * Swapping the onSelected and Pair parameters selects variant 1, so argument order alone
     * decides the behaviour.
     */
    public PairSelectionHandler(Function1 onSelected, Pair pair, MutableState valueState, MutableState expandedState) {
        this.variant = 1;
        this.onSelected = onSelected;
        this.pair = pair;
        this.valueState = valueState;
        this.expandedState = expandedState;
    }
}
