/*
 * Signs a user in through Amplify Auth and reports the outcome to the callback as a LoginResult
 * instead of returning it. A completed sign-in collects the Cognito user-pool tokens, the custom
 * cuid attribute and the user id. Pending challenges and known auth failures become flags on the
 * result. Exceptions other than AuthException reach the caller.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.login.model.LoginResult
import com.alretra.kmp.auth.presentation.login.model.LoginTokens

suspend fun login(
    username: String,
    password: String,
    loginCallback: (LoginResult) -> Unit
) {
    try {
        val result = Amplify.Auth.signIn(username, password)

        // DONE means no challenge remains. Any step other than the new-password challenge gets the
        // generic needNextStep result.
        when (result.nextStep.signInStep) {
            AuthSignInStep.DONE -> {
                if (result.isSignedIn) {
                    // If the session is not a Cognito session, the function returns without
                    // calling the callback. The same holds when DONE comes with isSignedIn false.
                    val cognitoSession =
                        Amplify.Auth.fetchAuthSession() as? AWSCognitoAuthSession ?: return
                    // If the user has no cuid attribute, cuid becomes an empty string.
                    val cuid = Amplify.Auth.fetchUserAttributes().find {
                        it.key == AuthUserAttributeKey.custom("custom:cuid")
                    }?.value.orEmpty()
                    // Each token falls back to an empty string when the tokens result has no
                    // value.
                    val refreshToken = cognitoSession.userPoolTokensResult.value?.refreshToken.orEmpty()
                    val accessToken = cognitoSession.userPoolTokensResult.value?.accessToken.orEmpty()
                    val idToken = cognitoSession.userPoolTokensResult.value?.idToken.orEmpty()
                    var userId = ""
                    // A second session fetch gates the user lookup. If it reports signed out,
                    // userId stays empty.
                    if (Amplify.Auth.fetchAuthSession().isSignedIn) {
                        userId = Amplify.Auth.getCurrentUser().userId
                    }
                    val loginTokens =
                        LoginTokens(
                            awsAccessToken = accessToken,
                            awsRefreshToken = refreshToken,
                            awsIdentityToken = idToken,
                            cuid = cuid,
                            userId = userId
                        )
                    loginCallback(
                        LoginResult(
                            isCompleted = result.isSignedIn,
                            needNextStep = false,
                            loginTokens = loginTokens
                        )
                    )
                }
            }

            AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD -> {
                loginCallback(
                    LoginResult(isCompleted = false, needNextStep = true, requiresNewPassword = true)
                )
            }

            else -> {
                loginCallback(LoginResult(isCompleted = false, needNextStep = true))
            }
        }
    } catch (e: UserNotFoundException) {
        // Kotlin takes the first matching catch, so these subtypes must come before AuthException.
        // Each prefers the cause's message over the exception's own message.
        loginCallback(
            LoginResult(
                isCompleted = false,
                error = e.cause?.message ?: e.message,
                userNotFound = true
            )
        )
    } catch (e: UserNotConfirmedException) {
        loginCallback(
            LoginResult(
                isCompleted = false,
                error = e.cause?.message ?: e.message,
                userNotConfirmed = true
            )
        )
    } catch (e: NotAuthorizedException) {
        loginCallback(
            LoginResult(
                isCompleted = false,
                error = e.cause?.message ?: e.message,
                needNextStep = false
            )
        )
    } catch (e: AuthException) {
        // Reports the localized message and ignores the cause.
        loginCallback(LoginResult(isCompleted = false, error = e.localizedMessage))
    }
}
