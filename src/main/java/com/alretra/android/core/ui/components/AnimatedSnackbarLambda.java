/*
 * Stores every argument of one AnimatedSnackbar call so that Compose can run the call again later.
 * invoke casts the Composer, rebuilds the changed mask and calls AnimatedSnackbar_jA1GFJw with the
 * stored box scope, snack state, snackbar data and both colours. The two switch branches make the
 * same call, so the value of kind does not change what happens.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.core.ui.presentation.core.model.SnackState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedSnackbarLambda implements Function2 {
    public final int kind;
    public final BoxScope boxScope;
    public final SnackState state;
    public final SnackbarData data;
    /**
     * Colours are kept as packed long values and passed through unchanged.
     */
    public final long containerColor;
    public final long contentColor;
    /**
     * Changed mask from the first call. invoke sets its lowest bit before the call runs again.
     */
    public final int changed;
    public final int defaults;

    public AnimatedSnackbarLambda(BoxScope boxScope, SnackState snackState, SnackbarData snackbarData, long containerColor, long contentColor, int changed, int defaults, int kind) {
        this.kind = kind;
        this.boxScope = boxScope;
        this.state = snackState;
        this.data = snackbarData;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                // A null or non-Integer second argument throws on the cast or unboxing below.
                // Apart from that check, its value is ignored.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The stored mask gets its lowest bit set and then goes through
                // updateChangedFlags: a stored value of 4 goes in as 5. defaults is passed through
                // as it is.
                AnimatedSnackbarKt.AnimatedSnackbar_jA1GFJw(this.boxScope, this.state, this.data, this.containerColor, this.contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AnimatedSnackbarKt.AnimatedSnackbar_jA1GFJw(this.boxScope, this.state, this.data, this.containerColor, this.contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
