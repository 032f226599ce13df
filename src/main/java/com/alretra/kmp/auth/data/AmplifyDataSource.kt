package com.alretra.kmp.auth.data

import com.alretra.kmp.auth.data.api.profile.AuthStateEvent
import com.alretra.kmp.auth.data.api.profile.UserProfileSdk
import com.alretra.kmp.auth.presentation.login.model.LoginResult
import com.alretra.kmp.auth.presentation.login.model.PasswordChangeResult
import com.alretra.kmp.auth.presentation.signup.model.SignUpParams
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult

/**
 * Callback members launch their work and return at once; results arrive through the callback.
 */
interface AmplifyDataSource {

    fun listenAuthState(listener: (AuthStateEvent) -> Unit)

    fun confirmSignInWithNewPassword(newPassword: String, handler: (LoginResult) -> Unit)
    fun loginWithPassword(username: String, password: String, handler: (LoginResult) -> Unit)

    fun signUp(signupParams: SignUpParams, handler: (SignUpResult) -> Unit)
    fun confirmSignIn(confirmationCode: String, handler: (LoginResult) -> Unit)

    fun sendVerificationCode(email: String, callback: (LoginResult) -> Unit)
    fun resendResetPasswordCode(username: String, callback: (LoginResult) -> Unit)

    fun resetPasswordCheckVerificationCode(username: String, verificationCode: String, callback: (LoginResult) -> Unit)
    fun confirmPasswordReset(
        username: String,
        confirmationCode: String,
        newPassword: String,
        callback: (LoginResult) -> Unit
    )

    fun confirmSignUp(username: String, confirmationCode: String, callback: (SignUpResult) -> Unit)

    /**
     * getAccessToken gives an empty string when no user is signed in.
     */
    suspend fun getCurrentUser(): LoginResult
    suspend fun getAccessToken(): String

    fun resendSignUpCode(email: String, callback: (SignUpResult) -> Unit)

    /**
     * The sign-out reports its result as a Boolean through the callback instead of returning it.
     */
    suspend fun signOut(callback: (Boolean) -> Unit)

    suspend fun fetchUserProfile(): UserProfileSdk?

    suspend fun updatePassword(oldPassword: String, newPassword: String): PasswordChangeResult

    suspend fun updateEmail(email: String): LoginResult
}
