/*
 * Stores one HTML text call so that Compose can run it again. kind 0 redraws
 * HtmlTextCustom_kye4rC8 and any other value redraws HtmlTextWithCTA_kye4rC8. Both receive the
 * same content, style, link map, modifier, line limits and two click callbacks. Before the call,
 * the changed mask gets its lowest bit set and passes through updateChangedFlags, and defaults is
 * passed through unchanged.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HtmlTextLambda implements Function2 {
    // 0 restarts HtmlTextCustom, anything else HtmlTextWithCTA
    public final int kind;
    /**
     * Typed as Object and passed on without a cast, so its accepted types are decided by the HTML
     * text functions.
     */
    public final Object htmlContent;
    public final TextStyle textStyle;
    /**
     * Raw Map passed through to the text function without being read here.
     */
    public final Map linkColors;
    public final Modifier modifier;
    /**
     * maxLines and minLines are passed through with no range check.
     */
    public final int maxLines;
    public final int minLines;
    public final Function1 onLinkClick;
    public final Function1 onCtaClick;
    public final int changed;
    public final int defaults;

    /**
     * The constructor takes kind as its last argument.
     */
    public HtmlTextLambda(Object htmlContent, TextStyle textStyle, Map linkColors, Modifier modifier, int maxLines, int minLines, Function1 onLinkClick, Function1 onCtaClick, int changed, int defaults, int kind) {
        this.kind = kind;
        this.htmlContent = htmlContent;
        this.textStyle = textStyle;
        this.linkColors = linkColors;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onLinkClick = onLinkClick;
        this.onCtaClick = onCtaClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // A changed value of 0 enters updateChangedFlags as 1.
                HTMLTextKt.HtmlTextWithCTA_kye4rC8(this.htmlContent, this.textStyle, this.linkColors, this.modifier, this.maxLines, this.minLines, this.onLinkClick, this.onCtaClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HTMLTextKt.HtmlTextCustom_kye4rC8(this.htmlContent, this.textStyle, this.linkColors, this.modifier, this.maxLines, this.minLines, this.onLinkClick, this.onCtaClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
