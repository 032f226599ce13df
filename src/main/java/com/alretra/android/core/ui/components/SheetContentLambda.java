/*
 * Wraps two animated content slots as three-argument functions of an AnimatedVisibilityScope, a
 * Composer and flags. One slot is a bottom sheet's body and the other is a full-screen dialog's
 * animated button content. The Object fields hold different types depending on the variant. Each
 * constructor sets the variant that matches what it stores, and invoke casts the fields back
 * accordingly.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class SheetContentLambda implements Function3 {

    /**
     * Fixed by the constructor: 0 for the sheet form, 1 for the dialog form.
     */
    public final int variant;
    /**
     * Holds a CoroutineScope in variant 0 and the button text String in variant 1.
     */
    public final Object coroutineScope;
    /**
     * Holds a Function3 content slot in variant 0 and a Modifier in variant 1.
     */
    public final Object modifier;
    public final boolean isFullScreen;
    public final boolean isVisible;
    public final Function0 onDismiss;
    /**
     * Holds a SheetState in variant 0 and a Function0 click callback in variant 1.
     */
    public final Object sheetState;
    public final String title;

    /**
     * Sheet form. The third parameter is the sheet's content lambda, even though it is stored in
     * the modifier field.
     */
    public SheetContentLambda(boolean isVisible, boolean isFullScreen, Function3 modifier, String title, CoroutineScope coroutineScope, SheetState state, Function0 dismiss) {
        this.variant = 0;
        this.isVisible = isVisible;
        this.isFullScreen = isFullScreen;
        this.modifier = modifier;
        this.title = title;
        this.coroutineScope = coroutineScope;
        this.sheetState = state;
        this.onDismiss = dismiss;
    }

    /**
     * Dialog form. The text goes into coroutineScope and onClick into sheetState, and invoke casts
     * them back for AnimatedButtonContent.
     */
    public SheetContentLambda(Modifier modifier, String title, boolean isVisible, Function0 onDismiss, boolean isFullScreen, String text, Function0 onClick) {
        this.variant = 1;
        this.modifier = modifier;
        this.title = title;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.isFullScreen = isFullScreen;
        this.coroutineScope = text;
        this.sheetState = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                Function3 function3 = (Function3) this.modifier;
                CoroutineScope coroutineScope = (CoroutineScope) this.coroutineScope;
                SheetState sheetState = (SheetState) this.sheetState;
                // The casts here match what the first constructor stored, so instances built by it
                // pass their fields through unchanged.
                return BottomSheetScreenKt.bottomSheetContent(this.isVisible, this.isFullScreen, function3, this.title, coroutineScope, sheetState, this.onDismiss, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) obj;
                // The flags int from the caller is unboxed and forwarded as it is, with no bit
                // forced.
                return FullScreenDialogKt.AnimatedButtonContent((Modifier) this.modifier, this.title, this.isVisible, this.onDismiss, this.isFullScreen, (String) this.coroutineScope, (Function0) this.sheetState, animatedVisibilityScope, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
