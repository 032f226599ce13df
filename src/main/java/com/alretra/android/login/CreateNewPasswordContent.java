/*
 * Captures every argument of one CreateNewPasswordContent rendering and replays them, together
 * with a supplied Composer, into CreateNewPasswordContentKt.CreateNewPasswordContent$lambda$11.
 * The captured arguments are the two password texts, their two error texts, five requirement
 * statuses, the loading and submit-enabled booleans, three callbacks and three integer flag
 * values. Unlike the id-switched classes nearby, it has a single fixed target. It returns whatever
 * Unit that helper returns instead of producing its own.
 */
package com.alretra.android.login;

import androidx.compose.runtime.Composer;

import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CreateNewPasswordContent implements Function2 {
    public final String password;
    public final String confirmPassword;
    public final String passwordError;
    public final String confirmPasswordError;
    public final PasswordRequirementStatus lengthStatus;
    public final PasswordRequirementStatus uppercaseStatus;
    public final PasswordRequirementStatus lowercaseStatus;
    public final PasswordRequirementStatus numberStatus;
    public final PasswordRequirementStatus specialCharacterStatus;
    public final boolean isLoading;
    public final boolean isSubmitEnabled;
    public final Function1 onPasswordChange;
    public final Function1 onConfirmPasswordChange;
    public final Function0 onSubmit;
    public final int $$changed$1;
    public final int $$changed$2;
    /**
     * Declared last among the fields, yet it is the constructor's first parameter and the helper's
     * first argument.
     */
    public final int $changedInternal;

    /**
     * The first int goes to $changedInternal and the two trailing ints go to $$changed$1 and
     * $$changed$2. Swapping any two of these still compiles but feeds the wrong flags to the
     * helper, and the same is true for the five PasswordRequirementStatus parameters.
     */
    public CreateNewPasswordContent(int i, String str, String str2, String str3, String str4, PasswordRequirementStatus passwordRequirementStatus, PasswordRequirementStatus passwordRequirementStatus2, PasswordRequirementStatus passwordRequirementStatus3, PasswordRequirementStatus passwordRequirementStatus4, PasswordRequirementStatus passwordRequirementStatus5, boolean z, boolean z2, Function1 function1, Function1 function12, Function0 function0, int i2, int i3) {
        this.$changedInternal = i;
        this.password = str;
        this.confirmPassword = str2;
        this.passwordError = str3;
        this.confirmPasswordError = str4;
        this.lengthStatus = passwordRequirementStatus;
        this.uppercaseStatus = passwordRequirementStatus2;
        this.lowercaseStatus = passwordRequirementStatus3;
        this.numberStatus = passwordRequirementStatus4;
        this.specialCharacterStatus = passwordRequirementStatus5;
        this.isLoading = z;
        this.isSubmitEnabled = z2;
        this.onPasswordChange = function1;
        this.onConfirmPasswordChange = function12;
        this.onSubmit = function0;
        this.$$changed$1 = i2;
        this.$$changed$2 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit CreateNewPasswordContent$lambda$11;
        ((Integer) obj2).intValue();
        // The argument order mirrors the helper: $changedInternal first, then the content fields,
        // then the Composer cast from the first argument. The two trailing flag ints are passed
        // unchanged, with no bit set and no updateChangedFlags step.
        CreateNewPasswordContent$lambda$11 = CreateNewPasswordContentKt.CreateNewPasswordContent$lambda$11(this.$changedInternal, this.password, this.confirmPassword, this.passwordError, this.confirmPasswordError, this.lengthStatus, this.uppercaseStatus, this.lowercaseStatus, this.numberStatus, this.specialCharacterStatus, this.isLoading, this.isSubmitEnabled, this.onPasswordChange, this.onConfirmPasswordChange, this.onSubmit, (Composer) obj, this.$$changed$1, this.$$changed$2);
        return CreateNewPasswordContent$lambda$11;
    }
}
