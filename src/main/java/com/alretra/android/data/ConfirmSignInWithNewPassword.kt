/*
 * Answers a new-password sign-in challenge through Amplify Auth and reports the outcome only
 * through the callback. When sign-in is finished, it collects the user pool tokens from the
 * Cognito session, the custom:cuid attribute and the current user id into LoginTokens. When
 * sign-in is unfinished, it asks for a next step. Any other state, or an AuthException, becomes an
 * error message.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.login.model.LoginResult
import com.alretra.kmp.auth.presentation.login.model.LoginTokens

internal suspend fun confirmSignInWithNewPassword(
    newPassword: String,
    callback: (LoginResult) -> Unit
) {
    try {
        val result = Amplify.Auth.confirmSignIn(newPassword)

        if (result.isSignedIn && result.nextStep.signInStep == AuthSignInStep.DONE) {
            val session = Amplify.Auth.fetchAuthSession() as? AWSCognitoAuthSession ?: return
            val userAttributes = Amplify.Auth.fetchUserAttributes()
            // A missing attribute gives an empty cuid rather than a failure.
            val cuid = userAttributes.firstOrNull {
                it.key == AuthUserAttributeKey.custom("custom:cuid")
            }?.value.orEmpty()

            // If the token result holds no value, each token becomes an empty string.
            val refreshToken = session.userPoolTokensResult.value?.refreshToken.orEmpty()
            val accessToken = session.userPoolTokensResult.value?.accessToken.orEmpty()
            val idToken = session.userPoolTokensResult.value?.idToken.orEmpty()
            val latestSession = Amplify.Auth.fetchAuthSession()
            var userId = ""
            // userId stays empty unless a second session fetch still reports signed in.
            if (latestSession.isSignedIn) {
                val user = Amplify.Auth.getCurrentUser()
                userId = user.userId
            }

            val model = LoginTokens(
                accessToken,
                refreshToken,
                idToken,
                cuid,
                userId
            )
            callback.invoke(LoginResult(isCompleted = true, loginTokens = model))
            return
        }

        // A code still to confirm (the account asks for one) is the next step.
        if (!result.isSignedIn && result.nextStep.signInStep != AuthSignInStep.DONE) {
            callback.invoke(LoginResult(isCompleted = false, needNextStep = true))
            return
        }

        // This is reached when the user is signed in without DONE, or not signed in with DONE.
        callback.invoke(
            LoginResult(
                isCompleted = false,
                error = "Unexpected sign-in state after setting new password"
            )
        )
    } catch (error: AuthException) {
        val errorMessage = error.cause?.message ?: error.message
        callback.invoke(LoginResult(isCompleted = false, error = errorMessage))
    }
}
