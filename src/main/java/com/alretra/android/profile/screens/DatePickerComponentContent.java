/*
 * Re-runs one of four date picker composables with the callbacks and changed flags captured when
 * the object was built. invoke takes a Composer and a boxed Integer, ignores the Integer's value,
 * and routes by variant. Variant 0 delegates to
 * MyAccountUserProfileKt.datePickerComponentRecompose with the raw flags, while the other variants
 * call a screen's DatePickerComponent directly and return Unit.
 */
package com.alretra.android.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.wallet.screens.ActivatePassScreenKt;
import com.alretra.android.wallet.screens.dialogs.EditPassHolderBottomSheetKt;
import com.alretra.android.wallet.screens.scanner.BottomSheetPassIdLookupPopUpSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DatePickerComponentContent implements Function2 {
    public final int variant;
    public final Function1 onDateSelected;
    public final Function0 onDismiss;
    /**
     * Changed flags recorded at construction and reused on every invoke, so the same bits reach
     * the composable each time.
     */
    public final int changed;

    public DatePickerComponentContent(Function1 function1, Function0 function0, int i, int variant) {
        this.variant = variant;
        this.onDateSelected = function1;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Argument order differs from the other branches: onDismiss comes before
                // onDateSelected, and the flags pass through without the low bit being set.
                return MyAccountUserProfileKt.datePickerComponentRecompose(this.onDismiss, this.onDateSelected, composer, this.changed);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit before updateChangedFlags; for example, a stored value of 6
                // becomes 7 here. Branch 2 and the default branch repeat this.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActivatePassScreenKt.DatePickerComponent(this.onDateSelected, this.onDismiss, composer2, changedFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditPassHolderBottomSheetKt.DatePickerComponent(this.onDateSelected, this.onDismiss, composer3, changedFlags2);
                return Unit.INSTANCE;
            // Reached for any variant other than 0, 1 or 2.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BottomSheetPassIdLookupPopUpSheetKt.DatePickerComponent(this.onDateSelected, this.onDismiss, composer4, changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
