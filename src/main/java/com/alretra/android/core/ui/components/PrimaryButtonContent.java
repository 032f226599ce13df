/*
 * Captures every argument of the primary button composable and replays the call when invoked with
 * a Composer. Two flag words and a defaults mask are stored next to the button settings; only the
 * first flag word gets bit 0 set before normalization.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PrimaryButtonContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonColors colors;
    public final PaddingValues contentPadding;
    public final TextStyle textStyle;
    public final MutableInteractionSource interactionSource;
    /**
     * Boxed so that null can stand for no icon; it is passed through without a check.
     */
    public final Integer iconRes;
    public final boolean loading;
    public final boolean fullWidth;
    /**
     * Zero-argument click action, forwarded without being invoked here.
     */
    public final Function0 onClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PrimaryButtonContent(
            String text,
            Modifier modifier,
            boolean enabled,
            ButtonColors colors,
            PaddingValues contentPadding,
            TextStyle textStyle,
            MutableInteractionSource interactionSource,
            Integer iconRes,
            boolean loading,
            boolean fullWidth,
            Function0 onClick,
            int changed,
            int changed1,
            int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.textStyle = textStyle;
        this.interactionSource = interactionSource;
        this.iconRes = iconRes;
        this.loading = loading;
        this.fullWidth = fullWidth;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Arguments are positional, so enabled, loading and fullWidth, all booleans, must keep
        // this order. With changed 0 and changed1 0, the button receives updateChangedFlags(1) and
        // updateChangedFlags(0), while defaults passes raw.
        PrimaryButtonKt.PrimaryButton(
                this.text,
                this.modifier,
                this.enabled,
                this.colors,
                this.contentPadding,
                this.textStyle,
                this.interactionSource,
                this.iconRes,
                this.loading,
                this.fullWidth,
                this.onClick,
                (Composer) composerArg,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1),
                this.defaults);
        return Unit.INSTANCE;
    }
}
