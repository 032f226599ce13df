/*
 * Turns a tap position into a link callback. It reads the latest TextLayoutResult from state,
 * converts the tap Offset into a character offset and looks up that offset in the map. A link is
 * passed to onLinkClick only when the map holds a non-blank string for that exact offset.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.TextLayoutResult;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TextClickHandler implements Function1 {
    public final MutableState textLayoutResult;
    /**
     * Despite its name, this map is read here as character offset to link string.
     */
    public final Map linkColors;
    public final Function1 onLinkClick;

    public TextClickHandler(MutableState textLayoutResult, Map linkColors, Function1 onLinkClick) {
        this.textLayoutResult = textLayoutResult;
        this.linkColors = linkColors;
        this.onLinkClick = onLinkClick;
    }

    @Override
    public final Object invoke(Object offsetArg) {
        Offset offset = (Offset) offsetArg;
        TextLayoutResult layoutResult = (TextLayoutResult) this.textLayoutResult.getValue();
        // Taps that arrive before any layout, while the state still holds null, do nothing.
        if (layoutResult != null) {
            // Look up the link at the tapped character and report it unless it is blank
            Integer position = layoutResult.getOffsetForPosition_k_4lQ0M(offset.unbox_impl());
            // The boxed offset is the lookup key. An offset with no entry gives null, and the tap
            // is ignored.
            String link = (String) this.linkColors.get(position);
            if (link != null) {
                // A blank entry such as spaces only is treated the same as a missing one.
                if (StringsKt.isBlank(link)) {
                    link = null;
                }
                if (link != null) {
                    this.onLinkClick.invoke(link);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
