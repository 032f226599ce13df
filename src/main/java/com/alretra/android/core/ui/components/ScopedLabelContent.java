/*
 * Draws one text label inside a layout scope by passing the stored text, the scope, the Composer
 * and the flags to one of five feature helpers picked by index. Indexes 0 to 2 need a BoxScope,
 * and every other value, negatives included, needs a RowScope, so the caller must pass the scope
 * kind that matches.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.home.component.HomeRidesComponentKt;
import com.alretra.android.profile.screens.HelpAndPoliciesKt;
import com.alretra.android.profile.screens.ParkingLocationBottomSheetKt;
import com.alretra.android.profile.screens.SavedParkingBottomSheetKt;

import kotlin.jvm.functions.Function3;

/** Shows a text label inside a box or row scope; {@code index} selects the composable. */
public final class ScopedLabelContent implements Function3 {
    public final int index;
    public final String text;

    /**
     * Text comes first and index second, the reverse of field order.
     */
    public ScopedLabelContent(String text, int index) {
        this.index = index;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (index) {
            case 0:
                {
                    BoxScope boxScope = (BoxScope) obj;
                    Composer composer = (Composer) obj2;
                    // Unboxing obj3 throws NullPointerException when the flags argument is null.
                    int intValue = (Integer) obj3;
                    // Each helper takes the text before the scope, unlike the order in which
                    // invoke receives its arguments.
                    return WebViewScreenKt.titleContent(text, boxScope, composer, intValue);
                }
            case 1:
                {
                    BoxScope boxScope = (BoxScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return HomeRidesComponentKt.labelContent(text, boxScope, composer, intValue);
                }
            case 2:
                {
                    BoxScope boxScope = (BoxScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return HelpAndPoliciesKt.titleContent(text, boxScope, composer, intValue);
                }
            case 3:
                {
                    RowScope rowScope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return ParkingLocationBottomSheetKt.buttonTextContent(text, rowScope, composer, intValue);
                }
            // Covers index 4 and every other value not matched above.
            default:
                {
                    RowScope rowScope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return SavedParkingBottomSheetKt.buttonTextContent(text, rowScope, composer, intValue);
                }
        }
    }
}
