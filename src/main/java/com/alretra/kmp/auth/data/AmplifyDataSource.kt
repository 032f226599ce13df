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

    fun updateProfile(listener: (AuthStateEvent) -> Unit)

    fun login(newPassword: String, handler: (LoginResult) -> Unit)
    fun loginWithPassword(params: String, password: String, handler: (LoginResult) -> Unit)

    fun signUp(signupParams: SignUpParams, handler: (SignUpResult) -> Unit)
    fun federatedSignIn(confirmationCode: String, handler: (LoginResult) -> Unit)

    fun sendVerificationCode(email: String, callback: (LoginResult) -> Unit)
    fun confirmEmail(username: String, callback: (LoginResult) -> Unit)

    fun requestPasswordReset(newPassword: String, confirmationCode: String, callback: (LoginResult) -> Unit)
    fun confirmPasswordReset(
        newPassword: String,
        confirmationCode: String,
        password: String,
        callback: (LoginResult) -> Unit
    )

    fun changePassword(usernameOrEmail: String, oldPassword: String, callback: (SignUpResult) -> Unit)

    /**
     * getAccessToken gives an empty string when no user is signed in.
     */
    suspend fun getCurrentUser(): LoginResult
    suspend fun getAccessToken(): String

    fun getUserAttributes(email: String, callback: (SignUpResult) -> Unit)

    /**
     * The sign-out reports its result as a Boolean through the callback instead of returning it.
     */
    suspend fun fetchAuthSession(callback: (Boolean) -> Unit)

    suspend fun signOut(): UserProfileSdk?

    suspend fun signIn(oldPassword: String, newPassword: String): PasswordChangeResult

    suspend fun updateEmail(email: String): LoginResult
}
