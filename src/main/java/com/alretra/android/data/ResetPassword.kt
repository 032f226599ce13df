package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidParameterException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.login.model.LoginResult

internal suspend fun resetPassword(username: String, callback: (LoginResult) -> Unit) {
    try {
        Amplify.Auth.resetPassword(username)
        callback.invoke(LoginResult(isCompleted = true, needNextStep = false, error = null))
    } catch (e: UserNotConfirmedException) {
        // An unconfirmed user is reported as such with a null error, so the caller can confirm the
        // account first.
        callback.invoke(LoginResult(isCompleted = false, needNextStep = false, error = null, userNotConfirmed = true))
    } catch (e: InvalidParameterException) {
        // An account without a verified e-mail is reported the same way.
        callback.invoke(LoginResult(isCompleted = false, needNextStep = false, error = null, userNotConfirmed = true))
    } catch (e: AuthException) {
        // Other auth failures carry the cause's message, or the exception's own.
        val errMessage = e.cause?.message ?: e.message
        callback.invoke(LoginResult(isCompleted = false, needNextStep = false, error = errMessage))
    }
}
