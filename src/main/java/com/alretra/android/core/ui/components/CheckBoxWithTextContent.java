/*
 * Captures every argument of the checkbox-with-text composable so the call can be replayed later
 * with only a Composer. invoke ignores its second argument and re-calls the composable with the
 * stored values.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckBoxWithTextContent implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final long textColor;
    public final long checkColor;
    public final Function2 label;
    /**
     * Flags kept exactly as received; invoke sets bit 0 on a copy before passing them on, so the
     * stored value never changes between replays.
     */
    public final int changed;
    /**
     * Forwarded unchanged on every replay.
     */
    public final int defaults;

    public CheckBoxWithTextContent(
            boolean checked,
            Function1 onCheckedChange,
            Modifier modifier,
            long textColor,
            long checkColor,
            Function2 label,
            int changed,
            int defaults) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.textColor = textColor;
        this.checkColor = checkColor;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is never read. changed is ORed with 1 and then normalized
        // through updateChangedFlags, so a stored 4 reaches the composable as
        // updateChangedFlags(5).
        CheckBoxWithTextKt.CheckBoxWithText_jB83MbM(
                this.checked,
                this.onCheckedChange,
                this.modifier,
                this.textColor,
                this.checkColor,
                this.label,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaults);
        return Unit.INSTANCE;
    }
}
