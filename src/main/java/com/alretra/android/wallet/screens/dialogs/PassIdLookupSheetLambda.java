/*
 * Supplies composable content that needs the add-pass-or-ticket state and a one-argument callback,
 * forwarding both with the caller's scope, composer and changed int. Mode 0 renders the checkbox
 * section inside a lazy list item, and any other mode renders the email field inside an animated
 * visibility block. The scope argument is cast to LazyItemScope or AnimatedVisibilityScope
 * depending on the mode, so each instance is only usable where its mode's scope type is supplied.
 */
package com.alretra.android.wallet.screens.dialogs;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.wallet.screens.scanner.BottomSheetPassIdLookupPopUpSheetKt;
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PassIdLookupSheetLambda implements Function3 {
    public final Function1 callback;
    public final AddPassOrTicketState state;
    public final int mode;

    public PassIdLookupSheetLambda(AddPassOrTicketState addPassOrTicketState, Function1 callback, int mode) {
        this.mode = mode;
        this.state = addPassOrTicketState;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (mode) {
            case 0:
                AddPassOrTicketState addPassOrTicketState = this.state;
                Function1 callback = this.callback;
                // A scope of any other type here throws ClassCastException.
                LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                return PassIDLookupPostFailDialogKt.checkBoxSection(addPassOrTicketState, callback, lazyItemScope, composer, changed);
            default:
                AddPassOrTicketState addPassOrTicketState2 = this.state;
                Function1 callback2 = this.callback;
                // The same cast rule as mode 0 applies, here for the animated-visibility scope.
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                return BottomSheetPassIdLookupPopUpSheetKt.renderEmailField(addPassOrTicketState2, callback2, animatedVisibilityScope, composer2, changed2);
        }
    }
}
