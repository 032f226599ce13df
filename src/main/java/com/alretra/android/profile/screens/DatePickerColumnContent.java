/*
 * Supplies the body of a date picker dialog for six screens through one Function3 object. The
 * variant chosen at construction picks which screen's datePickerDialogContent renders, and every
 * branch receives the same stored DatePickerState. invoke casts its three arguments to a
 * ColumnScope, a Composer and a boxed Integer, then returns whatever the chosen screen function
 * returns. Nothing is mutated here, and the picker state stays shared with whoever built the
 * object.
 */
package com.alretra.android.profile.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;

import com.alretra.android.purchases.screens.upgradePasses.PassInformationScreenKt;
import com.alretra.android.signup.SignupScreenKt;
import com.alretra.android.wallet.screens.ActivatePassScreenKt;
import com.alretra.android.wallet.screens.dialogs.EditPassHolderBottomSheetKt;
import com.alretra.android.wallet.screens.scanner.BottomSheetPassIdLookupPopUpSheetKt;

import kotlin.jvm.functions.Function3;

public final class DatePickerColumnContent implements Function3 {
    /**
     * Picks the target in invoke: 0 MyAccountUserProfileKt, 1 PassInformationScreenKt, 2
     * SignupScreenKt, 3 ActivatePassScreenKt and 4 EditPassHolderBottomSheetKt. Any other value,
     * negative ones included, falls to BottomSheetPassIdLookupPopUpSheetKt.
     */
    public final int variant;
    /**
     * Handed unchanged to whichever screen function runs, so selections made in the picker are
     * visible to the holder of the same state.
     */
    public final DatePickerState datePickerState;

    public DatePickerColumnContent(DatePickerState datePickerState, int i) {
        this.variant = i;
        this.datePickerState = datePickerState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                return MyAccountUserProfileKt.datePickerDialogContent(this.datePickerState, columnScope, composer, ((Integer) obj3).intValue());
            case 1:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                return PassInformationScreenKt.datePickerDialogContent(this.datePickerState, columnScope2, composer2, ((Integer) obj3).intValue());
            case 2:
                ColumnScope columnScope3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                return SignupScreenKt.datePickerDialogContent(this.datePickerState, columnScope3, composer3, ((Integer) obj3).intValue());
            case 3:
                ColumnScope columnScope4 = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                return ActivatePassScreenKt.datePickerDialogContent(this.datePickerState, columnScope4, composer4, ((Integer) obj3).intValue());
            case 4:
                ColumnScope columnScope5 = (ColumnScope) obj;
                Composer composer5 = (Composer) obj2;
                return EditPassHolderBottomSheetKt.datePickerDialogContent(this.datePickerState, columnScope5, composer5, ((Integer) obj3).intValue());
            default:
                ColumnScope columnScope6 = (ColumnScope) obj;
                Composer composer6 = (Composer) obj2;
                return BottomSheetPassIdLookupPopUpSheetKt.datePickerDialogContent(this.datePickerState, columnScope6, composer6, ((Integer) obj3).intValue());
        }
    }
}
