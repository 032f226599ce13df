/*
 * Applies one fixed change, chosen by kind, to a login, migration or signup state and returns the
 * changed copy. Kinds 0 to 12 expect a LoginState, 13 to 16 a MigrationState, and 17, 19 to 28 and
 * every other unlisted kind a SignupState. Kind 18 instead receives a date-time format builder.
 * Each branch casts its argument, so passing the wrong type for a kind throws ClassCastException.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.login.model.LoginStep
import com.alretra.kmp.auth.presentation.migration.model.MigrationState
import com.alretra.kmp.auth.presentation.signup.model.SignupState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.byUnicodePattern

/** State updates for login, migration and signup screens, selected by [kind]. */
class StateReducer(val kind: Int) : (Any?) -> Any? {
    /**
     * The opt-in is needed because byUnicodePattern in kind 18 is marked as requiring
     * FormatStringsInDatetimeFormats.
     */
    @OptIn(FormatStringsInDatetimeFormats::class)
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> (it as LoginState).copy(isLoading = true)
            // Kinds 1, 2 and 10 all dismiss the OTP snack and give identical results.
            1 -> (it as LoginState).let { s -> s.copy(otpState = s.otpState.copy(otpSnackState = SnackState.None)) }
            2 -> (it as LoginState).let { s -> s.copy(otpState = s.otpState.copy(otpSnackState = SnackState.None)) }
            // Kinds 3, 5 and 9 all stop loading and move to MFA input; kind 4 moves to
            // new-password input instead.
            3 -> (it as LoginState).copy(isLoading = false, currentStep = LoginStep.MFA_INPUT)
            4 -> (it as LoginState).copy(isLoading = false, currentStep = LoginStep.NEW_PASSWORD_INPUT)
            5 -> (it as LoginState).copy(isLoading = false, currentStep = LoginStep.MFA_INPUT)
            6 -> (it as LoginState).copy(isVerifyingEmailRequired = true)
            7 -> (it as LoginState).copy(isPasswordExpiryRequired = true)
            // Sets the OTP error-clearing flag; kind 0 of BoundStateReducer later resets it to
            // false when it shows an alert.
            8 -> (it as LoginState).let { s ->
                s.copy(otpState = s.otpState.copy(isClearError = true))
            }
            9 -> (it as LoginState).copy(isLoading = false, currentStep = LoginStep.MFA_INPUT)
            10 -> (it as LoginState).let { s -> s.copy(otpState = s.otpState.copy(otpSnackState = SnackState.None)) }
            // Kinds 11 and 12 select email or MFA input, always setting the two flags to opposite
            // values.
            11 -> (it as LoginState).let { s ->
                s.copy(otpState = s.otpState.copy(isSelectEmailInput = true, isSelectMfaInput = false))
            }
            12 -> (it as LoginState).let { s ->
                s.copy(otpState = s.otpState.copy(isSelectEmailInput = false, isSelectMfaInput = true))
            }
            // Kinds 13 and 14 are identical, both dismissing the migration error snack.
            13 -> (it as MigrationState).copy(errorSnackState = SnackState.None)
            14 -> (it as MigrationState).copy(errorSnackState = SnackState.None)
            15 -> (it as MigrationState).copy(isLoading = true)
            16 -> (it as MigrationState).copy(isLoading = false)
            17 -> (it as SignupState).copy(errorSnackState = SnackState.None)
            // The builder is filled in place with a month/day/four-digit-year pattern, so this
            // kind returns the call's result rather than a state.
            18 -> (it as DateTimeFormatBuilder.WithDateTime).byUnicodePattern("MM/dd/yyyy")
            19 -> (it as SignupState).copy(signUpResult = null)
            20 -> (it as SignupState).let { s ->
                s.copy(otpState = s.otpState.copy(otpSnackState = SnackState.None))
            }
            21 -> (it as SignupState).let { s ->
                s.copy(otpState = s.otpState.copy(isOtpSent = false))
            }
            22 -> (it as SignupState).let { s ->
                s.copy(otpState = s.otpState.copy(isClearError = true))
            }
            23 -> (it as SignupState).copy(isPasswordSetupRequired = true)
            // Clears the signup error and turns OTP error-clearing off in the same copy.
            24 -> (it as SignupState).let { s ->
                s.copy(errorSnackError = null, otpState = s.otpState.copy(isClearError = false))
            }
            25 -> (it as SignupState).let { s ->
                s.copy(otpState = s.otpState.copy(otpSnackState = SnackState.None))
            }
            // Kind 26 matches the else branch, so both kinds 17 and 26 and any unlisted kind
            // dismiss the signup error snack.
            26 -> (it as SignupState).copy(errorSnackState = SnackState.None)
            27 -> (it as SignupState).copy(isPasswordSetupRequired = false, errorSnackError = null)
            // Like kind 27, this ends the password-setup requirement, but it also marks the OTP as
            // sent instead of clearing errorSnackError.
            28 -> (it as SignupState).let { s ->
                s.copy(isPasswordSetupRequired = false, otpState = s.otpState.copy(isOtpSent = true))
            }
            else -> (it as SignupState).copy(errorSnackState = SnackState.None)
        }
    }
}
