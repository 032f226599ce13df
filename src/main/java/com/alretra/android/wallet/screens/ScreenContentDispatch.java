/*
 * Builds the top bar content for one of three screens from the same three captured values: a
 * scroll behavior, a State and an action. Kind 0 targets the activate pass screen, 1 the available
 * passes and perks screen, and any other kind the pass detail screen. Because all three functions
 * share one signature, only the Composer and Integer need casting.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentDispatch implements Function2 {
    public final int kind;
    public final TopAppBarScrollBehavior behavior;
    public final State state;
    public final Function0 action;

    public ScreenContentDispatch(TopAppBarScrollBehavior topAppBarScrollBehavior, State state, Function0 function0, int i) {
        this.kind = i;
        this.behavior = topAppBarScrollBehavior;
        this.state = state;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ActivatePassScreenKt.topBarContent(this.behavior, this.state, this.action, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return AvailablePassesAndPerkScreenKt.topBarContent(this.behavior, this.state, this.action, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PassDetailScreenKt.topBarContent(this.behavior, this.state, this.action, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
