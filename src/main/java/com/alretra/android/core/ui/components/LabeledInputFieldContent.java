/*
 * Captures every argument of the labeled input field composable, including an icon vector, two
 * content slots and two flag words, and replays that call when invoked with a Composer. The second
 * invoke argument is ignored, so the flags always come from the stored fields.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledInputFieldContent implements Function2 {
    public final String label;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String value;
    public final Function2 leadingContent;
    public final ImageVector leadingIcon;
    public final Function2 trailingContent;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * Color held as a packed long and forwarded as is.
     */
    public final long iconTintColor;
    public final String supportingText;
    public final int changed;
    /**
     * Second flags word; invoke normalizes it with updateChangedFlags but, unlike changed, never
     * sets bit 0 on it.
     */
    public final int changed1;
    /**
     * Forwarded unchanged; it marks which optional parameters the composable fills with their
     * defaults.
     */
    public final int defaults;

    public LabeledInputFieldContent(
            String label,
            Function1 onValueChange,
            Modifier modifier,
            String value,
            Function2 leadingContent,
            ImageVector leadingIcon,
            Function2 trailingContent,
            boolean enabled,
            boolean readOnly,
            long iconTintColor,
            String supportingText,
            int changed,
            int changed1,
            int defaults) {
        this.label = label;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.value = value;
        this.leadingContent = leadingContent;
        this.leadingIcon = leadingIcon;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.iconTintColor = iconTintColor;
        this.supportingText = supportingText;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The call is positional, so label, value and supportingText (all Strings) and enabled and
        // readOnly (both booleans) must stay in this order, because a swap would still compile.
        // With changed 2 and changed1 0, the composable gets updateChangedFlags(3) and
        // updateChangedFlags(0).
        LabeledInputFieldKt.LabeledInputField_bZJ3_2A(
                this.label,
                this.onValueChange,
                this.modifier,
                this.value,
                this.leadingContent,
                this.leadingIcon,
                this.trailingContent,
                this.enabled,
                this.readOnly,
                this.iconTintColor,
                this.supportingText,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1),
                this.defaults);
        return Unit.INSTANCE;
    }
}
