/*
 * Drives one of five dialog or bottom-sheet composables, each taking two callbacks, chosen by an
 * integer fixed at construction. Every invoke forwards the same two stored Function0 callbacks and
 * the same changed mask, together with the Composer it is given. That lets the instance be reused
 * each time the chosen dialog is run again. The Integer argument is only unboxed and never read.
 */
package com.alretra.android.core.ui.components.permissions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.login.EmailNotFoundContentKt;
import com.alretra.android.login.SkipMigrationDialogeKt;
import com.alretra.android.profile.screens.ProfileEditWarningBottomSheetKt;
import com.alretra.android.wallet.screens.scanner.BottomSheetPassIdLookupPopUpFailureKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PermissionDialogLambda implements Function2 {
    // Chooses which dialog composable this lambda invokes
    public final int selector;

    /**
     * Passed as the first callback argument in every branch, and secondaryAction always follows
     * it. Swapping the constructor arguments swaps the roles in all five targets.
     */
    public final Function0 primaryAction;

    public final Function0 secondaryAction;

    public final int changedBits;

    public PermissionDialogLambda(final Function0 primaryAction, final Function0 secondaryAction, final int n, final int selector) {
        this.selector = selector;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changedBits = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int selector = this.selector;
        final Composer composer = (Composer)o;
        final Integer n = (Integer)o2;
        // Selector values 0 to 3 pick a specific dialog. Every other value, including negatives,
        // ends in the pass-lookup failure bottom sheet.
        switch (selector) {
            case 0: {
                n.intValue();
                // Sets bit 0 of the mask, so 0 becomes 1, before updateChangedFlags adjusts it for
                // this call.
                PermissionRationaleDialogKt.PermissionRationaleDialog(this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                // Null check only. This branch passes changedBits through as captured, without the
                // bit 0 and updateChangedFlags step the other branches apply, and returns the
                // helper's result.
                n.getClass();
                return EmailNotFoundContentKt.EmailNotFoundWithChangedFlags(this.primaryAction, this.secondaryAction, composer, this.changedBits);
            }
            case 2: {
                n.intValue();
                SkipMigrationDialogeKt.SkipMigrationDialoge(this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                n.intValue();
                ProfileEditWarningBottomSheetKt.ProfileEditWarningBottomSheet(this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                n.intValue();
                BottomSheetPassIdLookupPopUpFailureKt.BottomSheetPassIdLookupPopUpBottomSheetFailure(this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
