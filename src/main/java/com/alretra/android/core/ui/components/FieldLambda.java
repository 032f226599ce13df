/*
 * Binds one MutableState to one of seven small composables, ranging from password-field icons to
 * dialog and menu buttons, and exposes it as a (Composer, Integer) function. invoke casts its
 * arguments, dispatches on the fixed variant, and returns the callee's result. The incoming int is
 * passed on unchanged.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.alretra.android.core.ui.components.menu.MagicWandComponentKt;
import com.alretra.android.purchases.screens.upgradePasses.PassInformationScreenKt;
import com.alretra.android.signup.SignupScreenKt;
import com.alretra.android.wallet.screens.dialogs.EditPassHolderBottomSheetKt;

import kotlin.jvm.functions.Function2;

public final class FieldLambda implements Function2 {

    /**
     * 0 and 1 are the password icon and toggle, and 2 is previewContent. 3 and 4 are the two
     * DatePickerDismissButton functions, 5 is MenuIconButton, and any other value is
     * CloseIconButton.
     */
    public final int variant;
    /**
     * The same state object reaches every variant, not only the password ones. Each callee
     * receives it directly.
     */
    public final MutableState isPasswordVisible;

    public FieldLambda(MutableState mutableState, int i) {
        this.variant = i;
        this.isPasswordVisible = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return InputFieldKt.passwordVisibilityIcon(this.isPasswordVisible, composer, intValue);
            case 1:
                return InputFieldKt.passwordToggleButton(this.isPasswordVisible, composer, intValue);
            case 2:
                return MagicWandComponentKt.previewContent(this.isPasswordVisible, composer, intValue);
            case 3:
                return PassInformationScreenKt.DatePickerDismissButton(this.isPasswordVisible, composer, intValue);
            case 4:
                return SignupScreenKt.DatePickerDismissButton(this.isPasswordVisible, composer, intValue);
            case 5:
                return SignupScreenKt.MenuIconButton(this.isPasswordVisible, composer, intValue);
            default:
                return EditPassHolderBottomSheetKt.CloseIconButton(this.isPasswordVisible, composer, intValue);
        }
    }
}
