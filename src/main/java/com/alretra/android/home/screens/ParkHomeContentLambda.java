/*
 * Binds one ParkHomeContent component and a Function0 so that one class can supply the
 * AnimatedVisibility content for five kinds of park home card. The selector passed to the
 * constructor picks which ParkHomeScreenKt function invoke calls. callback is downcast to the
 * matching ParkHomeContent subtype, and the received AnimatedVisibilityScope, Composer and Integer
 * are passed through.
 */
package com.alretra.android.home.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ParkHomeContentLambda implements Function3 {
    /**
     * Declared as the ParkHomeContent base type and downcast in each case, so the content given to
     * the constructor must be the subtype paired with its selector; for example, selector 1 needs
     * a SelectParkComponent.
     */
    public final ParkHomeContent callback;
    // Chooses which of the merged lambda bodies invoke runs.
    public final int selector;
    public final Function0 type;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.selector) {
            case 0:
                return ParkHomeScreenKt.signInContent((ParkHomeContent.SignInComponent) this.callback, this.type, (AnimatedVisibilityScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return ParkHomeScreenKt.selectParkContent((ParkHomeContent.SelectParkComponent) this.callback, this.type, (AnimatedVisibilityScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return ParkHomeScreenKt.parkStatusContent((ParkHomeContent.ParkStatusComponent) this.callback, this.type, (AnimatedVisibilityScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return ParkHomeScreenKt.buyTicketsContent((ParkHomeContent.BuyTicketsComponent) this.callback, this.type, (AnimatedVisibilityScope) p0, (Composer) p1, ((Integer) p2).intValue());
            // Any selector outside 0 to 3 lands here and expects a WelcomeUserComponent.
            default:
                return ParkHomeScreenKt.welcomeUserContent((ParkHomeContent.WelcomeUserComponent) this.callback, this.type, (AnimatedVisibilityScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    public ParkHomeContentLambda(ParkHomeContent content, Function0 function, int i) {
        this.selector = i;
        this.callback = content;
        this.type = function;
    }
}
