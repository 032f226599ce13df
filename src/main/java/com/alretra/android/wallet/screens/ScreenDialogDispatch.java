/*
 * Supplies the action content slot for four different sheets and dialogs from a single captured
 * action. Kind 0 goes to the pass detail screen, 1 to the edit pass holder bottom sheet, 2 to the
 * pass id lookup sheet, and any other kind to the app update dialog. Each target receives the same
 * action, plus the Composer and Integer passed to invoke.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.runtime.Composer;

import com.alretra.android.landing.component.AppUpdateDialogKt;
import com.alretra.android.wallet.screens.dialogs.EditPassHolderBottomSheetKt;
import com.alretra.android.wallet.screens.scanner.BottomSheetPassIdLookupPopUpSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenDialogDispatch implements Function2 {
    public final int kind;
    public final Function0 action;

    public ScreenDialogDispatch(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return PassDetailScreenKt.actionContent(this.action, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return EditPassHolderBottomSheetKt.actionContent(this.action, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return BottomSheetPassIdLookupPopUpSheetKt.actionContent(this.action, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return AppUpdateDialogKt.actionContent(this.action, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
