/*
 * Adapts a three-argument Compose content lambda to one of two sheet renderers, chosen by the
 * branch given at construction. Branch 0 expects an AnimatedVisibilityScope and forwards the
 * primary state, the callback and the secondary function to renderNameFields. Any other branch
 * expects a ColumnScope and forwards a view model, the callback and a State to
 * showVerifyAccountSelectionSheet.
 */
package com.alretra.android.wallet.screens.scanner;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState;
import com.alretra.kmp.wallet.verify.VerifyPassViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Sheet content lambda with two captured objects and a callback.
 *
 * <p>Branch 0 renders the pass ID lookup pop-up content for an {@link AddPassOrTicketState};
 * any other branch renders the verify-pass sheet content for a {@link VerifyPassViewModel}.</p>
 */
public final class ScannerSheetRenderer implements Function3 {

    public final int branch;

    public final Object primary;

    public final Function1 callback;

    public final Object secondary;

    /**
     * Nothing here checks that primary and secondary match branch. A mismatch shows up as a
     * ClassCastException only when invoke runs.
     */
    public ScannerSheetRenderer(
            Object primary, Function1 callback, Object secondary, int branch) {
        this.branch = branch;
        this.primary = primary;
        this.callback = callback;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (branch) {
            case 0:
                {
                    AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    // The third argument is unboxed from Integer, so a null value throws a
                    // NullPointerException. Otherwise it is passed on unchanged along with the
                    // composer.
                    int intValue = (Integer) changedArg;
                    return BottomSheetPassIdLookupPopUpSheetKt.renderNameFields(
                            (AddPassOrTicketState) primary, callback, (Function1) secondary,
                            animatedVisibilityScope, composer, intValue);
                }
            default:
                {
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    Composer composer2 = (Composer) composerArg;
                    int intValue2 = (Integer) changedArg;
                    return ScannerScreenKt.showVerifyAccountSelectionSheet(
                            (VerifyPassViewModel) primary, callback, (State) secondary, columnScope, composer2, intValue2);
                }
        }
    }
}
