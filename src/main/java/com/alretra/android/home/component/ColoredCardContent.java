/*
 * Holds all arguments of a colored card (text, count, modifier, container color, brush, corner
 * radius, click callback and horizontal arrangement). When invoked with a Composer, it renders the
 * card again through ColoredCardComponentKt.ColoredCardComponent_oL2erpo. The incoming int flag is
 * unboxed and not used; the callee instead receives the two flag words captured at construction.
 */
package com.alretra.android.home.component;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColoredCardContent implements Function2 {
    public final int changedFlags;
    public final int changedFlags1;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Brush brush;
    public final long containerColor;
    public final float cornerRadius;
    public final int count;
    public final String text;

    public ColoredCardContent(String text, int count, Modifier modifier, long containerColor, Brush brush, float cornerRadius, Function0 onClick, Arrangement.Horizontal horizontalArrangement, int changedFlags, int changedFlags1) {
        this.text = text;
        this.count = count;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.brush = brush;
        this.cornerRadius = cornerRadius;
        this.onClick = onClick;
        this.horizontalArrangement = horizontalArrangement;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit marks the call as forced under Compose's changed-flags convention, so the
        // card is drawn again even when its arguments compare equal to the previous ones.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second flag word goes to the callee exactly as stored, without the
        // updateChangedFlags pass the first word gets.
        ColoredCardComponentKt.ColoredCardComponent_oL2erpo(this.text, this.count, this.modifier, this.containerColor, this.brush, this.cornerRadius, this.onClick, this.horizontalArrangement, composer, changed, this.changedFlags1);
        return Unit.INSTANCE;
    }
}
