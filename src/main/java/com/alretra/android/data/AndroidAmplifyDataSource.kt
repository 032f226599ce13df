/*
 * Adapts the Amplify Kotlin auth API to the shared AmplifyDataSource interface. Callback-style
 * methods start a coroutine on the Koin-injected scope and hand their arguments to package-level
 * functions of the same name, which later invoke the supplied callback. Suspend methods call
 * Amplify directly and turn AuthException into a result object, null or a false callback instead
 * of letting it escape. fetchUserProfile relies on getCurrentUser to decide whether a profile can
 * be read at all.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.data.api.profile.UserProfileSdk
import com.alretra.kmp.auth.presentation.login.model.LoginResult
import com.alretra.kmp.auth.presentation.login.model.PasswordChangeResult
import com.alretra.kmp.auth.presentation.signup.model.SignUpParams
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
import com.alretra.kmp.auth.data.api.profile.AuthStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AndroidAmplifyDataSource : KoinComponent, AmplifyDataSource {

    /**
     * Resolved lazily through Koin on first use, so a CoroutineScope binding must be registered
     * before any callback-style method runs.
     */
    private val scope: CoroutineScope by inject()

    override fun signUp(signupParams: SignUpParams, handler: (SignUpResult) -> Unit) {
        // The package qualifier is required: an unqualified signUp inside the class resolves to
        // this member first, so the call would recurse instead of reaching the top-level function.
        scope.launch { com.alretra.android.data.signUp(signupParams, handler) }
    }

    override fun loginWithPassword(username: String, password: String, handler: (LoginResult) -> Unit) {
        scope.launch { login(username, password, handler) }
    }

    override fun resetPasswordCheckVerificationCode(
        username: String,
        verificationCode: String,
        callback: (LoginResult) -> Unit
    ) {
        scope.launch { com.alretra.android.data.resetPasswordCheckVerificationCode(username, verificationCode, callback) }
    }

    override fun listenAuthState(listener: (AuthStateEvent) -> Unit) {
        // Uses a new IO scope on each call instead of the injected one, so this listener coroutine
        // is not tied to that scope's lifetime and nothing in this class cancels it.
        CoroutineScope(Dispatchers.IO).launch { com.alretra.android.data.listenAuthState(listener) }
    }

    override fun confirmPasswordReset(
        username: String,
        confirmationCode: String,
        newPassword: String,
        callback: (LoginResult) -> Unit
    ) {
        scope.launch { confirmResetPassword(username, newPassword, confirmationCode, callback) }
    }

    override fun sendVerificationCode(email: String, callback: (LoginResult) -> Unit) {
        scope.launch { resetPassword(email, callback) }
    }

    override fun resendResetPasswordCode(username: String, callback: (LoginResult) -> Unit) {
        scope.launch { com.alretra.android.data.resendResetPasswordCode(username, callback) }
    }

    override fun confirmSignUp(username: String, confirmationCode: String, callback: (SignUpResult) -> Unit) {
        scope.launch { com.alretra.android.data.confirmSignUp(username, confirmationCode, callback) }
    }

    override suspend fun getAccessToken(): String {
        // The safe cast yields null for any session that is not a Cognito session, and that null
        // falls through to the empty-string result. Exceptions from fetchAuthSession are not
        // caught here and reach the caller.
        val session = Amplify.Auth.fetchAuthSession() as? AWSCognitoAuthSession
        // Returns the ID token from the user pool tokens, not the access token.
        return session?.userPoolTokensResult?.value?.idToken ?: ""
    }


    override suspend fun getCurrentUser(): LoginResult {
        try {
            val session = Amplify.Auth.fetchAuthSession()
            return LoginResult(isCompleted = session.isSignedIn)
        } catch (error: AuthException) {
            // Prefers the underlying cause's message and falls back to the exception's own message
            // when there is no cause.
            return LoginResult(isCompleted = false, error = error.cause?.message ?: error.message)
        }
    }

    override suspend fun fetchUserProfile(): UserProfileSdk? {
        try {
            val currentUser = getCurrentUser()
            // Leaves early with null when the session is not signed in, so the attribute fetches
            // below only run for a signed-in user.
            if (!currentUser.isCompleted == true)
                return null

            //Getting the data from Amplify auth
            val userAttributes = Amplify.Auth.fetchUserAttributes()
            val authUserAttributes = Amplify.Auth.getCurrentUser()
            val id = authUserAttributes.userId
            // A missing attribute becomes an empty string instead of failing the whole profile.
            fun getUserAttribute(key: AuthUserAttributeKey) =
                userAttributes.find { attr -> attr.key == key }?.value ?: ""

            // isEmailVerified is true only for the text "true" in any letter case. A missing
            // attribute gives "" and therefore false.
            val userInfo = UserProfileSdk(
                id = id,
                email = getUserAttribute(AuthUserAttributeKey.email()),
                familyName = getUserAttribute(AuthUserAttributeKey.familyName()),
                givenName = getUserAttribute(AuthUserAttributeKey.givenName()),
                birthDay = getUserAttribute(AuthUserAttributeKey.birthdate()),
                phoneNumber = getUserAttribute(AuthUserAttributeKey.phoneNumber()),
                isEmailVerified = getUserAttribute(AuthUserAttributeKey.emailVerified()).toBoolean(),
                username = Amplify.Auth.getCurrentUser().username
            )
            return userInfo
        } catch (error: AuthException) {
            // Any AuthException from the session, attribute or user calls produces null, the same
            // result as a signed-out user, so callers cannot tell the two cases apart.
            return null
        }
    }

    override fun resendSignUpCode(email: String, callback: (SignUpResult) -> Unit) {
        scope.launch { resendSignupCode(email, callback) }
    }

    override fun confirmSignIn(confirmationCode: String, handler: (LoginResult) -> Unit) {
        scope.launch { com.alretra.android.data.confirmSignIn(confirmationCode, handler) }
    }

    override fun confirmSignInWithNewPassword(
        newPassword: String,
        handler: (LoginResult) -> Unit
    ) {
        scope.launch { com.alretra.android.data.confirmSignInWithNewPassword(newPassword, handler) }
    }

    override suspend fun updatePassword(oldPassword: String, newPassword: String): PasswordChangeResult {
        return try {
            // Completion is reported only if this call returns without throwing. On failure, just
            // the exception message is carried back.
            Amplify.Auth.updatePassword(oldPassword, newPassword)
            PasswordChangeResult(isCompleted = true)
        } catch (error: AuthException) {
            PasswordChangeResult(error = error.message)
        }
    }

    override suspend fun updateEmail(email: String): LoginResult {
        return try {
            // Only the email attribute is sent. Any confirmation step Amplify may need afterwards
            // is not handled here.
            Amplify.Auth.updateUserAttribute(AuthUserAttribute(AuthUserAttributeKey.email(), email))
            LoginResult(isCompleted = true)
        } catch (error: AuthException) {
            LoginResult(isCompleted = false, error = error.message)
        }
    }

    override suspend fun signOut(callback: (Boolean) -> Unit) {
        try {
            // Success is reported whenever signOut returns without throwing an AuthException.
            Amplify.Auth.signOut()
            callback(true)
        } catch (error: AuthException) {
            callback(false)
        }
    }

    companion object
}
