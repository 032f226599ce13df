/*
 * Stores one SecondaryButton_VQfMllA call so that Compose can run it again. The stored values are
 * the modifier, text, two colours, enabled flag, button colours, elevation, padding, optional icon
 * resource, interaction source and click callback. invoke requires a non-null Integer second
 * argument but does not use its value. It updates both stored changed masks, forcing the lowest
 * bit only on the first, and passes them with the defaults mask to the button.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SecondaryButtonLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * containerColor and contentColor are packed long colours. The ButtonColors object is passed
     * separately as well.
     */
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    public final ButtonColors colors;
    public final ButtonElevation elevation;
    public final PaddingValues contentPadding;
    /**
     * Boxed Integer, passed through as it is, so it may carry null.
     */
    public final Integer iconRes;
    /**
     * Interaction source, passed through as it is.
     */
    public final MutableInteractionSource interactionSource;
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SecondaryButtonLambda(Modifier modifier, String text, long containerColor, long contentColor, boolean enabled, ButtonColors colors, ButtonElevation elevation, PaddingValues contentPadding, Integer iconRes, MutableInteractionSource interactionSource, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.colors = colors;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.iconRes = iconRes;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        int changed = this.changed;
        int changed1 = this.changed1;
        int defaults = this.defaults;
        // With changed 10 and changed1 10, updateChangedFlags receives 11 and 10.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags((int) (changed | 1));
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags((int) changed1);
        // composerArg is cast to Composer here without a check.
        SecondaryButtonKt.SecondaryButton_VQfMllA(this.modifier, this.text, this.containerColor, this.contentColor, this.enabled, this.colors, this.elevation, this.contentPadding, this.iconRes, this.interactionSource, this.onClick, (Composer) composerArg, updatedChanged, updatedChanged1, defaults);
        return Unit.INSTANCE;
    }
}
