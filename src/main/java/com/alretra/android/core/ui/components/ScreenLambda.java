/*
 * Stores one Screen_DIANMbU call so that Compose can run the screen layout again. The stored
 * values are the modifier, container colour, background brush, bottom bar flag, snack state, top
 * bar slot, scroll behaviour, content padding and content slot. invoke requires a non-null Integer
 * second argument but ignores its value. It calls the screen again with the stored changed mask,
 * with its lowest bit set, run through updateChangedFlags, and with the defaults mask unchanged.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

import com.alretra.kmp.core.ui.presentation.core.model.SnackState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Packed long colour, passed through unchanged.
     */
    public final long containerColor;
    public final Brush background;
    public final boolean showBottomBar;
    public final SnackState snackState;
    /**
     * Two-argument composable slot for the top bar, passed on without being invoked here.
     */
    public final Function2 topBar;
    public final TopAppBarScrollBehavior scrollBehavior;
    public final PaddingValues contentPadding;
    /**
     * Three-argument composable slot for the screen content, passed on without being invoked here.
     */
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public ScreenLambda(Modifier modifier, long containerColor, Brush background, boolean showBottomBar, SnackState snackState, Function2 topBar, TopAppBarScrollBehavior scrollBehavior, PaddingValues contentPadding, Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.background = background;
        this.showBottomBar = showBottomBar;
        this.snackState = snackState;
        this.topBar = topBar;
        this.scrollBehavior = scrollBehavior;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        // A stored changed value of 2 reaches the screen as updateChangedFlags(3).
        ScreenKt.Screen_DIANMbU(this.modifier, this.containerColor, this.background, this.showBottomBar, this.snackState, this.topBar, this.scrollBehavior, this.contentPadding, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
