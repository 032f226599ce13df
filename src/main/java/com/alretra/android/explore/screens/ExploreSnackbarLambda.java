/*
 * Supplies a three-argument composable slot. Variant 0 renders snackbar content for a
 * SnackbarData, and any other variant renders the about-app body in a BoxScope, both using the
 * captured State.
 */
package com.alretra.android.explore.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.alretra.android.profile.screens.AboutScreenKt;

import kotlin.jvm.functions.Function3;

public final class ExploreSnackbarLambda implements Function3 {
    public final int variant;
    public final State visibleState;

    public ExploreSnackbarLambda(State state, int slot) {
        this.variant = slot;
        this.visibleState = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (this.variant) {
            // The default label comes first, but Java still matches case 0. If arg1 has the wrong
            // type for the chosen variant, the call fails with a ClassCastException.
            default:
                return AboutScreenKt.invokeAboutAppBody(this.visibleState, (BoxScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            case 0:
                return ExploreScreenKt.snackbarContent(this.visibleState, (SnackbarData) arg1, (Composer) arg2, ((Integer) arg3).intValue());
        }
    }
}
