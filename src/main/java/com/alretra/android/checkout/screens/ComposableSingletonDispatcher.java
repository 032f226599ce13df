/*
 * Routes a Composer and an int to one of thirty parameterless composable content functions, chosen
 * by an index fixed at construction. This lets a single Function2 class stand in for many content
 * lambdas from the pass summary, payment and season pass files and the shared UI component files.
 * The object holds no other state. Whatever the chosen function returns is handed back unchanged
 * to the caller.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.runtime.Composer;

import com.alretra.android.core.ui.components.ComposableSingletons$ActivatePassBottomSheetKt;
import com.alretra.android.core.ui.components.ComposableSingletons$AlertDialogKt;
import com.alretra.android.core.ui.components.ComposableSingletons$AndroidWalletWebViewKt;
import com.alretra.android.core.ui.components.ComposableSingletons$AnimatedSnackbarKt;
import com.alretra.android.core.ui.components.ComposableSingletons$AppToolbarKt;
import com.alretra.android.core.ui.components.ComposableSingletons$CalendarViewKt;
import com.alretra.android.core.ui.components.ComposableSingletons$CheckBoxWithTextKt;
import com.alretra.android.core.ui.components.ComposableSingletons$CollapsingToolbarScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonDispatcher implements Function2 {
    /**
     * Set once in the constructor. Values 0 to 28 pick a specific body, and every other value,
     * negative ones included, picks the default branch.
     */
    public final int index;

    public ComposableSingletonDispatcher(int i) {
        this.index = i;
    }

    // The index selects which composable lambda body this instance runs.
    @Override
    public final Object invoke(Object first, Object second) {
        int n = this.index;
        Composer c = (Composer) first;
        // Casting Object to int unboxes an Integer. A null second argument throws
        // NullPointerException, and a non-Integer throws ClassCastException, before any branch
        // runs.
        int n2 = (int) second;
        return switch (n) {
            // Indices 0 to 5 target functions in this package, two per screen file. From 6 onward
            // they target the imported shared component files.
            case 0 -> ComposableSingletons$PassInfoSummaryKt.renderSubtitle(c, n2);
            case 1 -> ComposableSingletons$PassInfoSummaryKt.renderSummaryButton(c, n2);
            case 2 -> ComposableSingletons$PaymentScreenKt.renderHeadline(c, n2);
            case 3 -> ComposableSingletons$PaymentScreenKt.renderBillingAddress(c, n2);
            case 4 -> ComposableSingletons$SeasonPassScreenKt.renderIntro(c, n2);
            case 5 -> ComposableSingletons$SeasonPassScreenKt.renderScreen(c, n2);
            // Targets are grouped by file in order: the alert dialog takes six indices (7 to 12)
            // and the app toolbar seven (17 to 23). Inserting a case shifts every later index that
            // callers rely on.
            case 6 -> ComposableSingletons$ActivatePassBottomSheetKt.sheetContent(c, n2);
            case 7 -> ComposableSingletons$AlertDialogKt.titleContent(c, n2);
            case 8 -> ComposableSingletons$AlertDialogKt.textContent(c, n2);
            case 9 -> ComposableSingletons$AlertDialogKt.confirmButtonContent(c, n2);
            case 10 -> ComposableSingletons$AlertDialogKt.dismissButtonContent(c, n2);
            case 11 -> ComposableSingletons$AlertDialogKt.iconContent(c, n2);
            case 12 -> ComposableSingletons$AlertDialogKt.messageContent(c, n2);
            case 13 -> ComposableSingletons$AndroidWalletWebViewKt.toolbarTitleContent(c, n2);
            case 14 -> ComposableSingletons$AndroidWalletWebViewKt.navigationIconContent(c, n2);
            case 15 -> ComposableSingletons$AndroidWalletWebViewKt.loadingContent(c, n2);
            case 16 -> ComposableSingletons$AnimatedSnackbarKt.snackbarContent(c, n2);
            case 17 -> ComposableSingletons$AppToolbarKt.navigationIconContent(c, n2);
            case 18 -> ComposableSingletons$AppToolbarKt.titleContent(c, n2);
            case 19 -> ComposableSingletons$AppToolbarKt.actionsContent(c, n2);
            case 20 -> ComposableSingletons$AppToolbarKt.backIconContent(c, n2);
            case 21 -> ComposableSingletons$AppToolbarKt.closeIconContent(c, n2);
            case 22 -> ComposableSingletons$AppToolbarKt.logoContent(c, n2);
            case 23 -> ComposableSingletons$AppToolbarKt.menuIconContent(c, n2);
            case 24 -> ComposableSingletons$CalendarViewKt.headerContent(c, n2);
            case 25 -> ComposableSingletons$CheckBoxWithTextKt.checkBoxContent(c, n2);
            case 26 -> ComposableSingletons$CheckBoxWithTextKt.labelContent(c, n2);
            case 27 -> ComposableSingletons$CollapsingToolbarScreenKt.expandedTitleContent(c, n2);
            case 28 -> ComposableSingletons$CollapsingToolbarScreenKt.collapsedTitleContent(c, n2);
            // Index 29 and any out-of-range index both land here. A wrong index therefore renders
            // the collapsing toolbar actions instead of throwing.
            default -> ComposableSingletons$CollapsingToolbarScreenKt.actionsContent(c, n2);
        };
    }
}
