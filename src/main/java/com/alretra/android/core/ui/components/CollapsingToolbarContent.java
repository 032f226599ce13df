/*
 * Holds all the arguments of the collapsing Toolbar composable and replays that call when invoked
 * with a Composer; the second invoke argument is unused. Scroll state, height bounds, modifier,
 * content, navigation callback and both flag words are captured once at construction and never
 * change.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CollapsingToolbarContent implements Function2 {
    /**
     * The same ScrollState instance the caller holds is passed on each replay, not a snapshot of
     * its position.
     */
    public final ScrollState scrollState;
    /**
     * minHeight and maxHeight are passed on in that order; the constructor does not check that
     * minHeight is at most maxHeight.
     */
    public final float minHeight;
    public final float maxHeight;
    public final Modifier modifier;
    public final Function2 content;
    public final Function0 onNavigationClick;
    public final int changed;
    public final int defaults;

    public CollapsingToolbarContent(
            ScrollState scrollState,
            float minHeight,
            float maxHeight,
            Modifier modifier,
            Function2 content,
            Function0 onNavigationClick,
            int changed,
            int defaults) {
        this.scrollState = scrollState;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.modifier = modifier;
        this.content = content;
        this.onNavigationClick = onNavigationClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast without a null check, and a non-Composer argument throws ClassCastException
        // here, before Toolbar runs.
        Composer composer = (Composer) obj;
        Function0 function0 = this.onNavigationClick;
        // It hands changed and defaults over as stored, without setting bit 0 or calling
        // updateChangedFlags.
        CollapsingToolbarScreenKt.Toolbar(
                this.scrollState,
                this.minHeight,
                this.maxHeight,
                this.modifier,
                this.content,
                function0,
                composer,
                this.changed,
                this.defaults);
        return Unit.INSTANCE;
    }
}
