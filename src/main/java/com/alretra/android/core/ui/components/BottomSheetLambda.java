/*
 * Captures every argument of one bottom-sheet composable call so that the call can be run later as
 * a (Composer, Integer) function. The constructor stores the sheet state, colour, elevation,
 * shape, three flags, title, properties, dismiss callback, snack state and content slot, along
 * with three Compose bookkeeping ints. invoke passes them to BottomSheetScreen_PLDeKHo in the same
 * order, adding the supplied Composer. No field changes after construction, so each run makes the
 * same call.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import com.alretra.kmp.core.ui.presentation.core.model.SnackState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomSheetLambda implements Function2 {

    public final long containerColor;
    /**
     * Changed-flag words from the original call. invoke sets bit 0 only on this first word before
     * the runtime adjusts both words.
     */
    public final int changed;
    public final int changed1;
    public final Function3 content;
    public final Function0 onDismiss;
    public final ModalBottomSheetProperties properties;
    public final float tonalElevation;
    /**
     * Passed unchanged as the final argument of the screen call, after both flag words.
     */
    public final int defaults;
    public final Shape shape;
    public final SheetState sheetState;
    public final String title;
    public final SnackState snackState;
    public final boolean gesturesEnabled;
    public final boolean dragHandleVisible;
    public final boolean skipPartiallyExpanded;

    /**
     * Parameter order matches the target call. The three ints come last, and invoke inserts the
     * Composer just before them.
     */
    public BottomSheetLambda(
            SheetState sheetState,
            long containerColor,
            float tonalElevation,
            Shape shape,
            boolean gesturesEnabled,
            boolean dragHandleVisible,
            boolean skipPartiallyExpanded,
            String title,
            ModalBottomSheetProperties properties,
            Function0 onDismiss,
            SnackState snackState,
            Function3 content,
            int changed,
            int changed1,
            int defaults
    ) {
        this.sheetState = sheetState;
        this.containerColor = containerColor;
        this.tonalElevation = tonalElevation;
        this.shape = shape;
        this.gesturesEnabled = gesturesEnabled;
        this.dragHandleVisible = dragHandleVisible;
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        this.title = title;
        this.properties = properties;
        this.onDismiss = onDismiss;
        this.snackState = snackState;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The second argument is unboxed as an Integer but not read further. The flags sent on are
        // derived from the stored values instead.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 0 is forced on before updateChangedFlags. For example, a stored changed of 6 becomes
        // 7 first.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // This second word is not ORed with 1, so only the first word carries the forced bit.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        BottomSheetScreenKt.BottomSheetScreen_PLDeKHo(
                this.sheetState,
                this.containerColor,
                this.tonalElevation,
                this.shape,
                this.gesturesEnabled,
                this.dragHandleVisible,
                this.skipPartiallyExpanded,
                this.title,
                this.properties,
                this.onDismiss,
                this.snackState,
                this.content,
                composer,
                updateChangedFlags,
                updateChangedFlags2,
                this.defaults
        );
        // The composable draws through the Composer, so the function itself only returns Unit.
        return Unit.INSTANCE;
    }
}
