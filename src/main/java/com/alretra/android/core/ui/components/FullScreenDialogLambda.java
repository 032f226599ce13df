/*
 * Stores the full argument list of one FullScreenDialog call, including its title, message,
 * confirm text, three callbacks, four flags and background colour, so that Compose can run it
 * again. invoke turns the two stored changed masks into updated ones and passes them on with the
 * defaults mask. Only the first mask gets its lowest bit forced on.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FullScreenDialogLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String message;
    public final String confirmText;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final boolean showClose;
    public final boolean isDismissible;
    public final boolean isLoading;
    public final boolean isFullWidth;
    /**
     * The background colour is kept as a packed long value.
     */
    public final long backgroundColor;
    public final int changed;
    public final int changed1;
    /**
     * Default-argument mask, passed through unchanged.
     */
    public final int defaults;

    public FullScreenDialogLambda(Modifier modifier, String title, String message, String confirmText, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, boolean showClose, boolean dismissible, boolean loading, boolean fullWidth, long backgroundColor, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.showClose = showClose;
        this.isDismissible = dismissible;
        this.isLoading = loading;
        this.isFullWidth = fullWidth;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The Integer that was just unboxed must not be null, but its value is not used. Only the
        // stored masks reach the dialog.
        int changed = this.changed;
        int changed1 = this.changed1;
        int defaults = this.defaults;
        // Only the first mask gets its lowest bit set: changed 8 enters as 9, while changed1 8
        // goes into updateChangedFlags as 8.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags((int) (changed | 1));
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags((int) changed1);
        // composerArg is cast to Composer here without a check.
        FullScreenDialogKt.FullScreenDialog(this.modifier, this.title, this.message, this.confirmText, this.onDismiss, this.onConfirm, this.onCancel, this.showClose, this.isDismissible, this.isLoading, this.isFullWidth, this.backgroundColor, (Composer) composerArg, updatedChanged, updatedChanged1, defaults);
        return Unit.INSTANCE;
    }
}
