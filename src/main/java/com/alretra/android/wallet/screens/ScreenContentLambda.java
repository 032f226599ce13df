/*
 * Forwards to one of two two-argument content functions that share a captured State: kind 0 treats
 * target as a Function1 for the activate pass state selection, and any other kind treats it as a
 * TopAppBarScrollBehavior for the wallet home top bar.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    /**
     * Cast by kind in invoke, so kind and the type of target must agree.
     */
    public final Object target;
    public final State state;

    public ScreenContentLambda(Object obj, State state, int i) {
        this.kind = i;
        this.target = obj;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ActivatePassScreenKt.stateSelectionContent((Function1) this.target, this.state, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WalletHomeScreenKt.topBarContent((TopAppBarScrollBehavior) this.target, this.state, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
