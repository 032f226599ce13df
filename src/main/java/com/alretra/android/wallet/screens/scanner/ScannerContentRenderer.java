package com.alretra.android.wallet.screens.scanner;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel;

import kotlin.jvm.functions.Function3;

/**
 * Column content lambda for the scanner screen's add-pass sheets.
 *
 * <p>The branch selects which sheet content is rendered; each one gets the captured view model
 * and state.</p>
 */
public final class ScannerContentRenderer implements Function3 {

    /**
     * View model passed to the sheet content.
     */
    public final AddPassOrTicketViewModel viewModel;

    /**
     * State passed to the sheet content.
     */
    public final State localCoroutineScope;

    /**
     * Values 0 to 2 pick a specific sheet. Any other value shows the pass ID lookup sheet.
     */
    public final int branch;

    public ScannerContentRenderer(AddPassOrTicketViewModel view, State state,
            int branch) {

        this.branch = branch;
        this.viewModel = view;
        this.localCoroutineScope = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // All three arguments are cast before the switch, so every branch needs a ColumnScope and
        // a non-null Integer.
        final ColumnScope columnScope = (ColumnScope) scopeArg;
        final Composer composer = (Composer) composerArg;
        final int intValue = (Integer) changedArg;
        switch (branch) {
            case 0:
                return ScannerScreenKt.showPassIdLookupPopUpSheet(viewModel, localCoroutineScope, columnScope, composer, intValue);
            case 1:
                // Passes the same view model and state as every other sheet. Only the target
                // content changes.
                return ScannerScreenKt.showPassIdLookupPostFailDialog(
                        viewModel, localCoroutineScope, columnScope,
                        composer, intValue);
            case 2:
                return ScannerScreenKt.showLastNameVerificationSheet(
                        viewModel, localCoroutineScope, columnScope, composer, intValue);
            default:
                return ScannerScreenKt.showPassIdLookupSheet(viewModel, localCoroutineScope, columnScope, composer, intValue);
        }
    }

}
