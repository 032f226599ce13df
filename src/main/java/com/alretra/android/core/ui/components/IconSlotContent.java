/*
 * Renders one icon slot of an input field from a stored ImageVector. index picks the helper, which
 * receives the vector with the Composer and flags that invoke is given.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

/** Draws an icon slot; {@code index} selects which composable renders it. */
public final class IconSlotContent implements Function2 {
    public final int index;
    public final ImageVector imageVector;

    /**
     * Takes the vector first and the index second, the reverse of field order.
     */
    public IconSlotContent(ImageVector imageVector, int index) {
        this.index = index;
        this.imageVector = imageVector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the flags argument is null.
        int intValue = (Integer) obj2;
        switch (index) {
            case 0:
                return InputFieldKt.leadingIconContent(imageVector, composer, intValue);
            case 1:
                return InputFieldKt.trailingIconContent(imageVector, composer, intValue);
            // Covers every index other than 0 and 1, including negatives.
            default:
                return LabeledInputFieldKt.leadingIconContent(imageVector, composer, intValue);
        }
    }
}
