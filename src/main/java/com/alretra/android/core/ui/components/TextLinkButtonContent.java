/*
 * Stores every argument of the text link button composable and replays the call when invoked with
 * a Composer, ignoring the second invoke argument. Only changed gets bit 0 set and normalized,
 * while defaults passes through raw.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLinkButtonContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * Takes one argument, unlike the zero-argument click actions held by the other classes here.
     */
    public final Function1 onClick;
    /**
     * Packed color value, forwarded as is.
     */
    public final long color;
    public final TextStyle style;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public TextLinkButtonContent(
            Modifier modifier,
            String text,
            Function1 onClick,
            long color,
            TextStyle style,
            TextDecoration textDecoration,
            TextAlign textAlign,
            boolean enabled,
            int changed,
            int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.color = color;
        this.style = style;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The call is positional, and modifier leads here, ahead of text, unlike the primary
        // button where text comes first. With a stored changed of 8, the composable receives
        // updateChangedFlags(9).
        TextLinkButtonKt.TextLinkButton_YjqECOQ(
                this.modifier,
                this.text,
                this.onClick,
                this.color,
                this.style,
                this.textDecoration,
                this.textAlign,
                this.enabled,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaults);
        return Unit.INSTANCE;
    }
}
