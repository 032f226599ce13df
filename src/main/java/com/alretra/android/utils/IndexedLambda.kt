/*
 * Packs many small one-argument functions into one class: the constructor's integer picks a
 * branch, and each call runs that branch on its argument. Some branches set fields on a builder,
 * and many only cast the argument and return Unit. Others return a changed copy of a UI state, and
 * one ignores its argument and returns a fade transition. The result is cast to R unchecked, so
 * the caller must pair each kind with the matching T and R.
 */
package com.alretra.android.utils

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import com.alretra.android.core.ui.animation.SFMotion

/**
 * Shared function object whose behaviour is selected by [kind].
 */
internal class IndexedLambda<T, R>(private val kind: Int) : (T) -> R {
    /**
     * The final cast to R is unchecked because of erasure, so a wrong R fails only where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: T): R = when (kind) {
        // Each branch first casts arg, so an argument of the wrong type throws ClassCastException
        // instead of being ignored.
        0 -> {
            arg as com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder
            arg.a = 3600L; Unit
        }
        1 -> { arg as kotlinx.serialization.json.JsonBuilder; arg.c = true; Unit }
        2 -> { arg as kotlinx.serialization.json.JsonBuilder; arg.c = true; Unit }
        3 -> { arg as kotlinx.serialization.json.JsonBuilder; arg.c = true; Unit }
        // Returns the argument itself, after only checking that it is an ApiHttpResponse.
        4 -> arg as io.zalsavan.rmf.base.client.ApiHttpResponse<*>
        5 -> com.alretra.android.wallet.navigation.configureSingleTop(arg as androidx.navigation.NavOptionsBuilder)
        6 -> { arg as kotlin.String; Unit }
        7 -> { arg as kotlin.String; Unit }
        8 -> { arg as com.alretra.kmp.core.domain.wallet.model.Ticket; Unit }
        9 -> { arg as kotlin.String; Unit }
        10 -> { arg as kotlin.String; Unit }
        11 -> { arg as kotlin.String; Unit }
        12 -> { arg as kotlin.String; Unit }
        13 -> { arg as com.alretra.kmp.core.domain.wallet.model.Ticket; Unit }
        14 -> { arg as kotlin.String; Unit }
        15 -> { arg as kotlin.String; Unit }
        16 -> { arg as kotlin.String; Unit }
        17 -> { arg as kotlin.String; Unit }
        18 -> { arg as kotlin.String; Unit }
        19 -> { arg as kotlin.String; Unit }
        // Ignores arg and builds a new content transform on every call, pairing fade-in and
        // fade-out with the same spec.
        20 -> fadeIn(SFMotion.Tween.fadeSpec()) togetherWith fadeOut(SFMotion.Tween.fadeSpec())
        21 -> { arg as kotlin.String; Unit }
        22 -> { arg as kotlin.String; Unit }
        23 -> { arg as com.alretra.kmp.core.domain.wallet.model.Ticket; Unit }
        24 -> { arg as kotlin.Boolean; Unit }
        25 -> { arg as kotlin.String; Unit }
        26 -> com.alretra.android.wallet.screens.scanner.onValueChanged(arg as kotlin.String)
        // Returns a copy whose error is reset to SnackState.None, and leaves the given state
        // unchanged.
        27 -> (arg as com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaSearchUIState).copy(error = com.alretra.kmp.core.ui.presentation.core.model.SnackState.None)
        // Any kind not matched above, including negative values, falls to the last branch and so
        // needs a ForgotPasswordState.
        28 -> (arg as com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaSearchUIState).copy(isLoading = true)
        else -> (arg as com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState).copy(hasEightChar = true)
    } as R
}
