/*
 * Maps an integer kind to one fixed state change or callback call, so a single function type can
 * stand for many small lambdas. Kinds 0 to 12 return a copy of a SignupState, SplashLoadingState
 * or OrderSummeryState with a few fields set. Kinds 23 to 27 and the fallback call a (String) ->
 * Unit with a table name and return Unit. Kind 28 reads column 0 of a SqlCursor as a String.
 */
package com.alretra.kmp.auth.presentation.signup

import app.cash.sqldelight.db.SqlCursor
import com.alretra.kmp.auth.presentation.signup.model.SignupState
import com.alretra.kmp.auth.presentation.splash.model.SplashLoadingState
import com.alretra.kmp.auth.presentation.splash.model.SplashState
import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.StringResolver
import org.koin.mp.KoinPlatform

/**
 * Each kind fixes both the expected input type and the result. A mismatched input throws
 * ClassCastException, and any kind not listed, negatives included, runs the CustomerTable
 * branch.
 */
class StateTransform(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The cast to (String) -> Unit only checks for a one-argument function, so a lambda with
     * another parameter type fails when called, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        // Kinds 0 and 1 are opposites: 0 starts the OTP timer and blocks resend, while 1 stops the
        // timer and allows resend.
        0 -> (input as SignupState).let { state ->
            state.copy(otpState = state.otpState.copy(shouldShowTimer = true, canResendOtp = false))
        }
        1 -> (input as SignupState).let { state ->
            state.copy(otpState = state.otpState.copy(shouldShowTimer = false, canResendOtp = true))
        }
        2 -> (input as SplashLoadingState).copy(attemptForcedAppUpdate = true)
        3 -> (input as SplashLoadingState).copy(splashState = SplashState.DefaultSplash)
        // The message is resolved through Koin each time this kind runs, so a StringResolver must
        // already be registered or the lookup throws.
        4 -> (input as SplashLoadingState).copy(
            snackState = SnackState.Alert(null, KoinPlatform.getKoin().get<StringResolver>().resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)),
        )
        5 -> (input as SplashLoadingState).copy(attemptForcedAppUpdate = false)
        6 -> (input as SplashLoadingState).copy(splashState = SplashState.HauntSplash)
        7 -> (input as SplashLoadingState).copy(splashState = SplashState.WinterFestSplash)
        // Gives the same result as kind 3.
        8 -> (input as SplashLoadingState).copy(splashState = SplashState.DefaultSplash)
        9 -> (input as OrderSummeryState).copy(isCartUpgradeInProgress = true)
        10 -> (input as OrderSummeryState).copy(snackState = SnackState.None)
        // Gives the same result as kind 10.
        11 -> (input as OrderSummeryState).copy(snackState = SnackState.None)
        12 -> (input as OrderSummeryState).copy(inProgress = true)
        // Kinds 23, 24 and 25 pass the same table name, and 26 and 27 share another.
        23 -> {
            (input as (String) -> Unit)("AddOnTable")
            Unit
        }
        24 -> {
            (input as (String) -> Unit)("AddOnTable")
            Unit
        }
        25 -> {
            (input as (String) -> Unit)("AddOnTable")
            Unit
        }
        26 -> {
            (input as (String) -> Unit)("AirshipHeaderTable")
            Unit
        }
        27 -> {
            (input as (String) -> Unit)("AirshipHeaderTable")
            Unit
        }
        // The !! throws NullPointerException when column 0 is NULL, and the cursor must already be
        // on a row.
        28 -> (input as SqlCursor).getString(0)!!
        else -> {
            (input as (String) -> Unit)("CustomerTable")
            Unit
        }
    }
}
