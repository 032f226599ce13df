package com.alretra.kmp.auth.data

import com.alretra.kmp.auth.presentation.signup.model.SignUpParams

interface AmplifyDataSource {

    suspend fun updateProfile()

    suspend fun login(username: String)
    suspend fun loginWithPassword(username: String, password: String)

    suspend fun signUp(params: SignUpParams)
    suspend fun federatedSignIn(provider: String)

    suspend fun sendVerificationCode(email: String)
    suspend fun confirmEmail(code: String)

    suspend fun requestPasswordReset(email: String, medium: String)
    suspend fun confirmPasswordReset(email: String, code: String, newPassword: String)

    suspend fun changePassword(oldPassword: String, newPassword: String)

    /**
     * Both getters return nullable strings, so callers must handle an absent user or token.
     */
    suspend fun getCurrentUser(): String?
    suspend fun getAccessToken(): String?

    suspend fun getUserAttributes(accessToken: String)

    /**
     * The session check reports its result as a Boolean through the callback instead of returning
     * it.
     */
    suspend fun fetchAuthSession(callback: (Boolean) -> Unit)

    suspend fun signOut()

    suspend fun signIn(email: String, password: String)
}
