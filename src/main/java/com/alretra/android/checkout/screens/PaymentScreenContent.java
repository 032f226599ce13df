/*
 * Stores every argument of one PaymentScreen call (its two view models, twenty-three callbacks and
 * three changed-flag words) so the call can be repeated later from a Function2 taking a Composer
 * and an Integer. Invoke forwards the stored values in the same order the constructor received
 * them and returns Unit. This is the shape Compose uses for a restart lambda, letting a recompose
 * scope re-run PaymentScreen with its captured arguments.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.checkout.screens.googlePay.GooglePayViewModel;
import com.alretra.kmp.checkout.presentation.payment.PaymentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function8;

public final class PaymentScreenContent implements Function2 {
    /**
     * The single eight-argument callback sits eleventh in the forwarded argument list, between
     * action5 and action6, not next to the other actions.
     */
    public final Function8 action;
    public final Function0 action1;
    public final Function0 action2;
    public final Function0 action3;
    public final Function0 action4;
    public final Function0 action5;
    public final Function0 action6;
    public final Function0 action7;
    /**
     * These are the three changed-flag words of the first call; only the first word gets its
     * lowest bit set before being passed back.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final Function1 handler;
    public final Function1 handler1;
    public final Function1 handler2;
    public final Function1 handler3;
    public final Function1 handler4;
    public final Function1 handler5;
    public final Function1 handler6;
    public final Function1 handler7;
    public final Function1 handler8;
    public final Function1 handler9;
    public final Function1 handler10;
    public final Function1 handler11;
    public final Function1 handler12;
    public final Function1 handler13;
    public final Function1 handler14;
    public final GooglePayViewModel googlePayViewModel;
    public final PaymentViewModel paymentViewModel;

    /**
     * Parameter order follows the PaymentScreen parameter order, but the field names do not. A new
     * parameter must be added at the matching place here and in invoke.
     */
    public PaymentScreenContent(PaymentViewModel paymentViewModel, GooglePayViewModel googlePayViewModel, Function0 function0, Function1 function1, Function0 function02, Function1 function12, Function0 function03, Function1 function13, Function0 function04, Function0 function05, Function8 function8, Function0 function06, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function1 function18, Function1 function19, Function0 function07, Function1 function110, Function1 function111, Function1 function112, Function1 function113, Function1 function114, Function1 function115, int i, int i2, int i3) {
        this.paymentViewModel = paymentViewModel;
        this.googlePayViewModel = googlePayViewModel;
        this.action1 = function0;
        this.handler = function1;
        this.action2 = function02;
        this.handler1 = function12;
        this.action3 = function03;
        this.handler2 = function13;
        this.action4 = function04;
        this.action5 = function05;
        this.action = function8;
        this.action6 = function06;
        this.handler3 = function14;
        this.handler4 = function15;
        this.handler5 = function16;
        this.handler6 = function17;
        this.handler7 = function18;
        this.handler8 = function19;
        this.action7 = function07;
        this.handler9 = function110;
        this.handler10 = function111;
        this.handler11 = function112;
        this.handler12 = function113;
        this.handler13 = function114;
        this.handler14 = function115;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest bit of the first flag word, so 6 becomes 7, for example.
        // updateChangedFlags then adjusts each word before PaymentScreen reads it.
        PaymentScreenKt.PaymentScreen(this.paymentViewModel, this.googlePayViewModel, this.action1, this.handler, this.action2, this.handler1, this.action3, this.handler2, this.action4, this.action5, this.action, this.action6, this.handler3, this.handler4, this.handler5, this.handler6, this.handler7, this.handler8, this.action7, this.handler9, this.handler10, this.handler11, this.handler12, this.handler13, this.handler14, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
